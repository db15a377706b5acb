/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it carries the Context the core token is read from.
 */
package com.ogury.ed.internal;

import android.content.Context;

public final class e2 {
    public final Context a;

    public e2(Context a) {
        this.a = a;
    }
}
