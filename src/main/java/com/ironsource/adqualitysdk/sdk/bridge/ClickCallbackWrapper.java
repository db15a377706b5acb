/*
 * Defers a click callback rather than calling it directly. dispatch posts a SafeTask to the Scope,
 * and that task passes the same wrapper and view to the wrapped callback. The callback therefore
 * runs whenever the Scope runs its posted work, not inside the click itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

final class ClickCallbackWrapper
implements ClickListenerWrapper.ClickCallback {
    final ClickListenerWrapper.ClickCallback callback;
    private Scope frame;

    ClickCallbackWrapper(Scope frame, ClickListenerWrapper.ClickCallback callback) {
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public final void dispatch(ClickListenerWrapper clickListenerWrapper, View view) {
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.dispatch(clickListenerWrapper, view);
            }
        });
    }

}
