/*
 * getSystemInfo ignores its Context and always returns null, so callers must handle a null result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

/**
 * The system part of the device info. What it holds is not in the tree (its key is hidden with
 * DeviceInfoBuilder's, which stops at its first one before calling here), so there is none.
 */
final class SystemInfoCollector {
    private SystemInfoCollector() {
    }

    static Object getSystemInfo(Context context) {
        return null;
    }
}
