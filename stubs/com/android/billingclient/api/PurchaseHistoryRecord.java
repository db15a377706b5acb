/*
 * Stand-in for the Play billing library class of the same name, which no registry serves here.
 * Only the members this project calls; see BillingClient for how the stand-in store works.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A past purchase as the store reports it: its JSON and signature. */
public final class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        // Reads only purchaseToken; the library reads a token key first and falls back to
        // purchaseToken.
        return json.optString("purchaseToken");
    }
}
