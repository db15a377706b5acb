/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the ad part of the token body; p.a() hands out an empty builder for it.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class p {
    private final String adUnitId;
    private final String format;
    private final m creative;
    private final String placement;
    private final g7 omid;

    public p(String adUnitId, String format, m creative, String placement, g7 omid) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.creative = creative;
        this.placement = placement;
        this.omid = omid;
    }

    public static AdBuilder a() {
        return new AdBuilder();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("ad_unit_id", adUnitId);
            json.putOpt("format", format);
            json.putOpt("creative", creative == null ? null : creative.toJson());
            json.putOpt("placement", placement);
            json.putOpt("omid", omid == null ? null : omid.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
