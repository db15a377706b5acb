/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it makes the app-key reader for a Context.
 */
package com.ogury.ed.internal;

import android.content.Context;

public final class j9 {
    public static final j9 a = new j9();

    public AppKeyReader a(Context context) {
        return new AppKeyReader(context);
    }
}
