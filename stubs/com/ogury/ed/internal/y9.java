/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it gives the screen size in pixels, as WIDTHxHEIGHT.
 */
package com.ogury.ed.internal;

import android.util.DisplayMetrics;

public final class y9 extends ValueProvider {
    public y9(na source) {
        super(source);
    }

    @Override
    protected Object compute() {
        DisplayMetrics m = source.context.getResources().getDisplayMetrics();
        return m.widthPixels + "x" + m.heightPixels;
    }
}
