/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is an empty part handed to k0; nothing here reads it.
 */
package com.ogury.ed.internal;

public final class pb {
}
