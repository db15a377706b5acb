/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the core token part of the token body.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class h9 {
    private final String token;
    private final String extra1;
    private final String extra2;

    public h9(String token, String extra1, String extra2) {
        this.token = token;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("extra_1", extra1);
            json.putOpt("extra_2", extra2);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
