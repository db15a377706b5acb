/*
 * Asks Houston for a game's dynamic store through one URL. Both its content parameter and the
 * callback it reports to depend on the request type. The query has no body, so HoustonRequest.run
 * sends it without one and hands the reply to report, which routes it by type.
 */
package com.calranor.orion.monetisationcore.houston;

import com.calranor.orion.monetisationcore.MonetisationEvents;

/**
 * Fetches the dynamic store of one game and portal in the given language: its products at
 * initialisation or on request, or its feed. Each request type reports through its own callback;
 * Initialisation reports through OnInitialisedListener.
 */
public class HoustonDynamicStore extends HoustonRequest {
    /**
     * Initialisation and Packs both ask for packs and differ only in the callback they report to.
     * Feed asks for the feed.
     */
    public enum RequestType {
        Initialisation,
        Feed,
        Packs
    }

    private final String houstonProdUrl = "https://billing.example/partners/dynamic_store.php";
    private final String houstonDevUrl = "https://billing-dev.example/partners/dynamic_store.php";
    private final String houstonUatUrl = "https://billing-uat.example/partners/dynamic_store.php";
    private final String requestParameters = "?product=%d&portal=%s&language=%s&content=%s";
    private final MonetisationEvents monetisationEvents;
    private final int gameId;
    private final String portal;
    private final String languageCode;
    private final RequestType requestType;

    public HoustonDynamicStore(int gameId, String portal, String languageCode, MonetisationEvents inMonetisationEvents, RequestType requestType) {
        // 4246 is this request's TrafficStats tag.
        super(4246, "HoustonDynamicStore");
        this.gameId = gameId;
        this.portal = portal;
        this.languageCode = languageCode;
        this.monetisationEvents = inMonetisationEvents;
        this.requestType = requestType;
    }

    @Override
    protected String getUrl() {
        String content = requestType == RequestType.Feed ? "feed" : "packs";
        // Filled in order: gameId 12, portal "web", language "en" and type Packs give the host
        // followed by ?product=12&portal=web&language=en&content=packs.
        return String.format(chooseHost(houstonProdUrl, houstonDevUrl, houstonUatUrl) + requestParameters, gameId, portal, languageCode, content);
    }

    @Override
    protected void report(int code, String message, String json) {
        // Any type other than Initialisation and Feed goes to the products callback, so a new enum
        // value would also report there.
        if (requestType == RequestType.Initialisation) {
            monetisationEvents.OnInitialisedListener(code, message, json);
        } else if (requestType == RequestType.Feed) {
            monetisationEvents.OnFeedDynamicStoreListener(code, message, json);
        } else {
            monetisationEvents.OnProductsDynamicStoreListener(code, message, json);
        }
    }
}
