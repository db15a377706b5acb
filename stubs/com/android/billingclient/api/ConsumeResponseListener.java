/*
 * Stand-in for the Play billing library class of the same name, which no registry serves here.
 * Only the members this project calls; see BillingClient for how the stand-in store works.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
