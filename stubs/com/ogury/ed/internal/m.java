/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the creative part of the ad.
 */
package com.ogury.ed.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class m {
    private final String advertiserId;
    private final String campaignId;
    private final String creativeId;
    private final String creativeType;
    private final o2 dsp;

    public m(String advertiserId, String campaignId, String creativeId, String creativeType, o2 dsp) {
        this.advertiserId = advertiserId;
        this.campaignId = campaignId;
        this.creativeId = creativeId;
        this.creativeType = creativeType;
        this.dsp = dsp;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("advertiser_id", advertiserId);
            json.putOpt("campaign_id", campaignId);
            json.putOpt("creative_id", creativeId);
            json.putOpt("creative_type", creativeType);
            json.putOpt("dsp", dsp == null ? null : dsp.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
