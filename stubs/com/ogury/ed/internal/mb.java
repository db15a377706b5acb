/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the settings part of the device: locale and 24-hour clock.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class mb {
    private final String locale;
    private final Boolean clock24h;

    public mb(String locale, Boolean clock24h) {
        this.locale = locale;
        this.clock24h = clock24h;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("locale", locale);
            json.putOpt("clock_24h", clock24h);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
