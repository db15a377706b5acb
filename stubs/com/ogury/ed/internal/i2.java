/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the device part of the token body.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class i2 {
    private final String type;
    private final String name;
    private final String screen;
    private final String density;
    private final sa system;
    private final xa ids;
    private final String network;
    private final String carrier;
    private final mb settings;

    public i2(String type, String name, String screen, String density, sa system, xa ids, String network, String carrier, mb settings) {
        this.type = type;
        this.name = name;
        this.screen = screen;
        this.density = density;
        this.system = system;
        this.ids = ids;
        this.network = network;
        this.carrier = carrier;
        this.settings = settings;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("type", type);
            json.putOpt("name", name);
            json.putOpt("screen", screen);
            json.putOpt("density", density);
            json.putOpt("system", system == null ? null : system.toJson());
            json.putOpt("ids", ids == null ? null : ids.toJson());
            json.putOpt("network", network);
            json.putOpt("carrier", carrier);
            json.putOpt("settings", settings == null ? null : settings.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
