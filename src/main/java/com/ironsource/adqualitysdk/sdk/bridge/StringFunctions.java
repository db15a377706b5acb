/*
 * Script builtins for string and pattern work. Each static method reads typed arguments from the
 * parts list by position with getArg, turns any List argument into a JSONArray, and hands the call
 * to the Scope's host, a WebViewInternal. The host's result is returned unchanged, and no method
 * keeps state between calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StringFunctions extends AbstractBinding {
    /**
     * Returns the text the first pattern finds anywhere in the base string. Contrast
     * getStringFromArray, which returns the pattern that matches the whole string.
     */
    public static String getStringWithArray(Scope scope, List<Object> parts) {
        String base = getArg(parts, 0, String.class);
        List<?> sourceList = getArg(parts, 1, List.class);
        // The conversion lets the host walk the patterns by index with optString.
        JSONArray jsonArray = new JSONArray(sourceList);
        return scope.getHost().getStringWithArray(base, jsonArray);
    }

    /**
     * Returns the target's String field values that match the patterns, capped by the count.
     */
    public static List<String> getListWithArray(Scope scope, List<Object> parts) {
        Object anyValue = getArg(parts, 0, Object.class);
        List keys = getArg(parts, 1, List.class);
        // The third part is read as an Integer and unboxed; the host treats a negative count as no
        // limit.
        int count = getArg(parts, 2, Integer.class).intValue();
        WebViewInternal host = scope.getHost();
        List<String> resultList = host.getListWithArray(anyValue, keys, count);
        return resultList;
    }

    /**
     * Returns the capture groups of a pattern's first find in the string.
     */
    public static List<String> getStringListOrArray(Scope scope, List<Object> parts) {
        String obj = getArg(parts, 0, String.class);
        // The second part picks the overload: a String is used as one pattern, and anything else
        // is read as a List of patterns and converted to a JSONArray.
        String key = parts.get(1) instanceof String ? getArg(parts, 1, String.class) : null;
        List<String> result;
        WebViewInternal host;
        if (key != null) {
            host = scope.getHost();
            result = host.getStringList(obj, key);
            return result;
        }
        List<?> keysList = getArg(parts, 1, List.class);
        JSONArray keysArray = new JSONArray(keysList);
        host = scope.getHost();
        result = host.getStringList(obj, keysArray);
        return result;
    }

    /**
     * True when the string matches one of the patterns, as decided by JsonUtils.matchesAny in the
     * host.
     */
    public static boolean checkWithArray(Scope scope, List<Object> parts) {
        String obj = getArg(parts, 0, String.class);
        List<?> keysList = getArg(parts, 1, List.class);
        JSONArray keysArray = new JSONArray(keysList);
        WebViewInternal host = scope.getHost();
        return host.checkWithArray(obj, keysArray);
    }

    /**
     * Returns the first pattern that matches the whole string, not the matched text.
     */
    public static String getStringFromArray(Scope scope, List<Object> parts) {
        String base = getArg(parts, 0, String.class);
        List<?> sourceList = getArg(parts, 1, List.class);
        JSONArray jsonArray = new JSONArray(sourceList);
        return scope.getHost().getStringFromArray(base, jsonArray);
    }

    /**
     * The key lookup on the JSON object is handed to JsonUtils.firstExistingKey through the host.
     */
    public static String getJsonFromObject(Scope scope, List<Object> parts) {
        JSONObject obj = getArg(parts, 0, JSONObject.class);
        List<?> keysList = getArg(parts, 1, List.class);
        JSONArray keysArray = new JSONArray(keysList);
        WebViewInternal host = scope.getHost();
        return host.getJsonFromObject(obj, keysArray);
    }

    /**
     * Nulls sort before any string, as Strings.compare does.
     */
    public static int compareStrings(Scope scope, List<Object> parts) {
        String first = getArg(parts, 0, String.class);
        String second = getArg(parts, 1, String.class);
        int result = scope.getHost().compareStrings(first, second);
        return result;
    }

    /**
     * Returns the argument quoted as a regular expression that matches it literally.
     */
    public static String getSingleString(Scope scope, List<Object> parts) {
        String obj = getArg(parts, 0, String.class);
        WebViewInternal host = scope.getHost();
        return host.getSingleString(obj);
    }

    /**
     * Unlike getStringListOrArray, this returns every whole find of the pattern rather than the
     * groups of the first find.
     */
    public static List<String> getStringList(Scope scope, List<Object> parts) {
        String base = getArg(parts, 0, String.class);
        String key = getArg(parts, 1, String.class);
        return scope.getHost().getStrings(base, key);
    }

    /**
     * Formats the first string with the second as its argument, in the US locale.
     */
    public static String getStringPair(Scope scope, List<Object> parts) {
        String first = getArg(parts, 0, String.class);
        String second = getArg(parts, 1, String.class);
        String result = scope.getHost().getStringPair(first, second);
        return result;
    }

    /**
     * The argument types choose among three host overloads. A Class first means a lookup on that
     * class with one pattern. Otherwise the second part decides: a List is converted to a
     * JSONArray, a JSONArray is passed as is, and anything else is read as a single String
     * pattern.
     */
    public static String getStringOrArray(Scope scope, List<Object> parts) {
        if (parts.get(0) instanceof Class) {
            Class cls = getArg(parts, 0, Class.class);
            String key = getArg(parts, 1, String.class);
            WebViewInternal host = scope.getHost();
            String result = host.getStringOrArray(cls, key);
            return result;
        }

        Object anyValue = getArg(parts, 0, Object.class);
        if (parts.get(1) instanceof List) {
            List<?> keysList = getArg(parts, 1, List.class);
            JSONArray keysArray = new JSONArray(keysList);
            WebViewInternal host = scope.getHost();
            String result = host.getStringOrArray(anyValue, keysArray);
            return result;
        }

        if (parts.get(1) instanceof JSONArray) {
            JSONArray keysArray = getArg(parts, 1, JSONArray.class);
            WebViewInternal host = scope.getHost();
            String result = host.getStringOrArray(anyValue, keysArray);
            return result;
        }

        // Reached only when the second part is neither a List nor a JSONArray.
        String key = getArg(parts, 1, String.class);
        WebViewInternal host = scope.getHost();
        String result = host.getStringOrArray(anyValue, key);
        return result;
    }
}
