/*
 * Maps the JSON object under a key to an AdConfig tagged with the parser's tag; optJSONObject
 * gives null when the value is missing or not an object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ItemMapper implements JsonUtils.JsonObjectMapper {
    private ItemParser parser;

    ItemMapper(ItemParser itemParser) {
        parser = itemParser;
    }

    @Override
    public final Object map(JSONObject json, String key) {
        return new AdConfig(ItemParser.tagOf(parser), key, json.optJSONObject(key));
    }
}
