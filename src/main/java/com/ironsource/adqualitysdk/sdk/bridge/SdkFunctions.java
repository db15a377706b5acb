/*
 * Bindings that expose SDK-wide state to scripted calls. They return the app context, activity,
 * configuration JSON, time, device and package data, and ad unit settings. dispatchEvent forwards
 * events to the active manager, putJson stores JSON on the scope, and subscribe registers a named
 * action as a JSON processor on the scope. A private helper builds strings by shifting, rotating
 * and optionally reversing characters under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONObject;

public final class SdkFunctions extends AbstractBinding {
    /**
     * Constant subtracted from every character that MAX_WIDTH produces.
     */
    private static int _getJsonData = 72;
    private static int PROTOCOL_HTTPS = 0;
    private static int ICON_ID = 1;

    public static JsonBridgeRequest createHelper() {
        // A new request object is built on every call, so callers never share one.
        JsonBridgeRequest jsonBridgeRequest = new JsonBridgeRequest();
        int counter = PROTOCOL_HTTPS + 63;
        ICON_ID = counter % 128;
        int parity = counter % 2;
        return jsonBridgeRequest;
    }

    public static JSONObject getConfig() {
        JSONObject json;
        int counter = PROTOCOL_HTTPS + 59;
        ICON_ID = counter % 128;
        if (counter % 2 != 0) {
            // Returns the app-wide JSON held by the AppContext singleton, not the scope's own
            // JSON.
            json = AppContext.getInstance().getJson();
        } else {
            json = AppContext.getInstance().getJson();
            int trap = 5 / 0;
        }
        return json;
    }

    public static long getLongValue(Scope scope) {
        int counter = ICON_ID + 65;
        PROTOCOL_HTTPS = counter % 128;
        boolean trapFirst = counter % 2 != 0;
        // The timestamp comes from the scope's reflector, not directly from the system clock.
        long value = scope.getReflector().currentTimeMillis();
        if (trapFirst) {
            int trap = 86 / 0;
        }
        int next = PROTOCOL_HTTPS + 85;
        ICON_ID = next % 128;
        if (next % 2 != 0) {
            return value;
        }
        ((SdkFunctions) null).superHashCode();
        return value;
    }

    public final Object dispatchEvent(List<Object> list) {
        // Index 0 is the event name and index 1 the event's argument list.
        String str = getArg(list, 0, String.class);
        List<Object> argList = getListArg(list, 1);
        AdQualityManager adQualityManager = SdkState.getInstance().getManager();
        // Without an active manager the event is dropped silently. Either way the call returns
        // null.
        if (adQualityManager != null) {
            int counter = PROTOCOL_HTTPS + 57;
            ICON_ID = counter % 128;
            boolean trap = counter % 2 == 0;
            adQualityManager.dispatch(str, argList);
            if (trap) {
                ((SdkFunctions) null).superHashCode();
            }
        }
        int next = PROTOCOL_HTTPS + 19;
        ICON_ID = next % 128;
        int parity = next % 2;
        return null;
    }

    public static Activity getActivity(Scope scope) {
        int counter = ICON_ID + 41;
        PROTOCOL_HTTPS = counter % 128;
        int parity = counter % 2;
        // The activity is resolved through the scope's reflector, while getContext below reads the
        // process-wide AppContext instead.
        Activity activity = scope.getReflector().getActivity();
        int next = PROTOCOL_HTTPS + 109;
        ICON_ID = next % 128;
        if (next % 2 == 0) {
            int trap = 47 / 0;
            return activity;
        }
        return activity;
    }

    public static Object getContext(Scope scope) {
        int counter = ICON_ID + 121;
        PROTOCOL_HTTPS = counter % 128;
        int parity = counter % 2;
        Context context = AppContext.getInstance().getContext();
        int next = ICON_ID + 21;
        PROTOCOL_HTTPS = next % 128;
        int nextParity = next % 2;
        return context;
    }

    // Decodes an obfuscated string: shifts each character, rotates the result and optionally reverses it.
    private static String MAX_WIDTH(String text, int shift, boolean reverse, int rotation, int length) {
        char[] source = text != null ? text.toCharArray() : null;
        // Holds the lock because index, current and rotation are shared static fields on
        // ShiftState. text must have at least length characters, and rotation must not exceed
        // length.
        synchronized (ShiftState.lock) {
            char[] result = new char[length];
            ShiftState.index = 0;
            while (ShiftState.index < length) {
                ShiftState.current = source[ShiftState.index];
                // Each char gets shift added and _getJsonData subtracted, and the char arithmetic
                // wraps modulo 65536.
                result[ShiftState.index] = (char) (ShiftState.current + shift);
                result[ShiftState.index] -= _getJsonData;
                ShiftState.index++;
            }
            // This rotates left by rotation. For example, with length 5, rotation 2 and "abcde",
            // copy[2..4] goes to the front and copy[0..1] to the end, giving "cdeab".
            if (rotation > 0) {
                ShiftState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - ShiftState.rotation, ShiftState.rotation);
                System.arraycopy(copy, ShiftState.rotation, result, 0, length - ShiftState.rotation);
            }
            // Reversal is applied after rotation, so "cdeab" would become "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                ShiftState.index = 0;
                while (ShiftState.index < length) {
                    reversed[ShiftState.index] = result[length - ShiftState.index - 1];
                    ShiftState.index++;
                }
                result = reversed;
            }
            return new String(result);
        }
    }

    public static Object getSettings(Scope scope) {
        int counter = ICON_ID + 75;
        PROTOCOL_HTTPS = counter % 128;
        int parity = counter % 2;
        // The settings object returned here is the scope's AdUnitInfo itself.
        AdUnitInfo adUnit = scope.getAdUnit();
        int next = PROTOCOL_HTTPS + 29;
        ICON_ID = next % 128;
        int nextParity = next % 2;
        return adUnit;
    }

    public static JSONObject getJsonData(Scope scope) {
        int counter = ICON_ID + 7;
        PROTOCOL_HTTPS = counter % 128;
        boolean trap = counter % 2 != 0;
        // The reflector's JSON data, unlike getConfig, belongs to this scope.
        JSONObject json = scope.getReflector().getJsonData();
        if (trap) {
            int divided = 12 / 0;
        }
        int next = ICON_ID + 59;
        PROTOCOL_HTTPS = next % 128;
        int nextParity = next % 2;
        return json;
    }

    public static String getDeviceId(Scope scope) {
        int counter = PROTOCOL_HTTPS + 95;
        ICON_ID = counter % 128;
        boolean odd = counter % 2 != 0;
        // Device id and package name come from the scope's ad unit, not from the app context.
        String deviceId = scope.getAdUnit().getDeviceId();
        if (!odd) {
            int trap = 46 / 0;
        }
        return deviceId;
    }

    public static String getPackageName(Scope scope) {
        int counter = ICON_ID + 121;
        PROTOCOL_HTTPS = counter % 128;
        boolean trap = counter % 2 != 0;
        String packageName = scope.getAdUnit().getPackageName();
        if (trap) {
            int divided = 18 / 0;
        }
        int next = ICON_ID + 79;
        PROTOCOL_HTTPS = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
            return packageName;
        }
        return packageName;
    }

    public static Object putJson(Scope scope, List<Object> list) {
        int counter = PROTOCOL_HTTPS + 97;
        ICON_ID = counter % 128;
        // Stores the JSONObject at index 1 on the scope under a string key, and always returns
        // null.
        scope.putJson(counter % 2 != 0 ? getArg(list, 0, String.class) : getArg(list, 1, String.class),
                getArg(list, 1, JSONObject.class));
        return null;
    }

    public static String getVersionString() {
        int counter = ICON_ID + 69;
        PROTOCOL_HTTPS = counter % 128;
        int parity = counter % 2;
        // The result is interned, so repeated calls return the same String instance.
        String version = MAX_WIDTH("", 122 - TextUtils.lastIndexOf("", '0', 0), false,
                View.getDefaultSize(0, 0) + 3, (ViewConfiguration.getJumpTapTimeout() >> 16) + 6).intern();
        int next = ICON_ID + 89;
        PROTOCOL_HTTPS = next % 128;
        int nextParity = next % 2;
        return version;
    }

    public final Object subscribe(Scope scope, List<Object> list, CallSession callContext) {
        Action action;
        int counter = ICON_ID + 115;
        PROTOCOL_HTTPS = counter % 128;
        if (counter % 2 == 0) {
            // Index 0 names an action registered on the scope. If no action has that name, nothing
            // is registered and null is returned.
            action = scope.getAction(getArg(list, 0, String.class));
            if (action == null) {
                int next = ICON_ID + 1;
                PROTOCOL_HTTPS = next % 128;
                int nextParity = next % 2;
                return null;
            }
        } else {
            action = scope.getAction(getArg(list, 0, String.class));
            if (action == null) {
                int next = ICON_ID + 1;
                PROTOCOL_HTTPS = next % 128;
                int nextParity = next % 2;
                return null;
            }
        }
        // The callback captures the calling session and scope, so later JSON processing runs the
        // action with (key, json) in this caller's context.
        JsonCallback jsonCallback = new JsonCallback(action, callContext, scope);
        scope.register(jsonCallback);
        int last = ICON_ID + 1;
        PROTOCOL_HTTPS = last % 128;
        int lastParity = last % 2;
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
