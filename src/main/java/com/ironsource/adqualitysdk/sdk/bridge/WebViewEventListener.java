/*
 * Callbacks for a WebView's page start, page finish, load errors and URL changes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

public interface WebViewEventListener {

    void onPageStarted(WebView webView, String url);
    void onPageFinished(WebView webView);
    void onReceivedError(WebView webView, String errorCode, String description);
    void onUrlChanged(WebView webView, String url, boolean dummyUrl);
}
