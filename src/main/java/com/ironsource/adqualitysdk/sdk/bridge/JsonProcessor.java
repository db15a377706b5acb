/*
 * Contract that takes a key and a JSONObject and returns a JSONObject built from them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public interface JsonProcessor {
    JSONObject process(String key, JSONObject json);
}
