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
    public final boolean dispatch(TouchListenerWrapper touchDispatcher, View view, MotionEvent motionEvent) {
        final TouchListenerWrapper touchDispatcher2 = touchDispatcher;
        final View view2 = view;
        final MotionEvent motionEvent2 = motionEvent;
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.dispatch(touchDispatcher2, view2, motionEvent2);
            }
        });
        return false;
    }

}
