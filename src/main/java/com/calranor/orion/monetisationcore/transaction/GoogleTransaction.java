/*
 * Copies five values out of a billing-library Purchase or PurchaseHistoryRecord at construction,
 * so later reads need no access to the source object. toJson rebuilds them into a JSONObject under
 * keys named after the fields.
 */
package com.calranor.orion.monetisationcore.transaction;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase or purchase-history record, copied into fixed fields. A history record has no state
 * and no acknowledgement, so those keep 0 and false.
 */
public class GoogleTransaction {
    public final String purchaseToken;
    public final int purchaseState;
    public final boolean acknowledged;
    public final String originalJson;
    public final String signature;

    public GoogleTransaction(Purchase purchase) {
        purchaseToken = purchase.getPurchaseToken();
        purchaseState = purchase.getPurchaseState();
        acknowledged = purchase.isAcknowledged();
        originalJson = purchase.getOriginalJson();
        signature = purchase.getSignature();
    }

    public GoogleTransaction(PurchaseHistoryRecord record) {
        purchaseToken = record.getPurchaseToken();
        purchaseState = 0;
        acknowledged = false;
        originalJson = record.getOriginalJson();
        signature = record.getSignature();
    }

    /**
     * With Android's org.json, put with a null value removes the key, so a null token, JSON or
     * signature is absent from the result rather than null. A JSONException is printed, and the
     * object built so far is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("purchaseToken", purchaseToken);
            json.put("purchaseState", purchaseState);
            json.put("acknowledged", acknowledged);
            json.put("originalJson", originalJson);
            json.put("signature", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
