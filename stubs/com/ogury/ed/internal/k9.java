/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it holds the one global config object.
 */
package com.ogury.ed.internal;

public final class k9 {
    public static final q9 b = new q9();

    private k9() {
    }
}
