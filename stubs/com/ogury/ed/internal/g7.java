/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the OMID part of the ad: whether OMID is available, and an integration version.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class g7 {
    private final boolean available;
    private final int version;

    public g7(boolean available, int version) {
        this.available = available;
        this.version = version;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("available", available);
            json.putOpt("version", version);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
