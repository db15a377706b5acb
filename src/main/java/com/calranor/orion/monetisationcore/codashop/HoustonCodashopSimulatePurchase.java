/*
 * Builds a form body from game key, user, sku, price and currency and sends it through
 * HoustonRequest to the host the env selects. Since getRequestData returns that body, the request
 * is sent with a body. The reply, or the failure, goes to OnCodashopSimulatePurchaseListener.
 */
package com.calranor.orion.monetisationcore.codashop;

import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.houston.HoustonRequest;

/**
 * Asks Houston to record a test Codashop order of one sku for a user and reports the reply through
 * OnCodashopSimulatePurchaseListener.
 */
public class HoustonCodashopSimulatePurchase extends HoustonRequest {
    private final String houstonProdUrl = "https://billing.example/partners/codashop/simulate_purchase.php";
    private final String houstonDevUrl = "https://billing-dev.example/partners/codashop/simulate_purchase.php";
    private final String houstonUatUrl = "https://billing-uat.example/partners/codashop/simulate_purchase.php";
    private final String gameKey;
    private final String userId;
    private final String sku;
    private final String price;
    private final String currency;
    private final MonetisationEvents monetisationEvents;

    public HoustonCodashopSimulatePurchase(String gameKey, String userId, String sku, String price, String currency, MonetisationEvents inMonetisationEvents) {
        // 4249 is this request's TrafficStats tag, and the name prefixes its log lines.
        super(4249, "HoustonCodashopSimulatePurchase");
        this.gameKey = gameKey;
        this.userId = userId;
        this.sku = sku;
        this.price = price;
        this.currency = currency;
        this.monetisationEvents = inMonetisationEvents;
    }

    @Override
    protected String getUrl() {
        return chooseHost(houstonProdUrl, houstonDevUrl, houstonUatUrl);
    }

    @Override
    protected String getRequestData() {
        // Price and currency are strings passed through unchanged: "g", "u", "gems", "0.99" and
        // "USD" give gamekey=g&user_id=u&sku=gems&price=0.99&currency=USD.
        return "gamekey=" + gameKey + "&user_id=" + userId + "&sku=" + sku + "&price=" + price + "&currency=" + currency;
    }

    @Override
    protected void report(int code, String message, String json) {
        monetisationEvents.OnCodashopSimulatePurchaseListener(code, message, json);
    }
}
