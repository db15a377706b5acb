/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the SDK part of the token body.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class va {
    private final String version;

    public va(String version) {
        this.version = version;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("version", version);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
