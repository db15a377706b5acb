/*
 * The game implements this once and hands it to the billing service and the Houston requests. Each
 * HoustonRequest subclass calls exactly one of these methods from report, except
 * HoustonDynamicStore, which picks one of three by request type.
 */
package com.calranor.orion.monetisationcore;

/**
 * The game's callbacks. Each result arrives as a response code, a message and a JSON payload.
 */
public interface MonetisationEvents {
    /**
     * Also called by HoustonDynamicStore when its request type is Initialisation.
     */
    void OnInitialisedListener(int responseCode, String message, String json);

    void OnInventoryReceivedListener(int responseCode, String message, String json);

    void OnProductPurchasedListener(int responseCode, String message, String json);

    void OnPurchasesListener(int responseCode, String message, String json);

    void OnPendingPurchasesListener(int responseCode, String message, String json);

    void OnPurchaseHistoryListener(int responseCode, String message, String json);

    void OnTransactionFinishedListener(int responseCode, String message, String json);

    /**
     * The only callback with a fourth value: the purchase token, passed apart from the payload.
     */
    void OnProductConsumedListener(int responseCode, String message, String purchaseToken, String json);

    /**
     * Has no code, message or payload; only the boolean is passed.
     */
    void OnInAppMessageReceivedListener(boolean subscriptionStatusUpdated);

    void OnHoustonSubscriptionsListener(int responseCode, String message, String json);

    void OnValidatePurchaseListener(int responseCode, String message, String json);

    void OnValidatePurchaseV2Listener(int responseCode, String message, String json);

    void OnFeedDynamicStoreListener(int responseCode, String message, String json);

    void OnProductsDynamicStoreListener(int responseCode, String message, String json);

    void OnCodashopConsumeTransactionListener(int responseCode, String message, String json);

    void OnCodashopPendingTransactionsListener(int responseCode, String message, String json);

    void OnCodashopSimulatePurchaseListener(int responseCode, String message, String json);
}
