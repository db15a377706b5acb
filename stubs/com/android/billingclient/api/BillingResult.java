/*
 * Stand-in for the Play billing library class of the same name, which no registry serves here.
 * Only the members this project calls; see BillingClient for how the stand-in store works.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    /**
     * Only this package can build one; the library offers newBuilder.
     */
    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
