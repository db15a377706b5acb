/*
 * Holds the fields of a validated purchase and turns them into a JSON object with one key per
 * field.
 */
package com.calranor.orion.monetisationcore.transaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Houston's validation reply describes it. Fields the reply leaves out keep their
 * defaults; a null string is left out of the JSON.
 */
public class HoustonTransaction {
    public String expiresDate;
    public String renewalStatus;
    public String houstonTransactionId;
    public boolean expired;
    public boolean autoRenewing;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("expiresDate", expiresDate);
            json.put("renewalStatus", renewalStatus);
            json.put("houstonTransactionId", houstonTransactionId);
            json.put("expired", expired);
            json.put("autoRenewing", autoRenewing);
        } catch (JSONException e) {
            // A failed put is only printed, so the caller still gets back every key added before
            // it.
            e.printStackTrace();
        }
        return json;
    }
}
