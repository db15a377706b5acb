/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the app part of the token body.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class o0 {
    private final String appKey;
    private final String label;
    private final String packageName;
    private final String versionName;
    private final String installTime;

    public o0(String appKey, String label, String packageName, String versionName, String installTime) {
        this.appKey = appKey;
        this.label = label;
        this.packageName = packageName;
        this.versionName = versionName;
        this.installTime = installTime;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("app_key", appKey);
            json.putOpt("label", label);
            json.putOpt("package_name", packageName);
            json.putOpt("version_name", versionName);
            json.putOpt("install_time", installTime);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
