/*
 * Reads the array string at index i, empty when missing, and returns it through Encoder.decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class StringArrayReader implements JsonUtils.JsonArrayMapper {
    @Override
    public final Object map(JSONArray jsonArray, int i) {
        return Encoder.decode(jsonArray.optString(i));
    }
}
