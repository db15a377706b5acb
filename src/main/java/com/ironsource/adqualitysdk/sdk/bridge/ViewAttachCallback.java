/*
 * Two hooks that take the root View; the watcher calls them on the main thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/** Told by the ViewWatcher when a window's root view appears and when it goes. */
public interface ViewAttachCallback {
    void onAttached(View view);

    void onDetached(View view);
}
