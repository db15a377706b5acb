package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ResultProviderImpl implements AdInitializer.ResultProvider {
    private JSONObject json;
    private String key;

    ResultProviderImpl(JSONObject json, String key) {
        this.json = json;
        this.key = key;
    }

    @Override
    public final Response getResult() {
        return ResultFactory.create(this.json, this.key);
    }
}
