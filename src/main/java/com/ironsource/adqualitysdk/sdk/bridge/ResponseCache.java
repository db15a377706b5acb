/*
 * Stores one body per url in the named private SharedPreferences under the key prefix + url, so
 * store and lookup always meet on the same key. request only checks its inputs and answers at
 * once, on the calling thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * ReportManager's cache of fetched bodies, one per url, kept in the app's private preferences
 * under a name and a key prefix. A lookup answers at once from what was stored; request tells
 * whether a fetch of the url may go ahead (not without an SDK key).
 */
final class ResponseCache {
    private final SharedPreferences preferences;
    private final String prefix;

    ResponseCache(Context context, String name, String prefix) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.prefix = prefix;
    }

    final void request(String url, String sdkKey, Callback callback) {
        // loaded is true only when both the url and the SDK key are non-empty; nothing is fetched
        // or read from storage here.
        callback.onFinished(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(sdkKey));
    }

    /** The body last stored for the url, or null. */
    final String lookup(String url) {
        return this.preferences.getString(this.prefix + url, null);
    }

    final void store(String url, String body) {
        // apply updates the in-memory map at once and writes to disk later, so a lookup right
        // after store already sees the new body.
        this.preferences.edit().putString(this.prefix + url, body).apply();
    }

    interface Callback {
        void onFinished(boolean loaded);
    }
}
