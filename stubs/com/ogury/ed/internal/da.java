/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it gives the device model.
 */
package com.ogury.ed.internal;

import android.os.Build;

public final class da extends ValueProvider {
    public da(na source) {
        super(source);
    }

    @Override
    protected Object compute() {
        return Build.MODEL;
    }
}
