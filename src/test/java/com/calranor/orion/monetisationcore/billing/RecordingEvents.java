/*
 * Implements MonetisationEvents for the tests by turning every callback into one space-joined line
 * in a thread-safe queue, so assertions compare exact text and order. An empty message or json
 * leaves doubled spaces: code 0 with both empty gives "Initialised 0  ". Tests use poll for
 * callbacks already delivered on the test thread and next for ones from background threads.
 */
package com.calranor.orion.monetisationcore.billing;

import com.calranor.orion.monetisationcore.MonetisationEvents;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The game's side in the tests: each callback becomes one "Name code message json" line. */
class RecordingEvents implements MonetisationEvents {
    /**
     * A blocking queue lets background threads add lines while the test thread reads and waits on
     * them.
     */
    private final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<>();

    private void add(String name, int code, String message, String json) {
        // String concatenation writes a null message or json as the text null rather than failing.
        calls.add(name + " " + code + " " + message + " " + json);
    }

    /** The next callback, waiting for a background request; null if none comes. */
    String next() throws InterruptedException {
        // Blocks for up to 10 seconds, so a missing callback makes a test slow and then gets null,
        // which fails the assertion that follows.
        return calls.poll(10, TimeUnit.SECONDS);
    }

    String poll() {
        // Returns at once, with null when nothing is queued; a test asserts null to prove that no
        // further callback came.
        return calls.poll();
    }

    @Override public void OnInitialisedListener(int c, String m, String j) { add("Initialised", c, m, j); }
    @Override public void OnInventoryReceivedListener(int c, String m, String j) { add("InventoryReceived", c, m, j); }
    @Override public void OnProductPurchasedListener(int c, String m, String j) { add("ProductPurchased", c, m, j); }
    @Override public void OnPurchasesListener(int c, String m, String j) { add("Purchases", c, m, j); }
    @Override public void OnPendingPurchasesListener(int c, String m, String j) { add("PendingPurchases", c, m, j); }
    @Override public void OnPurchaseHistoryListener(int c, String m, String j) { add("PurchaseHistory", c, m, j); }
    @Override public void OnTransactionFinishedListener(int c, String m, String j) { add("TransactionFinished", c, m, j); }
    /**
     * The token is put in front of the json, so a consumed line reads name, code, message, token,
     * json.
     */
    @Override public void OnProductConsumedListener(int c, String m, String t, String j) { add("ProductConsumed", c, m, t + " " + j); }
    /**
     * This callback has no code or message, so the line records 0 and an empty message, then true
     * or false.
     */
    @Override public void OnInAppMessageReceivedListener(boolean updated) { add("InAppMessageReceived", 0, "", String.valueOf(updated)); }
    @Override public void OnHoustonSubscriptionsListener(int c, String m, String j) { add("HoustonSubscriptions", c, m, j); }
    @Override public void OnValidatePurchaseListener(int c, String m, String j) { add("ValidatePurchase", c, m, j); }
    @Override public void OnValidatePurchaseV2Listener(int c, String m, String j) { add("ValidatePurchaseV2", c, m, j); }
    @Override public void OnFeedDynamicStoreListener(int c, String m, String j) { add("FeedDynamicStore", c, m, j); }
    @Override public void OnProductsDynamicStoreListener(int c, String m, String j) { add("ProductsDynamicStore", c, m, j); }
    @Override public void OnCodashopConsumeTransactionListener(int c, String m, String j) { add("CodashopConsume", c, m, j); }
    @Override public void OnCodashopPendingTransactionsListener(int c, String m, String j) { add("CodashopPendingTransactions", c, m, j); }
    @Override public void OnCodashopSimulatePurchaseListener(int c, String m, String j) { add("CodashopSimulatePurchase", c, m, j); }
}
