/*
 * Both methods are no-ops. getTelemetryValue always returns null, and appendTelemetry leaves the
 * given JSONObject unchanged and never touches the Context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import org.json.JSONObject;

/**
 * Telemetry for the device info. Which values and under which keys is not in the tree (the keys
 * are hidden with DeviceInfoBuilder's, which stops at its first one before calling here), so there
 * is no value and nothing is added.
 */
final class TelemetryCollector {
    private TelemetryCollector() {
    }

    static Object getTelemetryValue() {
        return null;
    }

    static void appendTelemetry(Context context, JSONObject info) {
    }
}
