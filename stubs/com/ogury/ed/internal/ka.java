/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it gives the Android id of the device.
 */
package com.ogury.ed.internal;

import android.provider.Settings;

public final class ka extends ValueProvider {
    public ka(na source) {
        super(source);
    }

    @Override
    protected Object compute() {
        return Settings.Secure.getString(source.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
