/*
 * Callback interface for lifecycle events of a watched view. Attach, detach and resume each come
 * with and without an extra object, while pause and destroy have only the three-argument form.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Told what happens to a watched view V in its activity A, with the data that came with it. Every
 * callback does nothing unless overridden, so an implementer takes only those it needs.
 */
public interface Observer<V, A> {
    default void onAttached(JSONObject data, V view, A activity) {
    }

    /**
     * The two forms are separate methods, so overriding one does not route calls through the
     * other.
     */
    default void onAttached(JSONObject data, V view, Object extra, A activity) {
    }

    default void onDetached(JSONObject data, V view, A activity) {
    }

    default void onDetached(JSONObject data, V view, Object extra, A activity) {
    }

    default void onResumed(JSONObject data, V view, A activity) {
    }

    default void onResumed(JSONObject data, V view, Object extra, A activity) {
    }

    default void onPaused(JSONObject data, V view, A activity) {
    }

    default void onDestroyed(JSONObject data, V view, A activity) {
    }
}
