/*
 * Wraps the Google Play BillingClient behind IBillingService and turns its asynchronous callbacks
 * into MonetisationEvents calls whose payloads are JSON strings. initialise must run first. It
 * builds the client with purchasesUpdatedListener and connects, and billingClientStateListener
 * then either reports readiness or queues a HoustonDynamicStore task. Each query clears its cached
 * list, fetches the INAPP product type and then a second looked-up type by chaining two listeners,
 * and fills availableProducts, transactionPurchases, pendingPurchases or transactionHistory, which
 * later calls read. acknowledgePurchase and consumePurchase hold the chosen transaction in
 * currentTransaction until a response listener reports it, while Houston and Codashop requests run
 * as tasks on a single-threaded executor.
 */
package com.calranor.orion.monetisationcore.billing;

import android.app.Activity;
import android.os.Handler;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;
import com.calranor.orion.monetisationcore.codashop.HoustonCodashopConsume;
import com.calranor.orion.monetisationcore.codashop.HoustonCodashopSimulatePurchase;
import com.calranor.orion.monetisationcore.codashop.HoustonCodashopTransactions;
import com.calranor.orion.monetisationcore.houston.HoustonDynamicStore;
import com.calranor.orion.monetisationcore.houston.HoustonSubscription;
import com.calranor.orion.monetisationcore.houston.HoustonValidation;
import com.calranor.orion.monetisationcore.houston.HoustonValidationV2;
import com.calranor.orion.monetisationcore.product.GoogleProduct;
import com.calranor.orion.monetisationcore.transaction.GoogleTransaction;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringLookup;

public class GoogleBillingService implements IBillingService {
    // Exponential backoff used to retry failed connection attempts and reconnect to Google Play.
    private static final long RECONNECT_TIMER_START_MILLISECONDS = 1L * 1000L;
    /**
     * Upper bound for the doubling reconnect delay. Starting at 1000 ms, the delays run 1000,
     * 2000, 4000 … 512000, after which 1024000 is capped to 900000 ms.
     */
    private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L; // 15 minutes

    /**
     * Sent as the response code in place of a BillingResponseCode when a transaction id is not
     * found in the cached purchase lists.
     */
    private static final int CUSTOM_ERROR_CORE_NOT_FOUND = 404;

    /**
     * Keyed by product id. queryInventory clears it and updateAvailableProducts refills it.
     * purchaseProduct and both validation calls read it, so they only work for ids returned by the
     * last inventory query.
     */
    private Hashtable<String, GoogleProduct> availableProducts = new Hashtable<>();
    private Activity mainActivity;
    private BillingClient billingClient;
    /**
     * Becomes true only on the first OK setup result. After that, onBillingSetupFinished ignores
     * every later setup result.
     */
    private boolean isInitialised;
    private boolean requestDynamicStoreProducts;
    private int houstonGameId;
    private String languageCode;
    private String applicationUsername;
    /**
     * Holds the transaction whose acknowledge or consume call is in flight. The public methods set
     * it before the async call, and the response listener clears it after reporting it. Only one
     * slot exists, so a second call made before the response arrives replaces it.
     */
    private GoogleTransaction currentTransaction;
    /**
     * Acknowledged purchases, filled by updatePurchases. pendingPurchases holds the unacknowledged
     * ones from the same updates.
     */
    private ArrayList<GoogleTransaction> transactionPurchases = new ArrayList<>();
    /**
     * Appended by updatePurchaseHistory and cleared only by queryPurchaseHistory.
     */
    private ArrayList<GoogleTransaction> transactionHistory = new ArrayList<>();
    private ArrayList<GoogleTransaction> pendingPurchases = new ArrayList<>();
    /**
     * With one worker thread, Houston and Codashop tasks run one at a time, in the order they were
     * submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, and
     * reconnect attempts are posted to that thread.
     */
    private final Handler handler = new Handler();
    /**
     * The delay the next reconnect will wait. It is doubled after each scheduling and reset on
     * every setup result.
     */
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    private MonetisationEvents monetisationEvents;

    public GoogleBillingService(final MonetisationEvents gameCallbacks) {
        monetisationEvents = gameCallbacks;
    }

    //region Private Methods

    /// <summary>
    /// To get a ProductDetailsParams for the given ProductDetails.
    /// The ProductDetailsParams can then be supplied to launchBillingFlow
    /// to start the purchase flow.
    /// </summary>
    /// <returns>ProductDetailsParams for the given ProductDetails</returns>
    private BillingFlowParams.ProductDetailsParams CreateProductDetailsParams(final ProductDetails productDetails) {
        // Each ProductDetailsParams carries the product and, for the second product type, the
        // offer it is sold under.
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        productDetailsParamsBuilder.setProductDetails(productDetails);
        // Only products whose type equals the looked-up type get an offer token. That token is
        // always taken from the first entry of getSubscriptionOfferDetails().
        if (productDetails.getProductType().equals(StringLookup.lookup(15803))) {
            productDetailsParamsBuilder.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
        }

        return productDetailsParamsBuilder.build();
    }

    /**
     * Sends a purchase to Play only when it is PURCHASED and not yet acknowledged, and the result
     * arrives in acknowledgePurchaseResponseListener. In any other state the ERROR warning goes
     * straight to OnTransactionFinishedListener with an empty payload.
     */
    private void acknowledgePurchase(final GoogleTransaction purchase) {
        String warningMessage = null;
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.acknowledged) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            } else {
                warningMessage = "Purchase of the transactionId: " + purchase.purchaseToken + StringLookup.lookup(22249);
            }
        } else {
            warningMessage = "Purchase of the transactionId: " + purchase.purchaseToken + StringLookup.lookup(22250) + purchase.purchaseState;
        }

        if (warningMessage != null) {
            Utils.LogWarning(warningMessage);
            monetisationEvents.OnTransactionFinishedListener(BillingResponseCode.ERROR, warningMessage, "");
            // Releases the slot set by acknowledgePurchase(String), because no acknowledge
            // response will arrive to clear it.
            currentTransaction = null;
        }
    }

    /**
     * No state check happens here. Google Play answers in consumeResponseListener, which reports
     * the token together with currentTransaction.
     */
    private void consumePurchase(final GoogleTransaction purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build();

        billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }

    private String convertProductsToJsonString(ArrayList<GoogleProduct> products) {
        JSONArray jsonArrayProducts = new JSONArray();
        for (GoogleProduct product : products) {
            jsonArrayProducts.put(product.toJson());
        }
        return jsonArrayProducts.toString();
    }

    private String convertTransactionsToJsonString(ArrayList<GoogleTransaction> transactions) {
        JSONArray jsonArrayTransactions = new JSONArray();
        for (GoogleTransaction transaction : transactions) {
            jsonArrayTransactions.put(transaction.toJson());
        }
        return jsonArrayTransactions.toString();
    }

    /**
     * Looks first in pendingPurchases. With onlyNonAcknowledges true, only unacknowledged pending
     * entries match and transactionPurchases is never searched. With false, any pending entry
     * matches, and acknowledged purchases are searched next. Example: a token that exists only in
     * transactionPurchases yields null for acknowledge (giving a 404 report) but is found for
     * consume.
     */
    private GoogleTransaction findPendingPurchase(final String transactionId, final boolean onlyNonAcknowledges) {
        for (GoogleTransaction gp : pendingPurchases) {
            if (gp.purchaseToken.equals(transactionId) && (!onlyNonAcknowledges || !gp.acknowledged)) {
                return gp;
            }
        }

        if (onlyNonAcknowledges) {
            return null;
        }

        for (GoogleTransaction gp : transactionPurchases) {
            if (gp.purchaseToken.equals(transactionId)) {
                return gp;
            }
        }

        return null;
    }

    private ArrayList<GoogleProduct> getAvailableProducts() {
        // Returns a new list, so callers iterate a snapshot rather than the live table.
        return new ArrayList<>(availableProducts.values());
    }

    private GoogleProduct getProductBySku(final String productSku) {
        if (availableProducts.containsKey(productSku)) {
            return availableProducts.get(productSku);
        }
        return null;
    }

    /**
     * Logs and returns the warning for a sku that is not in the last inventory result.
     */
    private String logProductNotFound(final String productSku) {
        String warningMessage = "Product not found for productId/Sku: " + productSku + ". Make sure you call QueryInventory() first.";
        Utils.LogWarning(warningMessage);
        return warningMessage;
    }

    /**
     * Builds a payload such as {"purchaseToken":"abc"} so that not-found reports still identify
     * the transaction. If put throws, the trace is printed and the object built so far is
     * returned.
     */
    private String getTransactionIdAsJson(final String transactionId) {
        JSONObject jsonObjectTransactionId = new JSONObject();
        try {
            jsonObjectTransactionId.put("purchaseToken", transactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectTransactionId.toString();
    }

    private void purchaseProduct(final ProductDetails productDetails) {
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(CreateProductDetailsParams(productDetails));

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(applicationUsername)
            .build();

        BillingResult result = billingClient.launchBillingFlow(mainActivity, billingFlowParams);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Utils.LogWarning("Failed to launch billing flow for productId/Sku: " + productDetails.getProductId() + " Error:" + result.getDebugMessage());
            monetisationEvents.OnProductPurchasedListener(result.getResponseCode(), result.getDebugMessage(), "");
        }
    }

    /**
     * Chains the two product types. The INAPP results go into availableProducts, and only the
     * billingResult of the second query reaches the caller's listener. For example, a failed INAPP
     * query followed by an OK second query is reported as OK.
     */
    private void queryInventory(final List<String> productIDs, final ProductDetailsResponseListener listener) {
        // First query the inapp products, then the other product type, so the given listener is called last.
        queryInventory(productIDs, BillingClient.ProductType.INAPP, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(final BillingResult billingResult, final List<ProductDetails> productDetailsList) {
                updateAvailableProducts(productDetailsList);
                queryInventory(productIDs, StringLookup.lookup(15803), listener);
            }
        });
    }

    /**
     * Builds one Product entry per id, all sharing the same productType, and sends them in a
     * single query.
     */
    private void queryInventory(final List<String> productIDs, final String productType, final ProductDetailsResponseListener listener) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIDs) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build());
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
    }

    private void queryPurchaseHistory(final String skuType, final PurchaseHistoryResponseListener listener) {
        QueryPurchaseHistoryParams queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(skuType)
            .build();

        billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, listener);
    }

    private void queryPurchases(final String skuType, final PurchasesResponseListener listener) {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(skuType)
            .build();

        billingClient.queryPurchasesAsync(queryPurchasesParams, listener);
    }

    /**
     * Schedules a startConnection after the current delay and only then doubles the delay. The
     * first retry therefore waits 1 s, the next 2 s, and so on.
     */
    private void retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                billingClient.startConnection(billingClientStateListener);
            }
        }, reconnectMilliseconds);
        // Math.min keeps the delay at 15 minutes once doubling would exceed it.
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }

    /// <summary>
    /// Updates object data using event data
    /// </summary>
    private void updateAvailableProducts(final List<ProductDetails> productDetailsList) {
        if (productDetailsList == null) {
            return;
        }

        for (ProductDetails productDetails : productDetailsList) {
            Utils.Log("[Product] JSON: " + productDetails.toString());

            // The product details listener is called twice (once per product type) for each QueryInventory() call. Make sure we don't add the same product twice.
            if (!availableProducts.containsKey(productDetails.getProductId())) {
                // Because of the containsKey check, the first details object stored for an id is
                // kept.
                availableProducts.put(productDetails.getProductId(), new GoogleProduct(Objects.requireNonNull(productDetails)));
            }
        }
    }

    /// <summary>
    /// Updates object data using event data
    /// </summary>
    private void updatePurchaseHistory(List<PurchaseHistoryRecord> historyRecords) {
        // Records are appended without checking for duplicates. queryPurchaseHistory clears the
        // list before querying, which prevents repeated entries across calls.
        if (historyRecords != null) {
            for (PurchaseHistoryRecord purchase : historyRecords) {
                Utils.Log("[PurchaseHistoryRecord] JSON: " + purchase.getOriginalJson());

                transactionHistory.add(new GoogleTransaction(purchase));
            }
        }
    }

    /// <summary>
    /// Updates object data using event data
    /// </summary>
    private void updatePurchases(final List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }

        for (Purchase purchase : purchases) {
            Utils.Log("[Purchase] JSON: " + purchase.getOriginalJson());

            GoogleTransaction transaction = new GoogleTransaction(purchase);

            // Sorts each purchase by its acknowledged flag. findPendingPurchase depends on this
            // split when deciding what may be acknowledged.
            if (purchase.isAcknowledged()) {
                transactionPurchases.add(transaction);
            } else {
                pendingPurchases.add(transaction);
            }
        }
    }
    //endregion

    //region Listeners

    private final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {
            Utils.Log("[onBillingServiceDisconnected]"
                + " ResponseCode: " + BillingResponseCode.SERVICE_DISCONNECTED
                + " DebugMessage: " + "Billing Service Disconnected");

            // Disconnects are the only path that schedules a reconnect. The backoff delay grows
            // with each disconnect until a setup result resets it.
            retryBillingServiceConnectionWithExponentialBackoff();
        }

        @Override
        public void onBillingSetupFinished(final BillingResult billingResult) {
            Utils.Log("[onBillingSetupFinished]"
                + " ResponseCode: " + billingResult.getResponseCode()
                + " DebugMessage: " + billingResult.getDebugMessage());

            // Any setup result, OK or not, resets the delay, so the next disconnect again waits 1
            // s first.
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;

            // Once the billing client is initialised, later setup results
            // (e.g. after a reconnection) are ignored.
            if (isInitialised) {
                return;
            }

            // A failed first setup leaves isInitialised false, so a later setup result is still
            // processed here.
            isInitialised = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
            // On an OK setup with store products requested, OnInitialisedListener is not called. A
            // HoustonDynamicStore task of type Initialisation is queued with monetisationEvents
            // instead. A failed setup always goes to OnInitialisedListener.
            if (isInitialised && requestDynamicStoreProducts) {
                executor.execute(new HoustonDynamicStore(houstonGameId, StringLookup.lookup(20858), languageCode, monetisationEvents, HoustonDynamicStore.RequestType.Initialisation));
            } else {
                monetisationEvents.OnInitialisedListener(
                    billingResult.getResponseCode(),
                    billingResult.getDebugMessage(),
                    "");
            }
        }
    };

    private final ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
        @Override
        public void onProductDetailsResponse(final BillingResult billingResult, final List<ProductDetails> productDetailsList) {
            // Final step of the two-type inventory chain. The payload lists every product stored
            // from both types, not just this response.
            updateAvailableProducts(productDetailsList);

            monetisationEvents.OnInventoryReceivedListener(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage(),
                convertProductsToJsonString(getAvailableProducts()));
        }
    };

    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
            Utils.Log("[onPurchasesUpdated]"
                + " ResponseCode: " + billingResult.getResponseCode()
                + " DebugMessage: " + billingResult.getDebugMessage()
                + " Purchases: " + purchases);

            // Holds only the purchases from this update, so the payload describes this update
            // while updatePurchases also adds them to the cached lists.
            ArrayList<GoogleTransaction> transactions = new ArrayList<>();

            // A null list, such as when a flow ends without a purchase, still reports the result
            // code with an empty JSON array.
            if (purchases != null) {
                updatePurchases(purchases);

                for (Purchase purchase : purchases) {
                    Utils.Log("[onPurchasesUpdated] JSON: " + purchase.getOriginalJson());

                    GoogleTransaction transaction = new GoogleTransaction(purchase);
                    transactions.add(transaction);
                }
            }

            monetisationEvents.OnProductPurchasedListener(billingResult.getResponseCode(), billingResult.getDebugMessage(), convertTransactionsToJsonString(transactions));
        }
    };

    private final PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> purchases) {
            // Last step of queryPurchases. The payload is the whole acknowledged list built from
            // both product types, and unacknowledged purchases are not included.
            updatePurchases(purchases);

            monetisationEvents.OnPurchasesListener(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage(),
                convertTransactionsToJsonString(transactionPurchases));
        }
    };

    private final PurchasesResponseListener pendingPurchasesResponseListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> purchases) {
            // Last step of queryPendingPurchases. The payload holds only the unacknowledged
            // purchases gathered across both product types.
            updatePurchases(purchases);

            monetisationEvents.OnPendingPurchasesListener(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage(),
                convertTransactionsToJsonString(pendingPurchases));
        }
    };

    private final PurchaseHistoryResponseListener purchaseHistoryResponseListener = new PurchaseHistoryResponseListener() {
        @Override
        public void onPurchaseHistoryResponse(final BillingResult billingResult, final List<PurchaseHistoryRecord> purchaseHistoryRecords) {
            // The payload is the full history list, which includes records added by the first-type
            // query of the same chain.
            updatePurchaseHistory(purchaseHistoryRecords);

            monetisationEvents.OnPurchaseHistoryListener(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage(),
                convertTransactionsToJsonString(transactionHistory));
        }
    };

    private final AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
            Utils.Log("[onAcknowledgePurchaseResponse]"
                + " ResponseCode: " + billingResult.getResponseCode()
                + " DebugMessage: " + billingResult.getDebugMessage());

            // Reports the transaction that acknowledgePurchase(String) stored, then frees the slot
            // for the next acknowledge or consume.
            monetisationEvents.OnTransactionFinishedListener(billingResult.getResponseCode(), billingResult.getDebugMessage(), currentTransaction.toJson().toString());
            currentTransaction = null;
        }
    };

    private final ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(final BillingResult billingResult, final String purchaseToken) {
            Utils.Log("[onConsumeResponse]"
                + " ResponseCode: " + billingResult.getResponseCode()
                + " DebugMessage: " + billingResult.getDebugMessage()
                + " PurchaseToken: " + purchaseToken);

            // The payload pairs the token returned by Play with the stored transaction's JSON,
            // then the slot is cleared.
            monetisationEvents.OnProductConsumedListener(billingResult.getResponseCode(), billingResult.getDebugMessage(), purchaseToken, currentTransaction.toJson().toString());
            currentTransaction = null;
        }
    };

    //endregion

    //region Interface Calls

    @Override
    public void acknowledgePurchase(final String transactionId) {
        // Only an unacknowledged pending purchase can be acknowledged. Anything else is reported
        // with the 404 code and a JSON object holding the token.
        GoogleTransaction purchase = findPendingPurchase(transactionId, true);
        if (purchase != null) {
            currentTransaction = purchase;
            acknowledgePurchase(purchase);
        } else {
            final String warningMessage = "Purchase not found to be acknowledge for transactionId: " + transactionId;
            Utils.LogWarning(warningMessage);
            monetisationEvents.OnTransactionFinishedListener(CUSTOM_ERROR_CORE_NOT_FOUND, warningMessage, getTransactionIdAsJson(transactionId));
        }
    }

    @Override
    public void codashopConsumeTransaction(final String gameKey, final String userId, final String orderId) {
        // Codashop requests run on the shared executor, so they wait behind any queued Houston
        // tasks.
        executor.execute(new HoustonCodashopConsume(gameKey, userId, orderId, monetisationEvents));
    }

    @Override
    public void codashopGetPendingTransactions(final String gameKey, final String userId) {
        executor.execute(new HoustonCodashopTransactions(gameKey, userId, houstonGameId, monetisationEvents));
    }

    @Override
    public void codashopSimulatePurchase(final String gameKey, final String userId, final String sku, final String price, final String currency) {
        executor.execute(new HoustonCodashopSimulatePurchase(gameKey, userId, sku, price, currency, monetisationEvents));
    }

    @Override
    public void consumePurchase(final String transactionId) {
        // Consumption accepts both pending and already acknowledged purchases, so it works on the
        // lists left by queryPurchases or queryPendingPurchases.
        GoogleTransaction purchase = findPendingPurchase(transactionId, false);
        if (purchase != null) {
            currentTransaction = purchase;
            consumePurchase(purchase);
        } else {
            final String warningMessage = "Purchase not found to be consumed for transactionId: " + transactionId;
            Utils.LogWarning(warningMessage);
            // The purchase-token argument is empty here, and the token is carried in the JSON
            // payload instead.
            monetisationEvents.OnProductConsumedListener(CUSTOM_ERROR_CORE_NOT_FOUND, warningMessage, "", getTransactionIdAsJson(transactionId));
        }
    }

    @Override
    public void finalise() {
        Utils.Log("[finalise] Ending the connection with the billing client API");
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // A reconnect still pending would find billingClient null.
        handler.removeCallbacksAndMessages(null);
        // Requests already queued still run; the worker thread ends after them.
        executor.shutdown();

        // Clear object (garbage collector)
        monetisationEvents = null;
        // After these assignments the service cannot be reused until initialise is called again,
        // and even then the nulled collections are not recreated.
        mainActivity = null;
        billingClient = null;
        currentTransaction = null;
        availableProducts = null;
        pendingPurchases = null;
        transactionHistory = null;
        transactionPurchases = null;
        isInitialised = false;
    }

    @Override
    public void getActiveSubscriptions() {
        // Depends on applicationUsername, so setApplicationUsername must be called first.
        executor.execute(new HoustonSubscription(applicationUsername, houstonGameId, StringLookup.lookup(13139), monetisationEvents));
    }

    @Override
    public void getFeedDynamicStore() {
        // Feed and Packs share this class with the setup path and differ only in their
        // RequestType.
        executor.execute(new HoustonDynamicStore(houstonGameId, StringLookup.lookup(20858), languageCode, monetisationEvents, HoustonDynamicStore.RequestType.Feed));
    }

    @Override
    public void getProductsDynamicStore() {
        executor.execute(new HoustonDynamicStore(houstonGameId, StringLookup.lookup(20858), languageCode, monetisationEvents, HoustonDynamicStore.RequestType.Packs));
    }

    @Override
    public void initialise(final Activity activity, final int gameId, final String language, final boolean requestStoreProducts) {
        // These values are read later by the setup listener and by Houston tasks, so they must be
        // stored before the connection starts.
        mainActivity = activity;
        houstonGameId = gameId;
        languageCode = language;
        requestDynamicStoreProducts = requestStoreProducts;

        // Get new billing client instance
        billingClient = BillingClient.newBuilder(this.mainActivity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build();

        // Start the connection after the client is created.
        // The BillingClientStateListener is notified when the client connects or disconnects.
        billingClient.startConnection(billingClientStateListener);
    }

    @Override
    public boolean isStoreAvailable() {
        // Reflects the live connection state, so it reports false during a backoff wait even after
        // a successful setup.
        return billingClient.isReady();
    }

    @Override
    public boolean isSubscriptionSupported() {
        // Only an OK response counts as supported. Any other code, such as a disconnect, yields
        // false.
        BillingResult billingResult = billingClient.isFeatureSupported(StringLookup.lookup(17767));
        return billingResult.getResponseCode() == BillingResponseCode.OK;
    }

    @Override
    public void purchaseProduct(final String productId) {
        // The id must come from a previous queryInventory. Otherwise the not-found warning is
        // reported through OnProductPurchasedListener with ERROR.
        if (availableProducts.containsKey(productId)) {
            purchaseProduct(Objects.requireNonNull(getProductBySku(productId)).productDetails);
        } else {
            monetisationEvents.OnProductPurchasedListener(BillingResponseCode.ERROR, logProductNotFound(productId), "");
        }
    }

    @Override
    public void queryInventory(final List<String> productIDs) {
        // Clearing first ensures products missing from the new query disappear. Both types are
        // then refilled by the two-step chain.
        availableProducts.clear();
        queryInventory(productIDs, productDetailsResponseListener);
    }

    @Override
    public void queryPendingPurchases() {
        // Both purchase lists are cleared because updatePurchases fills them together. The final
        // listener reports only pendingPurchases.
        transactionPurchases.clear();
        pendingPurchases.clear();
        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> purchases) {
                Utils.Log("[onQueryPendingPurchasesResponse]"
                    + " ResponseCode: " + billingResult.getResponseCode()
                    + " DebugMessage: " + billingResult.getDebugMessage()
                    + " Purchases: " + purchases);

                updatePurchases(purchases); // Don't forget to update the base list

                // The second product type is queried only after the first response has been
                // stored, so the pending listener sees both types.
                queryPurchases(StringLookup.lookup(15803), pendingPurchasesResponseListener);
            }
        };
        queryPurchases(StringLookup.lookup(6272), purchasesResponseListener);
    }

    @Override
    public void queryPurchaseHistory() {
        // Only the history list is cleared. The first type's records are stored before the second
        // query reports the combined list.
        transactionHistory.clear();
        PurchaseHistoryResponseListener purchaseHistoryResponseListener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(final BillingResult billingResult, final List<PurchaseHistoryRecord> purchaseHistoryRecords) {
                updatePurchaseHistory(purchaseHistoryRecords);

                // The qualified name selects the field listener, since the local variable shadows
                // it.
                queryPurchaseHistory(StringLookup.lookup(15803), GoogleBillingService.this.purchaseHistoryResponseListener);
            }
        };
        queryPurchaseHistory(StringLookup.lookup(6272), purchaseHistoryResponseListener);
    }

    @Override
    public void queryPurchases() {
        // Both lists are reset so the two-step query rebuilds them. The field listener then
        // reports transactionPurchases.
        transactionPurchases.clear();
        pendingPurchases.clear();
        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> purchases) {
                updatePurchases(purchases); // Don't forget to update the base list

                // Same qualified-name pattern: the local listener chains to the field listener of
                // the same name.
                queryPurchases(StringLookup.lookup(15803), GoogleBillingService.this.purchasesResponseListener);
            }
        };
        queryPurchases(StringLookup.lookup(6272), purchasesResponseListener);
    }

    @Override
    public void setApplicationUsername(String applicationName) {
        applicationUsername = applicationName;
        Utils.Log("setApplicationUsername = " + applicationUsername);
    }

    @Override
    public void showSubscriptionInAppMessage() {
        // Requests only TRANSACTIONAL in-app messages, which is the category Play uses for
        // subscription prompts.
        InAppMessageParams inAppMessageParams = InAppMessageParams.newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
            .build();

        billingClient.showInAppMessages(mainActivity, inAppMessageParams, new InAppMessageResponseListener() {
            @Override
            public void onInAppMessageResponse(final InAppMessageResult inAppMessageResult) {
                // Only these two result codes reach the game. Any other response code produces no
                // callback.
                if (inAppMessageResult.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED) {
                    Utils.Log("[onInAppMessageResponse] NO_ACTION_NEEDED");
                    monetisationEvents.OnInAppMessageReceivedListener(false);
                } else if (inAppMessageResult.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
                    Utils.Log("[onInAppMessageResponse] SUBSCRIPTION_STATUS_UPDATED");
                    monetisationEvents.OnInAppMessageReceivedListener(true);
                }
            }
        });
    }

    @Override
    public void validatePurchase(final String productSku, final String signature, final String OriginalJson, final String kId) {
        GoogleProduct product = getProductBySku(productSku);
        // The sku must be in the last inventory result, because its price comes from
        // availableProducts; an unknown sku is reported as an error.
        if (product == null) {
            monetisationEvents.OnValidatePurchaseListener(BillingResponseCode.ERROR, logProductNotFound(productSku), "");
            return;
        }
        // The price sent for validation comes from the cached product, not from the receipt.
        executor.execute(new HoustonValidation(signature, OriginalJson, product.price, applicationUsername, kId, monetisationEvents, StringLookup.lookup(13139)));
    }

    @Override
    public void validatePurchaseV2(final String productSku, final String receipt, final String publicKey, final String signature, final String forwardedFor, final String metadata) {
        // Same rule as validatePurchase: the sku must be in availableProducts, or ERROR is
        // reported on the V2 listener.
        GoogleProduct product = getProductBySku(productSku);
        if (product == null) {
            monetisationEvents.OnValidatePurchaseV2Listener(BillingResponseCode.ERROR, logProductNotFound(productSku), "");
            return;
        }
        // Sends the decimal price and currency code from the cached product together with the
        // caller's receipt, key, signature and metadata.
        executor.execute(new HoustonValidationV2(houstonGameId, applicationUsername, receipt, publicKey, signature, product.priceDecimal, product.priceCurrencyCode, forwardedFor, metadata, monetisationEvents));
    }
    //endregion
}
