/*
 * Intercepts WebViewClient callbacks and reports them to its WebViewBridge. URLs starting with the
 * bridge name are consumed and their remainder is passed to onReceivedError. Other navigations are
 * reported through onUrlChanged, with a flag computed from the loading, pageFinished and
 * originalUrl state, and are then either left to the WebView or handed to
 * WebViewHelper.startIntentUrl. Both page start and page finish call the bridge's onPageFinished.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BridgeWebViewClient extends WebViewClient {
    /**
     * Captured from the WebView the first time a page finishes, a navigation is checked or a
     * bridge URL arrives; later navigations compare against it.
     */
    private String originalUrl = null;
    private WebViewBridge producer;
    private boolean loading = false;
    private boolean pageFinished = false;

    BridgeWebViewClient(WebViewBridge webViewBridge) {
        this.producer = webViewBridge;
    }

    private boolean hasCustomClient() {
        WebClientHolder clientHolder = this.producer.webViewHolder.getClient();
        // True only when a primary client exists and its class is not the plain WebViewClient base
        // class.
        return clientHolder.getPrimaryClient() != null && !clientHolder.getPrimaryClient().getClass().equals(WebViewClient.class);
    }

    private boolean isUrlChanged(WebView webView) {
        // Reports a change when a page has both started loading and finished. It also reports one
        // when the WebView's original URL differs from the stored one; a null on either side
        // counts as unchanged for that second test.
        return this.loading && this.pageFinished || (webView.getOriginalUrl() != null && this.originalUrl != null && !webView.getOriginalUrl().equals(this.originalUrl));
    }

    private boolean handleBridgeUrl(WebView webView, String url) {
        if (!url.startsWith(this.producer.bridgeName)) {
            return false;
        }
        this.originalUrl = webView.getOriginalUrl();
        // The message is the rest of the URL after the prefix. For example, with bridge name "b:"
        // the URL "b:ping" yields "ping".
        String message = url.substring(this.producer.bridgeName.length());
        this.producer.onReceivedError(webView, this.producer.bridgeName, message);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        this.producer.onPageFinished(webView);
        this.loading = false;
        this.pageFinished = true;
        if (this.originalUrl == null) {
            this.originalUrl = webView.getOriginalUrl();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        this.producer.onPageFinished(webView);
        this.loading = true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webRequest) {
        return shouldOverrideUrlLoading(webView, webRequest.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Bridge URLs return true so that the WebView does not load them.
        if (handleBridgeUrl(webView, url)) {
            return true;
        }
        if (this.originalUrl == null) {
            this.originalUrl = webView.getOriginalUrl();
        }
        boolean isUrlChanged = isUrlChanged(webView);
        this.producer.onUrlChanged(webView, url, isUrlChanged);
        // After each reported navigation the state is reset to finished and not loading.
        this.pageFinished = true;
        this.loading = false;
        // Returning false lets the WebView load the URL itself. This happens when the app
        // installed its own client subclass or the bridge is disabled.
        if (hasCustomClient() || !this.producer.enabled) {
            return false;
        }
        return WebViewHelper.startIntentUrl(webView, url);
    }
}
