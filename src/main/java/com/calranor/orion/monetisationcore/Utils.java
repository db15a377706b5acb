/*
 * Static helpers shared by the billing code: debug, warning and error logs under one tag, and the
 * Houston environment that HoustonRequest.chooseHost reads for every request.
 */
package com.calranor.orion.monetisationcore;

import android.util.Log;

public final class Utils {
    private static final String TAG = "MonetisationCore";

    /** 0 is production, 1 dev, 2 UAT; each Houston request picks its host from it. */
    private static int houstonEnv = 0;

    /**
     * Private so the class holds only static members and is never instantiated.
     */
    private Utils() {
    }

    public static void Log(String message) {
        Log.d(TAG, message);
    }

    public static void LogWarning(String message) {
        Log.w(TAG, message);
    }

    public static void LogError(String message) {
        Log.e(TAG, message);
    }

    public static int getHoustonEnv() {
        return houstonEnv;
    }
}
