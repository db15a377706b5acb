/*
 * Lets code that holds a WebViewClient wrapper reach the client it delegates to.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebViewClient;

/** A wrapper set on a WebView in place of its client; the client it wraps is the primary one. */
public interface WebClientHolder {
    WebViewClient getPrimaryClient();
}
