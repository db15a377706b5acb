/*
 * Carries a request result: the raw JSON body, a timestamp and a Detail holding the status code
 * and message. toJsonObject parses the body on each call, giving an empty JSONObject when the body
 * is null or empty and throwing JSONException when it is not valid JSON.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class Response {
    private String json;
    private long timestamp;
    private Detail detail;

    public Response(String json, int status, String message, long timestamp) {
        this.json = json;
        this.timestamp = timestamp;
        detail = new Detail(status, message);
    }

    public final JSONObject toJsonObject() throws JSONException {
        // Parses anew on every call, so callers needing the object repeatedly should keep the
        // result.
        return !TextUtils.isEmpty(json) ? new JSONObject(json) : new JSONObject();
    }

    public final String getJson() {
        return json;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final Detail getDetail() {
        return detail;
    }

    public static final class Detail {
        private int code;
        private String message;

        public Detail(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public final int getCode() {
            return code;
        }

        public final String getMessage() {
            return message;
        }
    }
 }
