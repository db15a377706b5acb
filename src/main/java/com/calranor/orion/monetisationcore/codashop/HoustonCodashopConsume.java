/*
 * Sends one form body naming a game key, user and order to the host that HoustonRequest.chooseHost
 * picks, and passes the reply to OnCodashopConsumeTransactionListener. Because getRequestData is
 * not null, the base class sends the request with a body.
 */
package com.calranor.orion.monetisationcore.codashop;

import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.houston.HoustonRequest;

/**
 * Marks one Codashop order of a user as delivered and reports the reply through
 * OnCodashopConsumeTransactionListener.
 */
public class HoustonCodashopConsume extends HoustonRequest {
    private final String houstonProdUrl = "https://billing.example/partners/codashop/consume.php";
    private final String houstonDevUrl = "https://billing-dev.example/partners/codashop/consume.php";
    private final String houstonUatUrl = "https://billing-uat.example/partners/codashop/consume.php";
    private final String gameKey;
    private final String userId;
    private final String orderId;
    private final MonetisationEvents monetisationEvents;

    public HoustonCodashopConsume(String gameKey, String userId, String orderId, MonetisationEvents inMonetisationEvents) {
        // 4247 tags this request's network traffic in TrafficStats, and the name prefixes its log
        // lines.
        super(4247, "HoustonCodashopConsume");
        this.gameKey = gameKey;
        this.userId = userId;
        this.orderId = orderId;
        this.monetisationEvents = inMonetisationEvents;
    }

    @Override
    protected String getUrl() {
        return chooseHost(houstonProdUrl, houstonDevUrl, houstonUatUrl);
    }

    @Override
    protected String getRequestData() {
        // The fields are joined as given: "g", "u" and "7" give gamekey=g&user_id=u&order_id=7.
        return "gamekey=" + gameKey + "&user_id=" + userId + "&order_id=" + orderId;
    }

    @Override
    protected void report(int code, String message, String json) {
        monetisationEvents.OnCodashopConsumeTransactionListener(code, message, json);
    }
}
