/*
 * Holds a JSON body and a key, and builds a response from them only when getResult calls
 * ResultFactory.create, once on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ResultProviderImpl implements AdInitializer.ResultProvider {
    private JSONObject json;
    private String url;

    ResultProviderImpl(JSONObject json, String url) {
        this.json = json;
        this.url = url;
    }

    @Override
    public final Response getResult() {
        return ResultFactory.create(this.json, this.url);
    }
}
