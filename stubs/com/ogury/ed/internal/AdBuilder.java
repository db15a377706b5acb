/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the builder p.a() hands out; every field starts null.
 */
package com.ogury.ed.internal;

public final class AdBuilder {
    public String a;
    public String b;
    public m c;
    public String d;
}
