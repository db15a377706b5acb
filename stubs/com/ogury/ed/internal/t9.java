/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the whole token body.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class t9 {
    private final String requestId;
    private final String format;
    private final o0 app;
    private final va sdk;
    private final i2 device;
    private final h9 core;
    private final nb session;
    private final p ad;
    private final String user;

    public t9(String requestId, String format, o0 app, va sdk, i2 device, h9 core, nb session, p ad, String user) {
        this.requestId = requestId;
        this.format = format;
        this.app = app;
        this.sdk = sdk;
        this.device = device;
        this.core = core;
        this.session = session;
        this.ad = ad;
        this.user = user;
    }

    public JSONObject a() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("request_id", requestId);
            json.putOpt("format", format);
            json.putOpt("app", app == null ? null : app.toJson());
            json.putOpt("sdk", sdk == null ? null : sdk.toJson());
            json.putOpt("device", device == null ? null : device.toJson());
            json.putOpt("core", core == null ? null : core.toJson());
            json.putOpt("session", session == null ? null : session.toJson());
            json.putOpt("ad", ad == null ? null : ad.toJson());
            json.putOpt("user", user);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
