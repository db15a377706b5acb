/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the session part of the token body.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class nb {
    private final String id;

    public nb(String id) {
        this.id = id;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("id", id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
