/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it bundles the pieces the token body is built from.
 */
package com.ogury.ed.internal;

public final class i1 {
    public final e2 a;
    public final m0 b;
    public final na d;

    public i1(e2 a, m0 b, k0 c, na d) {
        this.a = a;
        this.b = b;
        this.d = d;
    }
}
