/*
 * Parses an ad configuration JSON object into fields read through getters: a base URL and name
 * passed through Encoder.decode, an enabled flag, a list of keys, a list of Placement objects, and
 * maps of Variable and Action objects keyed by JSON property name. Each JSON key name is produced
 * at run time by decodeString and interned before the lookup. All parsing happens in the
 * constructor, and lists and maps pass through nonNullList or nonNullMap, so their getters never
 * return null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfig {

    private List<String> keys;
    private List<Placement> placements;
    private Map<String, Variable> networks;
    private Map<String, Action> rules;
    private boolean enabled;
    private String baseUrl;
    private String name;
    /**
     * Row width of the square grid that decodeString uses: a char c sits at row c / delimiter and
     * column c % delimiter.
     */
    private static char delimiter = 0x4;
    /**
     * Grid read by decodeString at index row * delimiter + column; no shown code writes to it.
     */
    private static char[] table = {};

    public AdConfig(final String sdkKey, String baseUrl, JSONObject jsonObject) {
        // Only the base URL comes from a parameter; every other field is read from jsonObject.
        this.baseUrl = Encoder.decode(baseUrl);
        // optString does not return null for a missing key, so Encoder.decode always receives a
        // string here.
        name = Encoder.decode(jsonObject.optString(decodeString("",
                (ViewConfiguration.getPressedStateDuration() >> 16) + 5,
                (byte) (72 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).intern()));
        // optBoolean gives false when the key is absent or not boolean-like, so a missing flag
        // leaves the config disabled.
        enabled = jsonObject.optBoolean(decodeString("",
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8,
                (byte) (MotionEvent.axisFromString("") + 109)).intern());
        // optJSONArray returns null for a missing or non-array value; whatever mapArray returns in
        // that case, nonNullList replaces a null result with an empty ArrayList.
        keys = nonNullList(JsonUtils.mapArray(jsonObject.optJSONArray(decodeString("",
                7 - Drawable.resolveOpacity(0, 0),
                (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 35)).intern()),
                new JsonUtils.JsonArrayMapper<String>() {
                    @Override
                    public String map(JSONArray jsonArray, int itemIndex) {
                        // Each array element is read with optString and passed through
                        // Encoder.decode, so the keys are stored decoded.
                        String key = Encoder.decode(jsonArray.optString(itemIndex));
                        return key;
                    }
                }));
        placements = nonNullList(JsonUtils.mapArray(jsonObject.optJSONArray(decodeString("",
                KeyEvent.normalizeMetaState(0) + 5,
                (byte) (2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))).intern()),
                new JsonUtils.JsonArrayMapper<Placement>() {
                    @Override
                    public Placement map(JSONArray jsonArray, int itemIndex) {
                        return new Placement(jsonArray.optJSONObject(itemIndex));
                    }
                }));
        networks = nonNullMap(JsonUtils.toMap(jsonObject.optJSONObject(decodeString("",
                Color.argb(0, 0, 0, 0) + 6,
                (byte) (53 - ExpandableListView.getPackedPositionType(0L))).intern()),
                new JsonUtils.JsonObjectMapper<Variable>() {
                    @Override
                    public Variable map(JSONObject jsonObject, String key) {
                        // The mapper receives the parent object and one key, and builds a Variable
                        // from the nested object stored under that key.
                        return new Variable(jsonObject.optJSONObject(key));
                    }
                }));
        rules = nonNullMap(JsonUtils.toMap(jsonObject.optJSONObject(decodeString("",
                7 - View.resolveSize(0, 0),
                (byte) (TextUtils.indexOf("", "", 0, 0) + 114)).intern()),
                new JsonUtils.JsonObjectMapper<Action>() {
                    @Override
                    public Action map(JSONObject actionsJsonObj, String s) {
                        // Unlike Variable, each Action also gets the sdkKey given to this
                        // constructor and its own rule key; sdkKey is final so this anonymous
                        // class can capture it.
                        return new Action(sdkKey, s, actionsJsonObj.optJSONObject(s));
                    }
                }));
    }

    // Decodes pairs of chars through a square lookup table (Playfair-style)
    private static String decodeString(String s, int length, byte shift) {
        char[] a = (s == null) ? null : s.toCharArray();
        String result;
        // The pair coordinates live in static fields of CharDecoderState, so the whole decode
        // holds its lock; without it two threads would overwrite each other's index and row and
        // column values.
        synchronized (CharDecoderState.lock) {
            char[] ta = table;
            char t = delimiter;

            char[] c = new char[length];
            int ca, cb;

            // For an odd length the last char has no partner, so it is decoded alone by
            // subtracting shift and the pair loop stops one char earlier; e.g. length 5 decodes
            // index 4 this way, then pairs (0,1) and (2,3).
            if (length % 2 != 0) {
                --length;
                c[length] = (char) (a[length] - shift);
            }

            if (length > 1) {
                CharDecoderState.index = 0;
                while (CharDecoderState.index < length) {
                    CharDecoderState.c1 = a[CharDecoderState.index];
                    CharDecoderState.c2 = a[CharDecoderState.index + 1];

                    // Two identical chars cannot form a rectangle in the grid, so both are decoded
                    // by plain subtraction of shift.
                    if (CharDecoderState.c1 == CharDecoderState.c2) {
                        c[CharDecoderState.index] = (char) (CharDecoderState.c1 - shift);
                        c[CharDecoderState.index + 1] = (char) (CharDecoderState.c2 - shift);
                    } else {
                        // Each char maps to a grid cell of width t: with t = 4, char 5 is at row
                        // 1, column 1 and char 6 is at row 1, column 2.
                        CharDecoderState.r1 = CharDecoderState.c1 / t;
                        CharDecoderState.col1 = CharDecoderState.c1 % t;
                        CharDecoderState.r2 = CharDecoderState.c2 / t;
                        CharDecoderState.col2 = CharDecoderState.c2 % t;

                        // Same column: both cells move up one row, and adding t - 1 before the
                        // modulo wraps row 0 round to row t - 1.
                        if (CharDecoderState.col1 == CharDecoderState.col2) {
                            CharDecoderState.r1 = (CharDecoderState.r1 + t - 1) % t;
                            CharDecoderState.r2 = (CharDecoderState.r2 + t - 1) % t;

                            ca = CharDecoderState.r1 * t + CharDecoderState.col1;
                            cb = CharDecoderState.r2 * t + CharDecoderState.col2;
                            c[CharDecoderState.index] = ta[ca];
                            c[CharDecoderState.index + 1] = ta[cb];
                        } else if (CharDecoderState.r1 == CharDecoderState.r2) {
                            // Same row: both cells move left one column with the same wrap; for
                            // chars 5 and 6 with t = 4, columns 1 and 2 become 0 and 1, giving
                            // table indexes 4 and 5.
                            CharDecoderState.col1 = (CharDecoderState.col1 + t - 1) % t;
                            CharDecoderState.col2 = (CharDecoderState.col2 + t - 1) % t;

                            ca = CharDecoderState.r1 * t + CharDecoderState.col1;
                            cb = CharDecoderState.r2 * t + CharDecoderState.col2;
                            c[CharDecoderState.index] = ta[ca];
                            c[CharDecoderState.index + 1] = ta[cb];
                        } else {
                            // Otherwise each char takes the column of the other, the opposite
                            // corners of their rectangle.
                            ca = CharDecoderState.r1 * t + CharDecoderState.col2;
                            cb = CharDecoderState.r2 * t + CharDecoderState.col1;
                            c[CharDecoderState.index] = ta[ca];
                            c[CharDecoderState.index + 1] = ta[cb];
                        }
                    }

                    CharDecoderState.index += 2;
                }
            }

            result = new String(c);
        }
        return result;
    }

    /**
     * A present map is returned as is, so the config keeps the instance JsonUtils built rather
     * than a copy.
     */
    private static <K, V> Map<K, V> nonNullMap(Map<K, V> d) {
        if (d == null) {
            return new HashMap<>();
        }
        return d;
    }

    /**
     * Same contract as nonNullMap, for lists: null becomes a new empty ArrayList, and anything
     * else is returned unchanged.
     */
    private static <T> List<T> nonNullList(List<T> l) {
        if (l != null) {
            return l;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so changes a caller makes are seen by every later caller.
     */
    public final List<Placement> getPlacements() {
        return placements;
    }

    public final Map<String, Variable> getNetworks() {
        return networks;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getName() {
        return name;
    }

    public final List<String> getKeys() {
        return keys;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final Map<String, Action> getRules() {
        return rules;
    }
}
