/*
 * Specializes AdWebController with Activity as the per-WebView state, found from the WebView
 * through ActivityResolver. All five handler overrides ignore their extra arguments (the listener
 * and the id) and pass to report.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The scanner's controller of one WebView: the state of a WebView is its activity, and each
 * message of the page is passed to the scanner's observer as a report of the WebView with the
 * message's data (the observer's onPaused, which the scanner reports). Which message would mean
 * which of the observer's other events is not in the tree.
 */
final class WebControllerImpl extends AdWebController<Activity> {
    /**
     * Replaceable through setCallback; setting it to null stops reports.
     */
    private Observer<WebView, Activity> callback;

    final void setCallback(Observer<WebView, Activity> callback) {
        this.callback = callback;
    }

    @Override
    final Activity getViewState(WebView webView) {
        // Whatever findActivity returns is passed unchanged to the observer as the activity
        // argument.
        return ActivityResolver.findActivity(webView);
    }

    @Override
    final void handleEvent(JSONObject data, WebView webView, WebViewEventListener listener, Activity activity) {
        report(data, webView, activity);
    }

    @Override
    final void handleMessage(JSONObject data, WebView webView, Activity activity) {
        report(data, webView, activity);
    }

    @Override
    final void handleCommand(JSONObject data, WebView webView, Activity activity) {
        report(data, webView, activity);
    }

    @Override
    final void handleRequest(JSONObject data, WebView webView, String id, Activity activity) {
        report(data, webView, activity);
    }

    @Override
    final void handlePageEvent(JSONObject data, WebView webView, String id, Activity activity) {
        report(data, webView, activity);
    }

    private void report(JSONObject data, WebView webView, Activity activity) {
        // Events that arrive while no callback is set are dropped, not queued.
        if (this.callback != null) {
            this.callback.onPaused(data, webView, activity);
        }
    }
}
