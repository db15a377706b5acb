/*
 * Declares the calls a game makes on a store. They cover setup and teardown, capability checks,
 * product and purchase queries, and purchasing with its acknowledge and consume follow-ups. The
 * rest are server-side validation, subscription and dynamic-store requests, and the codashop order
 * calls.
 */
package com.calranor.orion.monetisationcore.billing;

import android.app.Activity;

import java.util.List;

/**
 * What the game calls on a store. Results come back through the MonetisationEvents the service was
 * created with.
 */
public interface IBillingService {
    void initialise(Activity activity, int gameId, String language, boolean requestStoreProducts);

    void finalise();

    boolean isStoreAvailable();

    boolean isSubscriptionSupported();

    void setApplicationUsername(String applicationName);

    void queryInventory(List<String> productIDs);

    void purchaseProduct(String productId);

    void queryPurchases();

    void queryPendingPurchases();

    void queryPurchaseHistory();

    /**
     * BillingExample passes the purchase token of a delivered purchase here and to
     * consumePurchase.
     */
    void acknowledgePurchase(String transactionId);

    void consumePurchase(String transactionId);

    /**
     * The two validation calls differ in what they send. The first sends the original JSON with a
     * signature and key id; the second sends a receipt with a public key, signature, forwarded-for
     * value and metadata.
     */
    void validatePurchase(String productSku, String signature, String OriginalJson, String kId);

    void validatePurchaseV2(String productSku, String receipt, String publicKey, String signature, String forwardedFor, String metadata);

    void getActiveSubscriptions();

    void showSubscriptionInAppMessage();

    void getFeedDynamicStore();

    void getProductsDynamicStore();

    void codashopConsumeTransaction(String gameKey, String userId, String orderId);

    void codashopGetPendingTransactions(String gameKey, String userId);

    void codashopSimulatePurchase(String gameKey, String userId, String sku, String price, String currency);
}
