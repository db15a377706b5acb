/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it gives the OS version.
 */
package com.ogury.ed.internal;

import android.os.Build;

public final class aa extends ValueProvider {
    public aa(na source) {
        super(source);
    }

    @Override
    protected Object compute() {
        return Build.VERSION.RELEASE;
    }
}
