/*
 * Keeps one bridge per WebView and fans its events out to registered listeners. getInstance stores
 * bridges in a static weak-keyed map, so a repeat call for the same WebView returns the existing
 * bridge and ignores the new name and flag. The constructor installs a BridgeWebViewClient and a
 * BridgeChromeClient through a WebViewHolder. Those clients call back into this class, which
 * forwards each event to every non-null listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewBridge implements WebViewEventListener {
    /**
     * WebViewHolder lookups go through a WeakHashMap keyed by WebView; neither the map nor
     * getInstance does any locking.
     */
    private static Map<WebView, WebViewBridge> instances = new WeakHashMap<>();
    /**
     * Prefix that BridgeWebViewClient matches against navigation URLs to recognise bridge
     * messages.
     */
    String bridgeName;
    /**
     * When false, BridgeWebViewClient never hands URLs to startIntentUrl.
     */
    boolean enabled;
    WebViewHolder webViewHolder;
    private Set<WebViewEventListener> listeners = new HashSet<>();

    private WebViewBridge(final WebView webView, String bridgeName, boolean enabled) {
        this.bridgeName = bridgeName;
        this.webViewHolder = new WebViewHolder(webView);
        this.enabled = enabled;
        this.webViewHolder.setWebViewClient(new BridgeWebViewClient(this));
        this.webViewHolder.setChromeClient(new BridgeChromeClient(this));
    }

    public static WebViewBridge getInstance(WebView webView, String bridgeName, boolean enabled) {
        WebViewBridge webViewBridge = instances.get(webView);
        if (webViewBridge != null) {
            return webViewBridge;
        }
        WebViewBridge created = new WebViewBridge(webView, bridgeName, enabled);
        instances.put(webView, created);
        return created;
    }

    /**
     * Installs a fresh chrome client, which also starts with its one-time page-loaded flag
     * cleared.
     */
    public final void attachChromeClient() {
        this.webViewHolder.setChromeClient(new BridgeChromeClient(this));
    }

    @Override
    public final void onPageStarted(WebView webView, String message) {
        // Iterates over a copy so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (WebViewEventListener webViewEventListener : new HashSet<>(this.listeners)) {
            if (webViewEventListener != null) {
                webViewEventListener.onPageStarted(webView, message);
            }
        }
    }

    public final WebView getWebView() {
        return this.webViewHolder.getWebView();
    }

    @Override
    public final void onPageFinished(WebView webView) {
        for (WebViewEventListener webViewEventListener : new HashSet<>(this.listeners)) {
            if (webViewEventListener != null) {
                webViewEventListener.onPageFinished(webView);
            }
        }
    }

    /**
     * Installs a new BridgeWebViewClient whose URL and loading state start empty.
     */
    public final void attachWebViewClient() {
        this.webViewHolder.setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * The listeners are held in a HashSet, so adding the same listener twice has no effect; a null
     * can be stored but dispatch skips it.
     */
    public final void addListener(WebViewEventListener webViewEventListener) {
        this.listeners.add(webViewEventListener);
    }

    @Override
    public final void onReceivedError(WebView webView, String errorCode, String description) {
        for (WebViewEventListener webViewEventListener : new HashSet<>(this.listeners)) {
            if (webViewEventListener != null) {
                webViewEventListener.onReceivedError(webView, errorCode, description);
            }
        }
    }

    public final void removeListener(WebViewEventListener webViewEventListener) {
        this.listeners.remove(webViewEventListener);
    }

    public final boolean isWebViewClientSet() {
        return this.webViewHolder.isWebViewClientSet();
    }

    public final WebClientHolder getClientHolder() {
        return this.webViewHolder.getClient();
    }

    /**
     * dummyUrl carries the URL-changed flag computed by BridgeWebViewClient.
     */
    @Override
    public final void onUrlChanged(WebView webView, String url, boolean dummyUrl) {
        for (WebViewEventListener webViewEventListener : new HashSet<>(this.listeners)) {
            if (webViewEventListener != null) {
                webViewEventListener.onUrlChanged(webView, url, dummyUrl);
            }
        }
    }
}
