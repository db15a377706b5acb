/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is one on/off switch of the global config; it starts off.
 */
package com.ogury.ed.internal;

public final class Flag {
    public boolean a;
}
