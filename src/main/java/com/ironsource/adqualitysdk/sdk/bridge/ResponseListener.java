/*
 * Two callbacks that bring a request's outcome back to its caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * onSuccess gets the response; onError gets the response plus error text.
 */
public interface ResponseListener {
        void onSuccess(Response response);

        void onError(Response response, String error);
}
