/*
 * Posts each touch to the scope for the wrapped callback and returns false straight away. The
 * touch is therefore never reported as consumed, and the wrapped callback's boolean result is
 * dropped.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

final class TouchCallbackWrapper
implements TouchListenerWrapper.TouchCallback {
    final TouchListenerWrapper.TouchCallback callback;
    private Scope frame;

    TouchCallbackWrapper(Scope frame, TouchListenerWrapper.TouchCallback touchCallback) {
        this.frame = frame;
        this.callback = touchCallback;
    }

    @Override
    public final boolean dispatch(TouchListenerWrapper wrapper, View view, MotionEvent motionEvent) {
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.dispatch(wrapper, view, motionEvent);
            }
        });
        return false;
    }

}
