/*
 * Static bindings that read JSON arguments by position and forward them to the scope or its
 * reflector. getJsonConfig and storeJson read and replace the scope's current JSONObject.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class JsonFunctions extends AbstractBinding {
    public static JSONObject fetchJson(Scope scope, List<Object> list) {
        return scope.getReflector().fetchJson(getArg(list, 0, JSONObject.class));
    }

    public static JSONObject getJsonConfig(Scope scope) {
        return scope.getJson();
    }

    public static JSONObject mergeJson(Scope scope, List<Object> list) {
        JSONObject json = getArg(list, 0, JSONObject.class);
        // The flag defaults to true when only the JSON object is passed.
        boolean flag = true;
        if (list.size() > 1)
            flag = getArg(list, 1, Boolean.class).booleanValue();
        return scope.getReflector().mergeJson(json, flag);
    }

    public static Object storeJson(Scope scope, List<Object> list) {
        scope.setJson(getArg(list, 0, JSONObject.class));
        // Always returns null, because only the side effect on the scope matters.
        return null;
    }

    public static boolean hasJson(Scope scope, List<Object> list) {
        return scope.getReflector().hasJson(getArg(list, 0, JSONObject.class));
    }
}
