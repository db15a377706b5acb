/*
 * Keeps per-controller settings that the bridge's event handler reads back through the static
 * accessors, which take the controller as an argument. setup must run before attach, because
 * attach passes the prefix and the link flag on to WebViewBridge.getInstance. A controller that
 * was never set up passes null and false there. Subclasses turn each parsed message into work
 * against a per-WebView state value that they produce in getViewState, and that value is handed to
 * every handle method.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.net.Uri;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows the page of a WebView through its WebViewBridge: attach registers a WebViewEventHandler,
 * which hands the page's messages (bridge URLs "prefix name?arguments" and prompts), its URL changes
 * and its page-ready to this controller. A subclass says what each message means and what state
 * (S) of a WebView goes with it.
 *
 * setup gives the bridge prefix, the URL prefixes whose changes are reported (all when there are
 * none), whether URL changes are reported, whether the bridge is injected when a page is ready
 * (WebViewHelper.loadUrl with the prefix) and whether the bridge opens other links as intents.
 */
abstract class AdWebController<S> {
    private String prefix;
    private List<String> reportedUrls = new ArrayList<>();
    private boolean urlChangesReported;
    private boolean bridgeInjected;
    private boolean linksOpened;
    private String id;

    final void setup(String prefix, List<String> reportedUrls, boolean urlChangesReported, boolean bridgeInjected,
                     boolean linksOpened) {
        this.prefix = prefix;
        // A null list becomes a fresh empty one, so reportedUrlsOf never returns null.
        this.reportedUrls = reportedUrls != null ? reportedUrls : new ArrayList<String>();
        this.urlChangesReported = urlChangesReported;
        this.bridgeInjected = bridgeInjected;
        this.linksOpened = linksOpened;
    }

    final void setId(String id) {
        this.id = id;
    }

    void attach(WebView webView) {
        // The bridge is looked up for this WebView with this controller's prefix and link flag,
        // then given a handler bound to this controller.
        WebViewBridge.getInstance(webView, this.prefix, this.linksOpened).addListener(new WebViewEventHandler(this));
    }

    abstract S getViewState(WebView webView);

    /** A prompt from the page. */
    abstract void handleEvent(JSONObject data, WebView webView, WebViewEventListener listener, S state);

    abstract void handleMessage(JSONObject data, WebView webView, S state);

    abstract void handleCommand(JSONObject data, WebView webView, S state);

    abstract void handleRequest(JSONObject data, WebView webView, String id, S state);

    /** A change of the page's URL. */
    abstract void handlePageEvent(JSONObject data, WebView webView, String id, S state);

    /** A message's arguments: URL-encoded JSON; anything else gives an empty object. */
    static JSONObject argumentsOf(String arguments) {
        try {
            // Uri.decode undoes percent-encoding first, so %7B%22a%22%3A1%7D becomes {"a":1}. Text
            // that is not a JSON object, such as "abc" or "[1]", throws JSONException and yields
            // the empty object.
            return new JSONObject(Uri.decode(arguments));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Returns the live list stored by setup, not a copy, so a caller that changes it changes what
     * this controller reports.
     */
    static Collection<String> reportedUrlsOf(AdWebController controller) {
        return controller.reportedUrls;
    }

    /** The page is ready: the bridge goes in when setup asked for it. */
    static void pageReadyFor(AdWebController controller, WebView webView) {
        // With injection off this does nothing.
        if (controller.bridgeInjected) {
            WebViewHelper.loadUrl(webView, controller.prefix);
        }
    }

    static boolean reportsUrlChanges(AdWebController controller) {
        return controller.urlChangesReported;
    }

    static String idOf(AdWebController controller) {
        return controller.id;
    }
}
