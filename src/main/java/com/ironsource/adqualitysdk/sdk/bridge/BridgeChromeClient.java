/*
 * Forwards WebChromeClient callbacks to its WebViewBridge: prompt messages go to onPageStarted,
 * and the bridge's onPageFinished is called the first time progress reaches 100.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BridgeChromeClient extends WebChromeClient {
    /**
     * Set when progress first hits 100 and never cleared, so onPageFinished fires at most once per
     * client instance.
     */
    private boolean pageLoaded = false;
    private WebViewBridge producer;

    BridgeChromeClient(WebViewBridge webViewBridge) {
        this.producer = webViewBridge;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String str, JsPromptResult jsPromptResult) {
        this.producer.onPageStarted(webView, message);
        // Returning false leaves the prompt to the WebView's default handling.
        return false;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100 && !this.pageLoaded) {
            this.pageLoaded = true;
            this.producer.onPageFinished(webView);
        }
    }
}
