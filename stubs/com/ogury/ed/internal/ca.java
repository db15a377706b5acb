/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it gives the app's first install time (milliseconds, as text).
 */
package com.ogury.ed.internal;

import android.content.Context;

public final class ca extends ValueProvider {
    public ca(na source) {
        super(source);
    }

    @Override
    protected Object compute() {
        Context c = source.context;
        try {
            return String.valueOf(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).firstInstallTime);
        } catch (Exception e) {
            return null;
        }
    }
}
