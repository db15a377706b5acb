/*
 * Wraps an Action as a JsonProcessor. Each process call runs the action with the argument list
 * [key, json] and returns the result's value cast to JSONObject. A value of any other type throws
 * ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;

import org.json.JSONObject;

final class JsonCallback implements JsonProcessor {
    private Action action;
    private CallSession session;
    private Scope scope;

    JsonCallback(Action action, CallSession session, Scope scope) {
        this.action = action;
        this.session = session;
        this.scope = scope;
    }

    @Override
    public final JSONObject process(String key, JSONObject json) {
        return (JSONObject) this.action.execute(this.session, this.scope, Arrays.asList(new Object[]{key, json})).getValue();
    }
}
