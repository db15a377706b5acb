/*
 * Sends a request with no body to the host the env selects, with its parameters in the query
 * string, and passes the reply to OnCodashopPendingTransactionsListener. getRequestData is not
 * overridden, so the base class's null makes run() pick the no-body method and skip writing.
 */
package com.calranor.orion.monetisationcore.codashop;

import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.houston.HoustonRequest;

/**
 * Fetches a user's Codashop orders for one game that are not yet delivered and reports them through
 * OnCodashopPendingTransactionsListener.
 */
public class HoustonCodashopTransactions extends HoustonRequest {
    private final String houstonProdUrl = "https://billing.example/partners/codashop/transactions.php";
    private final String houstonDevUrl = "https://billing-dev.example/partners/codashop/transactions.php";
    private final String houstonUatUrl = "https://billing-uat.example/partners/codashop/transactions.php";
    private final String requestParameters = "?gamekey=%s&user_id=%s&product=%d";
    private final String gameKey;
    private final String userId;
    private final int gameId;
    private final MonetisationEvents monetisationEvents;

    public HoustonCodashopTransactions(String gameKey, String userId, int gameId, MonetisationEvents inMonetisationEvents) {
        // 4248 is this request's TrafficStats tag.
        super(4248, "HoustonCodashopTransactions");
        this.gameKey = gameKey;
        this.userId = userId;
        this.gameId = gameId;
        this.monetisationEvents = inMonetisationEvents;
    }

    @Override
    protected String getUrl() {
        // The host is chosen first, the parameter pattern is appended, and the placeholders are
        // filled in order. gameKey "g", userId "u" and gameId 12 give the host followed by
        // ?gamekey=g&user_id=u&product=12.
        return String.format(chooseHost(houstonProdUrl, houstonDevUrl, houstonUatUrl) + requestParameters, gameKey, userId, gameId);
    }

    @Override
    protected void report(int code, String message, String json) {
        monetisationEvents.OnCodashopPendingTransactionsListener(code, message, json);
    }
}
