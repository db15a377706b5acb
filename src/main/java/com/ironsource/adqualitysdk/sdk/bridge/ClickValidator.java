/*
 * Gathers stateless static helpers. The append methods leave the given JSONObject unchanged, and
 * the two state getters always return null, so callers must accept null from them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.json.JSONObject;

/**
 * The device-info part: the state DeviceInfoBuilder reports beside each event. Which values and
 * under which keys is not in the tree (the keys are hidden with DeviceInfoBuilder's, which stops
 * at its first one before calling here), so there are no values and nothing is added. The touch
 * part adds its check of a touch: validate.
 */
final class ClickValidator {
    private ClickValidator() {
    }

    /** A touch counts when it lies on the screen: (x, y) within the display's size. */
    static boolean validate(int x, int y) {
        // Resources.getSystem gives the system-wide display, so no app Context is needed. The
        // bounds are half-open: on a 1080-pixel-wide screen x = 1079 passes and x = 1080 fails.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return x >= 0 && y >= 0 && x < metrics.widthPixels && y < metrics.heightPixels;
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
