/*
 * Singleton that decides, for each activity, whether touches are caught with an overlay or by
 * wrapping listeners.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * Which activities the touch overlay goes on and in which the views' own touch listeners are
 * wrapped instead. Every activity gets the overlay; the tree names no activity whose listeners may
 * be wrapped, so none is.
 */
final class ActivityPolicy {
    private static final ActivityPolicy INSTANCE = new ActivityPolicy();

    private ActivityPolicy() {
    }

    static ActivityPolicy getInstance() {
        return INSTANCE;
    }

    /** The overlay goes on the activity's windows. */
    final boolean usesOverlay(Activity activity) {
        // A null activity gets no overlay; any other does.
        return activity != null;
    }

    /** The touch listeners of the activity's views are wrapped. */
    final boolean wrapsTouchListeners(Activity activity) {
        // The argument is not read, so the answer is false for every activity.
        return false;
    }
}
