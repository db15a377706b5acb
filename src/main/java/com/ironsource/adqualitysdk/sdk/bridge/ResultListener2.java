package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * onSuccess gets the response; onError gets the response plus error text.
 */
public interface ResultListener2 {
        void onSuccess(Response response);

        void onError(Response response, String error);
}
