/*
 * Subclasses supply only describe. Every event method, with or without the extra argument, goes
 * into one private log call and ignores the activity and the extra. The methods are not final, so
 * a subclass can override any event to act on it instead.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * The base of a view scanner: what happens to the views it follows, with the data that came with
 * it (a view attached, detached, resumed, reported or destroyed, in its activity). Where these go
 * beyond the monitor is not in the tree, so each is only written to the debug log, under the name
 * the scanner gives for the view (describe).
 */
abstract class ViewMonitor {

    protected abstract String describe(Object context);

    void onAttached(JSONObject data, View view, Activity activity) {
        log(view, data);
    }

    void onAttached(JSONObject data, View view, Object extra, Activity activity) {
        log(view, data);
    }

    void onDetached(JSONObject data, View view, Activity activity) {
        log(view, data);
    }

    void onDetached(JSONObject data, View view, Object extra, Activity activity) {
        log(view, data);
    }

    void onResumed(JSONObject data, View view, Activity activity) {
        log(view, data);
    }

    void onResumed(JSONObject data, View view, Object extra, Activity activity) {
        log(view, data);
    }

    void reportView(JSONObject data, View view, Activity activity) {
        log(view, data);
    }

    void onDestroyed(JSONObject data, View view, Activity activity) {
        log(view, data);
    }

    /**
     * describe receives the View, although its parameter is typed Object. The data goes through
     * String.valueOf, so a null payload prints as "null" instead of throwing.
     */
    private void log(View view, JSONObject data) {
        Logger.debug(describe(view), String.valueOf(data));
    }
}
