/*
 * Stand-in for the Play billing library's BillingClient, which no registry serves here. It is no
 * store: it keeps products, purchases and purchase history in memory, in the static store below
 * that the caller (test or example) fills, and answers every request on the main looper, as the
 * real client does. It answers unpaid: a launched billing flow ends as cancelled, and a purchase
 * reaches the app only through deliverPurchases, which only a test's or example's own call makes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    /**
     * Uses the same numbers as the Play library's codes but holds only some of them, so
     * ITEM_ALREADY_OWNED (7) and the other absent codes are never answered here.
     */
    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** The one feature this stand-in store supports. */
    static final String SUBSCRIPTIONS_FEATURE = "subscriptions";

    /** The stand-in store, shared by every client; filled by the caller. */
    public static final List<ProductDetails> storeProducts = new ArrayList<>();
    /** Owned purchases and purchase history, by product type. */
    public static final Map<String, List<Purchase>> storePurchases = new HashMap<>();
    public static final Map<String, List<PurchaseHistoryRecord>> storeHistory = new HashMap<>();
    public static boolean storeAvailable = true;
    private static BillingClient lastClient;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private BillingClientStateListener stateListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here; the Play library keeps it to bind to the Play Store's
        // billing service.
        return new Builder();
    }

    /** The client built last, so that the caller can act as the store towards it. */
    public static BillingClient lastClient() {
        return lastClient;
    }

    /** Empties the store and forgets the last client. */
    public static void resetStore() {
        storeProducts.clear();
        storePurchases.clear();
        storeHistory.clear();
        storeAvailable = true;
        lastClient = null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener and without enablePendingPurchases; the Play library's
         * build throws IllegalArgumentException in either case.
         */
        public BillingClient build() {
            lastClient = new BillingClient(listener);
            return lastClient;
        }
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static boolean isKnownType(String productType) {
        return ProductType.INAPP.equals(productType) || ProductType.SUBS.equals(productType);
    }

    /** The answer to a request of the given product type, or null when it can be served. */
    private BillingResult refusal(String productType) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
        }
        return isKnownType(productType) ? null : result(BillingResponseCode.DEVELOPER_ERROR, "Unknown product type: " + productType);
    }

    private static <T> List<T> listOf(Map<String, List<T>> byType, String productType) {
        List<T> list = byType.get(productType);
        if (list == null) {
            list = new ArrayList<>();
            byType.put(productType, list);
        }
        return list;
    }

    private static Purchase findOwned(String purchaseToken) {
        for (List<Purchase> purchases : storePurchases.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    public void startConnection(final BillingClientStateListener listener) {
        stateListener = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = storeAvailable;
                listener.onBillingSetupFinished(ready
                    ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable"));
            }
        });
    }

    public void endConnection() {
        ready = false;
        stateListener = null;
    }

    public boolean isReady() {
        return ready;
    }

    /** The store drops the connection; the state listener hears of it on the main looper. */
    public void disconnect() {
        ready = false;
        final BillingClientStateListener listener = stateListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBillingServiceDisconnected();
                }
            });
        }
    }

    /** The store reports purchases made for this app: they become owned, then the app is told. */
    public void deliverPurchases(String productType, final List<Purchase> purchases) {
        listOf(storePurchases, productType).addAll(purchases);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
            }
        });
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
        }
        return SUBSCRIPTIONS_FEATURE.equals(feature)
            ? result(BillingResponseCode.OK, "")
            : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature not supported: " + feature);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "Purchase not made"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        BillingResult refusal = null;
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            refusal = refusal != null ? refusal : refusal(product.productType);
            for (ProductDetails details : storeProducts) {
                if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        final BillingResult answer = refusal != null ? refusal : result(BillingResponseCode.OK, "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(answer, answer.getResponseCode() == BillingResponseCode.OK ? found : new ArrayList<ProductDetails>());
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult refusal = refusal(params.productType);
        final List<Purchase> purchases = refusal == null ? new ArrayList<>(listOf(storePurchases, params.productType)) : new ArrayList<Purchase>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(refusal != null ? refusal : result(BillingResponseCode.OK, ""), purchases);
            }
        });
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, final PurchaseHistoryResponseListener listener) {
        final BillingResult refusal = refusal(params.productType);
        final List<PurchaseHistoryRecord> records = refusal == null ? new ArrayList<>(listOf(storeHistory, params.productType)) : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(refusal != null ? refusal : result(BillingResponseCode.OK, ""), records);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = ready ? findOwned(params.purchaseToken) : null;
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        final BillingResult answer = !ready ? result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected")
            : purchase == null ? result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned") : result(BillingResponseCode.OK, "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(answer);
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        Purchase purchase = ready ? findOwned(params.purchaseToken) : null;
        for (List<Purchase> purchases : storePurchases.values()) {
            purchases.remove(purchase);
        }
        final BillingResult answer = !ready ? result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected")
            : purchase == null ? result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned") : result(BillingResponseCode.OK, "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(answer, params.purchaseToken);
            }
        });
    }

    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, final InAppMessageResponseListener listener) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
        }
        // The stand-in store holds no subscription messages, so there is never one to show.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED));
            }
        });
        return result(BillingResponseCode.OK, "");
    }
}
