package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;

import org.json.JSONObject;

final class JsonCallback implements JsonProcessor {
    private Action action;
    private CallSession callContext2;
    private Scope scope;

    JsonCallback(Action action, CallSession callContext2, Scope scope) {
        this.action = action;
        this.callContext2 = callContext2;
        this.scope = scope;
    }

    @Override
    public final JSONObject process(String key, JSONObject json) {
        return (JSONObject) this.action.execute(this.callContext2, this.scope, Arrays.asList(new Object[]{key, json})).getValue();
    }
}
