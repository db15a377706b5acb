/*
 * Drives GoogleBillingService through one purchase cycle inside Robolectric and prints every
 * callback it makes. The BillingClient's static store is seeded with one one-time product and the
 * service is initialised on a built Activity. Inventory, purchase, acknowledge, consume and the
 * three queries are then called in turn. A paid purchase is injected through the last client
 * BillingClient created, so the purchase path runs with no real store behind it. Between calls,
 * idle() runs the work queued on the main looper, so each step's callbacks are printed before the
 * next step starts.
 */
package com.calranor.orion.monetisationcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.calranor.orion.monetisationcore.billing.GoogleBillingService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part: a MonetisationEvents that prints each callback, driving the billing service
 * against the stand-in store. Run with
 * mvn -q test -Dtest=BillingExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class BillingExample {
    /**
     * Writes each callback as one line of name, code, message and payload. ProductConsumed joins
     * its token and payload with a space in the payload field. InAppMessageReceived has only a
     * boolean, so it prints code 0, an empty message and the boolean as the payload.
     */
    static class PrintingEvents implements MonetisationEvents {
        private void print(String name, int code, String message, String json) {
            System.out.println(name + ": code=" + code + " message=" + message + " json=" + json);
        }

        @Override public void OnInitialisedListener(int c, String m, String j) { print("Initialised", c, m, j); }
        @Override public void OnInventoryReceivedListener(int c, String m, String j) { print("InventoryReceived", c, m, j); }
        @Override public void OnProductPurchasedListener(int c, String m, String j) { print("ProductPurchased", c, m, j); }
        @Override public void OnPurchasesListener(int c, String m, String j) { print("Purchases", c, m, j); }
        @Override public void OnPendingPurchasesListener(int c, String m, String j) { print("PendingPurchases", c, m, j); }
        @Override public void OnPurchaseHistoryListener(int c, String m, String j) { print("PurchaseHistory", c, m, j); }
        @Override public void OnTransactionFinishedListener(int c, String m, String j) { print("TransactionFinished", c, m, j); }
        @Override public void OnProductConsumedListener(int c, String m, String t, String j) { print("ProductConsumed", c, m, t + " " + j); }
        @Override public void OnInAppMessageReceivedListener(boolean updated) { print("InAppMessageReceived", 0, "", String.valueOf(updated)); }
        @Override public void OnHoustonSubscriptionsListener(int c, String m, String j) { print("HoustonSubscriptions", c, m, j); }
        @Override public void OnValidatePurchaseListener(int c, String m, String j) { print("ValidatePurchase", c, m, j); }
        @Override public void OnValidatePurchaseV2Listener(int c, String m, String j) { print("ValidatePurchaseV2", c, m, j); }
        @Override public void OnFeedDynamicStoreListener(int c, String m, String j) { print("FeedDynamicStore", c, m, j); }
        @Override public void OnProductsDynamicStoreListener(int c, String m, String j) { print("ProductsDynamicStore", c, m, j); }
        @Override public void OnCodashopConsumeTransactionListener(int c, String m, String j) { print("CodashopConsume", c, m, j); }
        @Override public void OnCodashopPendingTransactionsListener(int c, String m, String j) { print("CodashopPendingTransactions", c, m, j); }
        @Override public void OnCodashopSimulatePurchaseListener(int c, String m, String j) { print("CodashopSimulatePurchase", c, m, j); }
    }

    /**
     * Robolectric's main looper holds posted tasks until it is idled, so without this call the
     * service's callbacks would not run during the test.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // The store is static, so it is reset here before seeding and again at the end, leaving
        // the gems product the only one this run sees.
        BillingClient.resetStore();
        // 990_000 is the price in millionths of a unit: 0.99 × 1,000,000, which matches the
        // formatted "$0.99".
        BillingClient.storeProducts.add(new ProductDetails("gems", BillingClient.ProductType.INAPP, "Gems", "100 gems",
            new ProductDetails.OneTimePurchaseOfferDetails("$0.99", 990_000L, "USD"), null));

        GoogleBillingService service = new GoogleBillingService(new PrintingEvents());
        // The arguments are game id 12, language "en" and false for requestStoreProducts. The
        // looper is idled before isStoreAvailable is read, so work that initialise posted to the
        // main thread has already run.
        service.initialise(Robolectric.buildActivity(Activity.class).setup().get(), 12, "en", false);
        idle();
        System.out.println("store available: " + service.isStoreAvailable());

        service.queryInventory(Arrays.asList("gems"));
        // A NullPointerException thrown while the queued inventory work runs is caught and
        // printed, so the purchase steps below still run.
        try {
            idle();
        } catch (NullPointerException e) {
            System.out.println("inventory stopped: the one-time product type is a hidden string, so the product is read as a subscription: " + e);
        }
        // No idle follows, so anything this call posts runs together with the delivered purchase
        // at the next idle.
        service.purchaseProduct("gems");

        // The store reports a paid purchase: the example's own call, since the stand-in sells nothing.
        BillingClient.lastClient().deliverPurchases(BillingClient.ProductType.INAPP, Collections.singletonList(new Purchase(
            "{\"purchaseToken\":\"token-1\",\"productId\":\"gems\",\"purchaseState\":1,\"acknowledged\":false}", "signature-1")));
        // Idled so the delivered purchase has reached the service before acknowledgePurchase is
        // called with its token.
        idle();
        // "token-1" is the purchaseToken in the delivered JSON. Acknowledge and consume each get
        // their own idle, so their results print in that order.
        service.acknowledgePurchase("token-1");
        idle();
        service.consumePurchase("token-1");
        idle();
        // The three queries are issued back to back and drained by one idle, so their callbacks
        // print in the order their work was posted.
        service.queryPurchases();
        service.queryPendingPurchases();
        service.queryPurchaseHistory();
        idle();
        // The service is finalised first. The static store is then cleared, so no product or
        // client carries into another test.
        service.finalise();
        BillingClient.resetStore();
    }
}
