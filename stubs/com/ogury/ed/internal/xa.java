/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the identifier part of the device.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class xa {
    private final String androidId;
    private final String adId;
    private final String installId;
    private final String vendorId;

    public xa(String androidId, String adId, String installId, String vendorId) {
        this.androidId = androidId;
        this.adId = adId;
        this.installId = installId;
        this.vendorId = vendorId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("android_id", androidId);
            json.putOpt("ad_id", adId);
            json.putOpt("install_id", installId);
            json.putOpt("vendor_id", vendorId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
