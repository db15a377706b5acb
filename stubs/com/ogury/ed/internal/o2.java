/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the DSP part of a creative.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class o2 {
    private final String creativeId;
    private final String region;

    public o2(String creativeId, String region) {
        this.creativeId = creativeId;
        this.region = region;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("creative_id", creativeId);
            json.putOpt("region", region);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
