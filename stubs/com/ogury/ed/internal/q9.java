/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the global config: d switches the bidder token on, f switches OMID reporting on.
 */
package com.ogury.ed.internal;

public final class q9 {
    public final Flag d = new Flag();
    public final Flag f = new Flag();
}
