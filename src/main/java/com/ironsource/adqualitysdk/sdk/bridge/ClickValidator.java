package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import org.json.JSONObject;

/**
 * The device-info part: the state DeviceInfoBuilder reports beside each event. Which values and
 * under which keys is not in the tree (the keys are hidden with DeviceInfoBuilder's, which stops
 * at its first one before calling here), so there are no values and nothing is added. The touch
 * part of the SDK adds its own check of a touch here.
 */
final class ClickValidator {
    private ClickValidator() {
    }

    static Object getValidationState() {
        return null;
    }

    static Object getContextState(Context context) {
        return null;
    }

    static void appendContextData(Context context, JSONObject info) {
    }

    static void appendContextFlags(Context context, JSONObject info, boolean flag) {
    }

    static void appendStateData(JSONObject info) {
    }

    static void appendRuntimeData(JSONObject info) {
    }

    static void appendPackageData(Context context, JSONObject info) {
    }

    static void appendEnvironmentData(Context context, JSONObject info) {
    }

    static void appendExtraData(JSONObject info) {
    }
}
