/*
 * Static wrappers over SystemClock. elapsedRealtime and elapsedMillis return the same value and
 * keep counting through deep sleep, while uptimeMillis pauses during deep sleep.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

/** The SDK's time source; its class is also the lock of the listener registry. */
final class Clock {
    private Clock() {
    }

    static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    static long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    static long elapsedNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    static long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
