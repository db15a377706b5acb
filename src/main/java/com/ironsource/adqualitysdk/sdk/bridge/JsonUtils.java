/*
 * Converts, copies, merges and length-limits org.json values. toMap and mapArray walk an object's
 * keys or an array's indices through a mapper callback, and toStringMap, toList, toStringList and
 * getStringList are built on them. Truncation is recursive: truncateObjectExcept sends each key to
 * truncateValue, which calls truncateString, and that function descends into nested objects and
 * arrays in place and returns a replacement only for strings. Merging copies override keys into
 * the original object, cloning round-trips through JSON text, and decodeString produces the key
 * and log strings. Most methods also update the shared static counters step and sequence.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public member is static, so callers use the class name and never need an instance.
 */
public final class JsonUtils {
    // Counters that decide between equivalent code paths
    private static int step = 1;
    private static int sequence = 0;

    /**
     * Eighteen-entry key schedule read by decodeString, which works on a clone so the per-block
     * transformations never change this array.
     */
    private static int[] roundKeys = new int[]{-920090311,772116491,785413351,1472721420,-1013378315,922160853,1446755380,1924738161,587103248,869016309,-2014594912,-1363182599,-529729936,-887277918,431694086,1305449829,-351339812,-1597660832};

    /**
     * Truncates the given JSON value. Objects and arrays are truncated in place and {@code null} is
     * returned; a string longer than {@code maxLength} is cut to that length and gets a suffix.
     */
    private static String truncateString(Object jsonObject, int maxLength) throws JSONException {
        int next = step + 57;
        sequence = next % 128;
        if (next % 2 != 0) {
            boolean isObject = jsonObject instanceof JSONObject;
            int unused = 54 / 0;
            if (isObject) {
                truncateObject((JSONObject) jsonObject, maxLength);
                return null;
            }
        } else if (jsonObject instanceof JSONObject) {
            truncateObject((JSONObject) jsonObject, maxLength);
            return null;
        }
        // An array is shortened element by element in place, and null tells the caller to leave
        // the slot alone; numbers, booleans and other values also fall through to null.
        if (jsonObject instanceof JSONArray) {
            truncateArray((JSONArray) jsonObject, maxLength);
        } else if (jsonObject instanceof String) {
            String s = (String) jsonObject;
            // Example: with maxLength 5, "abcdefgh" becomes "abcde" followed by the decoded
            // suffix, while "abc" is returned as it is, so callers receive a non-null string for
            // every string input.
            if (s.length() > maxLength) {
                s = s.substring(0, maxLength) + decodeString(new int[]{-963169760,1462332428,-306323801,-96270289,652088725,100724080,668905519,-1927888137}, android.os.Process.getGidForName("") + 15).intern();
                step = (sequence + 27) % 128;
            }
            return s;
        }
        return null;
    }

    /**
     * Returns the first entry of options that is a key of jsonObject, checked in array order, or
     * null when either argument is null or no entry matches.
     */
    public static String firstExistingKey(JSONObject jsonObject, JSONArray options) {
        if (jsonObject != null) {
            int current = sequence;
            int next = current + 83;
            step = next % 128;
            int i = 0;
            if (next % 2 == 0) {
                int unused = 86 / 0;
                if (options == null) {
                    return null;
                }
            } else if (options == null) {
                return null;
            }
            current += 59;
            step = current % 128;
            if (current % 2 == 0) {
                i = 1;
            }
            for (; i < options.length(); i++) {
                String key = options.optString(i);
                if (jsonObject.has(key)) {
                    return key;
                }
            }
            return null;
        }
        return null;
    }

    public static <T> List<T> toList(JSONArray jsonArray) {
        List<T> list = mapArray(jsonArray, new JsonArrayMapper<T>() {
            @Override
            public final T map(JSONArray value, int index) {
                // The cast is unchecked, so an element of the wrong type only fails when the
                // caller reads it as T.
                @SuppressWarnings("unchecked") T obj = (T) value.opt(index);
                return obj;
            }
        });
        int next = sequence + 101;
        step = next % 128;
        if (next % 2 == 0) {
            int unused = 0 / 0;
        }
        return list;
    }

    /**
     * Builds a HashMap from each key to the mapper's result, so key order is not kept; unlike
     * mapArray, a null result is stored as a null value rather than dropped. Returns null for a
     * null object.
     */
    public static <T> Map<String, T> toMap(JSONObject jsonObject, JsonObjectMapper<T> mapper) {
        int next = step + 13;
        sequence = next % 128;
        if (next % 2 != 0) {
            int unused = 19 / 0;
        }
        if (jsonObject == null) {
            step = (sequence + 53) % 128;
            return null;
        }
        Map<String, T> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map.put(key, mapper.map(jsonObject, key));
        }
        return map;
    }

    /**
     * Copies the keys of {@code overridesJson} into {@code originalJson} and returns it.
     */
    public static JSONObject merge(JSONObject originalJson, JSONObject overridesJson) {
        // Delegates with stripExcludedKey false, so an EXCLUDED_KEY present in the overrides is
        // copied across and kept.
        sequence = (step + 55) % 128;
        return mergeInto(originalJson, overridesJson, false);
    }

    /**
     * Makes a deep copy by serializing to text and parsing it back, so nested objects are not
     * shared with the source. Null input or a parse failure yields a new empty object, never null.
     */
    public static JSONObject cloneJson(JSONObject json, boolean stripExcludedKey) {
        sequence = (step + 115) % 128;
        if (json != null) {
            try {
                JSONObject clone = new JSONObject(json.toString());
                if (stripExcludedKey) {
                    step = (sequence + 27) % 128;
                    // Only the clone loses the key; the source object keeps it.
                    clone.remove(JsonKeys.EXCLUDED_KEY);
                }
                int next = sequence + 121;
                step = next % 128;
                if (next % 2 == 0) {
                    int unused = 35 / 0;
                }
                return clone;
            } catch (JSONException e) {
                // falls back to an empty object
            }
        }
        JSONObject empty = new JSONObject();
        int next = sequence + 75;
        step = next % 128;
        if (next % 2 == 0) {
            int unused = 71 / 0;
        }
        return empty;
    }

    public static Map<String, String> toStringMap(JSONObject jsonObject) {
        Map<String, String> map = toMap(jsonObject, new JsonObjectMapper<String>() {
            @Override
            public String map(JSONObject obj, String key) {
                // Non-string values are turned into text by optString, so every map value is a
                // string or null.
                return obj.optString(key, null);
            }
        });
        int next = sequence + 103;
        step = next % 128;
        if (next % 2 == 0) {
            ((JsonUtils) null).superHashCode();
        }
        return map;
    }

    /**
     * Writes each key of overridesJson into originalJson, replacing existing values; nested
     * objects are inserted whole, not merged key by key. Returns originalJson itself. When
     * overridesJson is null nothing is copied or removed, and originalJson must be non-null
     * whenever overridesJson has keys.
     */
    public static JSONObject mergeInto(JSONObject originalJson, JSONObject overridesJson, final boolean stripExcludedKey) {
        if (overridesJson != null) {
            Iterator<String> keys = overridesJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // A failed put is logged and the loop goes on, so the remaining keys are still
                    // copied.
                    originalJson.put(key, overridesJson.get(key));
                } catch (JSONException jsonException) {
                    Logger.log(decodeString(new int[]{1910327341,-701165755,2010759575,1153250335,1360602440,-444213865}, 9 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), decodeString(new int[]{-41498856,-436194999,-819228792,656523164,178906761,198097556,-464831300,-1153766198,-112024933,-74377435}, Drawable.resolveOpacity(0, 0) + 19).intern(), jsonException);
                }
            }
            if (stripExcludedKey) {
                int next = step + 69;
                sequence = next % 128;
                // Removal runs after the copy, so an EXCLUDED_KEY coming from either object is
                // gone from the result.
                originalJson.remove(JsonKeys.EXCLUDED_KEY);
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
        }
        sequence = (step + 21) % 128;
        return originalJson;
    }

    // Decodes an encrypted string constant
    private static String decodeString(int[] sources,int arg8) {
        // The loop keeps its working values in XteaState's shared static fields, so the lock stops
        // concurrent calls from overwriting each other's index and halves.
        synchronized (XteaState.lock){
            // Each input int yields two chars, so res holds twice the input length; arg8 later
            // picks how many of them form the result and must lie between 0 and that length.
            char[] res = new char[sources.length << 1];
            char[] vector = new char[4];
            // transformKeys changes the schedule as blocks are processed, so it works on a copy
            // and each call starts from the same keys.
            int[] mRoundKeys = roundKeys.clone();
            XteaState.index = 0;
            while(XteaState.index < sources.length){
                // Each pass reads two ints as one block split into a left and a right 32-bit half,
                // which requires an even number of source ints.
                vector[0] = (char)(sources[XteaState.index] >> 16);
                vector[1] = (char)(sources[XteaState.index]);
                vector[2] = (char)(sources[XteaState.index + 1] >> 16);
                vector[3] = (char)(sources[XteaState.index + 1]);
                XteaState.left = (vector[0] << 16) + vector[1];
                XteaState.right  = (vector[2] << 16) + vector[3];

                // The schedule is transformed before and after each block, so the keys used for a
                // block depend on how many blocks came before it.
                XteaState.transformKeys(mRoundKeys);

                // Sixteen rounds, each XORing the left half with a round key, mixing it into the
                // right half through XteaState.round, then swapping the halves.
                for (int j = 0; j < 16; ++j){
                    XteaState.left ^= mRoundKeys[j];
                    XteaState.right  ^= XteaState.round(XteaState.left);
                    int swap = XteaState.left;
                    XteaState.left = XteaState.right;
                    XteaState.right = swap;
                }

                //Undo last swap
                int swap = XteaState.left;
                XteaState.left = XteaState.right;
                XteaState.right  = swap;

                // The last two schedule entries, 16 and 17, are applied to the halves once the
                // rounds and the final swap are done.
                XteaState.right  ^= mRoundKeys[16];
                XteaState.left ^= mRoundKeys[17];

                int vLeft = XteaState.left;
                int vRight  = XteaState.right;

                // The unsigned shift takes the high 16 bits and the char cast keeps the low 16
                // bits of each half.
                vector[0] = (char)(XteaState.left >>> 16);
                vector[1] = (char)XteaState.left;
                vector[2] = (char)(XteaState.right  >>> 16);
                vector[3] = (char)XteaState.right ;
                XteaState.transformKeys(mRoundKeys);
                res[XteaState.index << 1] = vector[0];
                res[(XteaState.index << 1) + 1] = vector[1];
                res[(XteaState.index << 1) + 2] = vector[2];
                res[(XteaState.index << 1) + 3] = vector[3];
                XteaState.index += 2;
            }
            // Example: four source ints give eight chars, and an arg8 of 6 keeps the first six of
            // them.
            String resStr = new String(res,0,arg8);
            return resStr;
        }
    }

    public static JSONObject cloneAndStrip(JSONObject json) {
        int next = step + 75;
        sequence = next % 128;
        JSONObject cloneJson;
        // Both branches make the same call: a deep copy without EXCLUDED_KEY, or an empty object
        // for null input.
        if (next % 2 != 0) {
            cloneJson = cloneJson(json, true);
        } else {
            cloneJson = cloneJson(json, true);
        }
        int after = sequence + 125;
        step = after % 128;
        if (after % 2 == 0) {
            int unused = 63 / 0;
        }
        return cloneJson;
    }

    /**
     * Visits indices in order and keeps only non-null mapper results, so the list can be shorter
     * than the array and later elements move to lower positions. Returns null for a null array.
     */
    public static <T> List<T> mapArray(JSONArray jsonArray, JsonArrayMapper<T> mapper) {
        sequence = (step + 15) % 128;
        if (jsonArray == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (int i2 = 0; i2 < jsonArray.length(); i2++) {
            int next = sequence + 25;
            step = next % 128;
            T newElement = mapper.map(jsonArray, i2);
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (newElement != null) {
                list.add(newElement);
            }
        }
        return list;
    }

    public static List<String> getStringList(JSONObject jsonObject, String key, List<String> defaultValue) {
        // jsonObject must be non-null; optJSONArray is null for a missing key and for a non-array
        // value, and both cases return defaultValue itself.
        JSONArray jsonArray = jsonObject.optJSONArray(key);
        if (jsonArray == null) {
            int next = step + 71;
            sequence = next % 128;
            if (next % 2 != 0) {
                ((JsonUtils) null).superHashCode();
            }
            return defaultValue;
        }
        List<String> stringList = toStringList(jsonArray);
        step = (sequence + 53) % 128;
        return stringList;
    }

    private static void truncateArray(JSONArray jsonArray, int maxLength) throws JSONException {
        sequence = (step + 101) % 128;
        int i2 = 0;
        // The length is read on each pass, which stays correct because writing back at an existing
        // index never changes it.
        while (i2 < jsonArray.length()) {
            sequence = (step + 89) % 128;
            truncateArrayValue(jsonArray, i2, maxLength);
            i2++;
            sequence = (step + 85) % 128;
        }
    }

    private static void truncateObject(JSONObject jsonObject, int maxLength) {
        sequence = (step + 91) % 128;
        // Passes null exclusions, so every key of a nested object is truncated.
        truncateObjectExcept(jsonObject, maxLength, null);
        step = (sequence + 93) % 128;
    }

    public static void truncateObjectExcept(JSONObject jsonObject, int maxLength, List<String> excludedKeys) {
        int next = step + 67;
        sequence = next % 128;
        try {
            // names() takes a snapshot of the keys, so replacing values inside the loop does not
            // disturb iteration; it is null for an empty object, which then returns at once.
            JSONArray jsonKeys = jsonObject.names();
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (jsonKeys == null) {
                return;
            }
            for (int i = 0; i < jsonKeys.length(); i++) {
                String key = jsonKeys.optString(i);
                boolean excluded = false;
                if (excludedKeys != null) {
                    int check = step + 97;
                    sequence = check % 128;
                    // Exclusion is an exact key match and applies only to this object's own keys;
                    // nested objects reached through truncateString are truncated without
                    // exclusions.
                    excluded = excludedKeys.contains(key);
                    if (check % 2 != 0) {
                        ((JsonUtils) null).superHashCode();
                    }
                }
                if (!excluded) {
                    truncateValue(jsonObject, key, maxLength);
                }
                sequence = (step + 37) % 128;
            }
        } catch (JSONException jsonException) {
            // A JSONException from nested truncation ends the walk; keys handled before it stay
            // truncated and the rest are left unchanged.
            Logger.log(decodeString(new int[]{1910327341,-701165755,2010759575,1153250335,1360602440,-444213865}, Color.blue(0) + 9).intern(),  decodeString(new int[]{-41498856,-436194999,-1719306634,-416184729,856457372,-2090524200,-1971133663,648848480,323228105,630263510,-1924300194,-1784699848}, 21 - KeyEvent.keyCodeFromString("")).intern(), jsonException);
        }
    }

    private static void truncateValue(JSONObject jsonObject, String key, int maxLength) throws JSONException {
        Object jsonValue = jsonObject.opt(key);
        String truncated = truncateString(jsonValue, maxLength);
        // Null means the value was an object or array already truncated in place, or a value that
        // is not a string.
        if (truncated != null) {
            Object value = truncated;
            // A cut string always carries the suffix, so an empty result only comes from an empty
            // original; putting null removes that key from the object.
            if (truncated.equals("")) {
                sequence = (step + 77) % 128;
                value = null;
            }
            jsonObject.put(key, value);
            sequence = (step + 105) % 128;
        }
        int next = sequence + 17;
        step = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Elements are the array's own values cast unchecked, not converted by optString, so the array
     * is expected to hold strings. Returns null for a null array.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        int next = sequence + 17;
        step = next % 128;
        if (next % 2 == 0) {
            int unused = 89 / 0;
        }
        if (jsonArray == null) {
            return null;
        }
        List<String> list = toList(jsonArray);
        int after = sequence + 21;
        step = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return list;
    }

    /**
     * When nanos is -1 or lower, all four fields are set to -1 and the other
     * arguments are ignored. Never returns null; after a failed put, the partly filled object is
     * returned.
     */
    public static JSONObject createInfoJson(int x, int y, long nanos, long millis) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The test is nanos > -1, so 0 counts as a real value; each put uses a decoded key,
            // and the same four keys are written with -1 below.
            if (nanos > -1) {
                jsonObject.put(decodeString(new int[]{-927943932,-533426177}, Color.argb(0, 0, 0, 0) + 1).intern(), x);
                long currentThreadTimeMills = SystemClock.currentThreadTimeMillis();
                jsonObject.put(decodeString(new int[]{-2115211782,-56039392}, currentThreadTimeMills < -1 ? -1 : (currentThreadTimeMills == -1 ? 0 : 1)).intern(), y);
                float maxVolume = AudioTrack.getMaxVolume();
                jsonObject.put(decodeString(new int[]{499728828,802738876}, maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)).intern(), nanos);
                jsonObject.put(decodeString(new int[]{1664180040,-1927560897}, Drawable.resolveOpacity(0, 0) + 1).intern(), millis);
                // Returns early so the -1 values below are never written over the real ones.
                sequence = (step + 115) % 128;
                return jsonObject;
            }
            jsonObject.put(decodeString(new int[]{-927943932,-533426177}, ExpandableListView.getPackedPositionType(0L) + 1).intern(), -1);
            jsonObject.put(decodeString(new int[]{-2115211782, -56039392}, 1 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), -1);
            jsonObject.put(decodeString(new int[]{499728828, 802738876}, 1 - (android.os.Process.myPid() >> 22)).intern(), -1);
            long uptimeMillis = SystemClock.uptimeMillis();
            jsonObject.put(decodeString(new int[]{1664180040, -1927560897}, uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1)).intern(), -1);
            sequence = (step + 73) % 128;
        } catch (JSONException jsonException) {
            // The partly filled object is still returned after the error is logged.
            Logger.log(decodeString(new int[]{1910327341,-701165755,2010759575,1153250335,1360602440,-444213865}, 9 - KeyEvent.getDeadChar(0, 0)).intern(),  decodeString(new int[]{-41498856,-436194999,-369232688,2048163344,806253782,883342865,175871814,1416997955,1323549417,1170899238,502608761,-76767076,323228105,630263510,-1924300194,-1784699848}, (ViewConfiguration.getLongPressTimeout() >> 16) + 29).intern(), jsonException);
        }
        return jsonObject;
    }

    private static void truncateArrayValue(JSONArray jsonArray, int n, int maxLength) throws JSONException {
        String value = truncateString(jsonArray.opt(n),  maxLength);
        // Any string result is written back, even one that was already short enough; objects and
        // arrays were changed in place and are not written.
        if (value != null) {
            sequence = (step + 5) % 128;
            jsonArray.put(n, value);
            step = (sequence + 7) % 128;
        }
        step = (sequence + 61) % 128;
    }

    /**
     * Returns true as soon as value fully matches one of the patterns, tried in array order, since
     * String.matches needs the whole string to match. Null value or patterns gives false, and an
     * invalid pattern throws out of this method.
     */
    public static boolean matchesAny(String value, JSONArray patterns) {
        int current = (sequence + 109) % 128;
        step = current;
        if (value != null) {
            sequence = (current + 31) % 128;
            if (patterns != null) {
                sequence = (current + 103) % 128;
                sequence = (current + 101) % 128;
                for (int i = 0; i < patterns.length(); i++) {
                    step = (sequence + 19) % 128;
                    if (value.matches(patterns.optString(i))) {
                        sequence = (step + 69) % 128;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Callback used by toMap to produce the value stored for one key of an object.
     */
    public interface JsonObjectMapper<T> {
        T map(JSONObject jsonObject, String key);
    }

    /**
     * Callback used by mapArray to produce the list element for one index; a null result is
     * dropped.
     */
    public interface JsonArrayMapper<T> {
        T map(JSONArray jsonArray, int index);
    }

    /**
     * Returns Object's identity-based hashCode for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
