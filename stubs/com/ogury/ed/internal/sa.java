/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the system part of the device: OS version, model, manufacturer.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class sa {
    private final String os;
    private final String platform;
    private final String build;
    private final String osVersion;
    private final String model;
    private final String manufacturer;

    public sa(String os, String platform, String build, String osVersion, String model, String manufacturer) {
        this.os = os;
        this.platform = platform;
        this.build = build;
        this.osVersion = osVersion;
        this.model = model;
        this.manufacturer = manufacturer;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("os", os);
            json.putOpt("platform", platform);
            json.putOpt("build", build);
            json.putOpt("os_version", osVersion);
            json.putOpt("model", model);
            json.putOpt("manufacturer", manufacturer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
