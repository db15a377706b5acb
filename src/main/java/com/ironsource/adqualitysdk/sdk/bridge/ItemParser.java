/*
 * Wraps a tag and turns JSON objects into name-keyed maps through JsonUtils.toMap with the
 * matching mapper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

import org.json.JSONObject;

/**
 * Reads a script module from JSON under the module's tag: its config blocks (name to block JSON,
 * through ItemMapper) and its code (name to script text, through ItemDecoder). Code that does not
 * parse is logged and kept as null.
 */
final class ItemParser {
    private String tag;

    ItemParser(String tag) {
        this.tag = tag;
    }

    /**
     * Lets the mappers read the tag of the parser they were built with.
     */
    static String tagOf(ItemParser parser) {
        return parser.tag;
    }

    @SuppressWarnings("unchecked")
    final Map<String, AdConfig> readBlocks(JSONObject json) {
        // The raw cast relies on ItemMapper producing AdConfig values.
        return (Map) JsonUtils.toMap(json, new ItemMapper(this));
    }

    @SuppressWarnings("unchecked")
    final Map<String, Executor> readCode(JSONObject json) {
        return (Map) JsonUtils.toMap(json, new ItemDecoder(this));
    }
}
