/*
 * Robolectric tests drive GoogleBillingService against a BillingClient whose store lives in static
 * fields (storeAvailable, storeProducts, storePurchases) and is reset around each test. Each
 * service callback is recorded by RecordingEvents as one "Name code message json" line. A test
 * calls a service method, runs the main looper with idle so work posted by the client reaches the
 * service, then compares the recorded line. Many expectations pin how far a call gets before a
 * hidden name stops it: product types and feature names come back as null, giving code 5 "Unknown
 * product type: null", and Houston requests end with HIDDEN_METHOD.
 */
package com.calranor.orion.monetisationcore.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingServiceTest {
    /** The request method of every Houston request is a hidden string, so each stops here. */
    private static final String HIDDEN_METHOD = "Invalid HTTP method: null";

    /**
     * Keeps callbacks in arrival order; poll reads callbacks that were already delivered, and next
     * waits for ones coming from background requests.
     */
    private final RecordingEvents events = new RecordingEvents();
    private GoogleBillingService service;

    /**
     * The store is reset before the service is built so no products or purchases from another test
     * leak in; the first line must be Initialised with code 0 and empty message and json.
     */
    @Before
    public void connect() {
        BillingClient.resetStore();
        start(false);
        assertEquals("Initialised 0  ", events.poll());
    }

    /**
     * Replaces the field, so a second call in a test works with a fresh service and a fresh
     * BillingClient.lastClient(); idle runs work posted during initialise before the caller
     * asserts.
     */
    private void start(boolean requestStoreProducts) {
        service = new GoogleBillingService(events);
        service.initialise(Robolectric.buildActivity(Activity.class).setup().get(), 12, "en", requestStoreProducts);
        idle();
    }

    @After
    public void tearDown() {
        // Clears the static store again so that state a test added does not reach the next test
        // class.
        BillingClient.resetStore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a Purchase from JSON with productId always gems; the signature is "sig-" plus the
     * token, so token t1 gives sig-t1, which the delivery test reads back.
     */
    private static Purchase purchase(String token, int state, boolean acknowledged) throws Exception {
        return new Purchase(new JSONObject().put("purchaseToken", token).put("productId", "gems")
            .put("purchaseState", state).put("acknowledged", acknowledged).toString(), "sig-" + token);
    }

    /** The store reports a purchase, as after a flow the player paid for. */
    private void deliver(Purchase purchase) {
        // Goes to the last client created, so after a second start it reaches the new service's
        // client; idle lets the service handle the update before the test polls.
        BillingClient.lastClient().deliverPurchases(BillingClient.ProductType.INAPP, Collections.singletonList(purchase));
        idle();
    }

    @Test
    public void initialiseConnectsAndFinaliseEndsTheConnection() {
        assertTrue(service.isStoreAvailable());
        service.finalise();
        assertFalse(BillingClient.lastClient().isReady());
    }

    /**
     * storeAvailable is cleared after connect has already succeeded, so only this second start
     * sees a failed setup, reported as code 3 with its message.
     */
    @Test
    public void aFailedSetupReportsItsCodeAndKeepsTheStoreUnavailable() {
        BillingClient.storeAvailable = false;
        start(false);
        assertEquals("Initialised 3 Billing service unavailable ", events.poll());
        assertFalse(service.isStoreAvailable());
    }

    @Test
    public void aDisconnectReconnectsAfterTheBackoffDelay() {
        BillingClient.lastClient().disconnect();
        idle();
        assertFalse(service.isStoreAvailable());
        // 999 ms leaves the store down and one more millisecond brings it back, so the reconnect
        // fires exactly 1000 ms after the disconnect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(service.isStoreAvailable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(service.isStoreAvailable());
        // A reconnect reports nothing more to the game.
        assertNull(events.poll());
    }

    @Test
    public void finaliseCancelsAPendingReconnect() {
        BillingClient.lastClient().disconnect();
        idle();
        service.finalise();
        // Two seconds is past the 1000 ms reconnect delay, so a reconnect still scheduled would
        // have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(BillingClient.lastClient().isReady());
    }

    @Test
    public void storeProductsAtInitialisationReportThroughTheDynamicStoreRequest() throws Exception {
        // With store products requested, the Initialised line comes from a background request, so
        // it is read with next rather than poll.
        start(true);
        String call = events.next();
        assertTrue(call, call.startsWith("Initialised ") && call.endsWith(" " + HIDDEN_METHOD + " "));
    }

    @Test
    public void subscriptionSupportIsAskedUnderAHiddenFeatureName() {
        assertFalse(service.isSubscriptionSupported());
    }

    @Test
    public void inventoryQueriesTheSecondTypeUnderAHiddenName() {
        // A subscription product priced at 1,990,000 micros is in the store, yet the query still
        // answers code 5 with an empty array.
        BillingClient.storeProducts.add(new ProductDetails("vip", BillingClient.ProductType.SUBS, "VIP", "Monthly", null,
            Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("offer", Collections.<String>emptyList(),
                Collections.singletonList(new ProductDetails.PricingPhase("$1.99", 1_990_000L, "USD", "P1M", 0, 1))))));
        service.queryInventory(Arrays.asList("vip"));
        idle();
        assertEquals("InventoryReceived 5 Unknown product type: null []", events.poll());
    }

    @Test
    public void purchasingAnUnknownProductReportsAnError() {
        service.purchaseProduct("gems");
        assertEquals("ProductPurchased 6 Product not found for productId/Sku: gems. Make sure you call QueryInventory() first. ",
            events.poll());
    }

    @Test
    public void aDeliveredPurchaseIsReportedThenAcknowledged() throws Exception {
        deliver(purchase("t1", Purchase.PurchaseState.PURCHASED, false));
        // Dropping the "ProductPurchased 0  " prefix (code 0, empty message) leaves a JSON array
        // whose first element carries the token and the signature.
        JSONObject reported = new JSONArray(events.poll().substring("ProductPurchased 0  ".length())).getJSONObject(0);
        assertEquals("t1", reported.getString("purchaseToken"));
        assertEquals("sig-t1", reported.getString("signature"));

        service.acknowledgePurchase("t1");
        idle();
        String call = events.poll();
        // The acknowledgement reports code 0, an empty message and the purchase JSON, whose token
        // is checked next.
        assertTrue(call, call.startsWith("TransactionFinished 0  {"));
        assertEquals("t1", new JSONObject(call.substring("TransactionFinished 0  ".length())).getString("purchaseToken"));
    }

    @Test
    public void acknowledgeRefusesUnknownAcknowledgedAndUnpaidPurchases() throws Exception {
        service.acknowledgePurchase("nope");
        // An unknown token gets code 404 and a json holding only that token.
        assertEquals("TransactionFinished 404 Purchase not found to be acknowledge for transactionId: nope {\"purchaseToken\":\"nope\"}",
            events.poll());

        deliver(purchase("done", Purchase.PurchaseState.PURCHASED, true));
        deliver(purchase("waiting", 2, false));
        // Each delivery produced one ProductPurchased line; both are dropped so the acknowledge
        // replies come next.
        events.poll();
        events.poll();
        service.acknowledgePurchase("done");
        // A purchase that is already acknowledged is treated like an unknown one and gets the same
        // 404 text.
        assertTrue(events.poll().startsWith("TransactionFinished 404 Purchase not found"));
        service.acknowledgePurchase("waiting");
        idle();
        // Purchase state 2 is refused with code 6; the expected message joins the token, null and
        // the state 2 with no separators, followed by an empty json.
        assertEquals("TransactionFinished 6 Purchase of the transactionId: waiting" + "null" + "2 ", events.poll());
    }

    @Test
    public void consumeReportsTheTokenAndRefusesUnknownOnes() throws Exception {
        deliver(purchase("t2", Purchase.PurchaseState.PURCHASED, true));
        events.poll();
        service.consumePurchase("t2");
        idle();
        // The consume line holds code 0, an empty message, the token t2 and the purchase JSON, and
        // afterwards the store has no INAPP purchases left.
        assertTrue(events.poll().startsWith("ProductConsumed 0  t2 {\"purchaseToken\":\"t2\""));
        assertTrue(BillingClient.storePurchases.get(BillingClient.ProductType.INAPP).isEmpty());

        service.consumePurchase("t9");
        // For an unknown token the message names it, the token field stays empty (hence the two
        // spaces) and the json holds only the token.
        assertEquals("ProductConsumed 404 Purchase not found to be consumed for transactionId: t9  {\"purchaseToken\":\"t9\"}",
            events.poll());
    }

    @Test
    public void purchaseQueriesAskUnderHiddenProductTypes() throws Exception {
        deliver(purchase("t3", Purchase.PurchaseState.PURCHASED, true));
        events.poll();
        service.queryPurchases();
        service.queryPendingPurchases();
        service.queryPurchaseHistory();
        idle();
        // The three queries answer in the order they were called, each with code 5 and an empty
        // array.
        assertEquals("Purchases 5 Unknown product type: null []", events.poll());
        assertEquals("PendingPurchases 5 Unknown product type: null []", events.poll());
        assertEquals("PurchaseHistory 5 Unknown product type: null []", events.poll());
    }

    @Test
    public void inAppMessageWithNothingToShowReportsNoUpdate() {
        service.showSubscriptionInAppMessage();
        idle();
        // Nothing to show yields a single InAppMessageReceived with false, recorded as code 0 and
        // an empty message.
        assertEquals("InAppMessageReceived 0  false", events.poll());
    }

    @Test
    public void validationNeedsTheProductFromTheInventory() {
        // The inventory never holds a product (its product type is hidden), so both report an error.
        service.validatePurchase("gems", "sig", "{}", "key");
        assertEquals("ValidatePurchase 6 Product not found for productId/Sku: gems. Make sure you call QueryInventory() first. ",
            events.poll());
        // The V2 form takes its arguments in a different order from validatePurchase but reaches
        // the same product lookup and the same code 6.
        service.validatePurchaseV2("gems", "{}", "key", "sig", "", "");
        assertEquals("ValidatePurchaseV2 6 Product not found for productId/Sku: gems. Make sure you call QueryInventory() first. ",
            events.poll());
    }

    @Test
    public void houstonRequestsReportThroughTheirOwnCallbacks() throws Exception {
        // The username is set first, before the requests that run in the background.
        service.setApplicationUsername("player-1");
        service.getActiveSubscriptions();
        service.getFeedDynamicStore();
        service.getProductsDynamicStore();
        service.codashopConsumeTransaction("key", "player-1", "order-1");
        service.codashopGetPendingTransactions("key", "player-1");
        service.codashopSimulatePurchase("key", "player-1", "gems", "1.99", "USD");
        for (String name : new String[] {"HoustonSubscriptions", "FeedDynamicStore", "ProductsDynamicStore",
                "CodashopConsume", "CodashopPendingTransactions", "CodashopSimulatePurchase"}) {
            // next waits for each background reply, and the name check requires the callbacks to
            // arrive in the same order as the requests.
            String call = events.next();
            assertTrue(call, call.startsWith(name + " ") && call.endsWith(" " + HIDDEN_METHOD + " "));
        }
    }
}
