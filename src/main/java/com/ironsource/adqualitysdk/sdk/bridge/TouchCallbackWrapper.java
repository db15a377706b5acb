package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

final class TouchCallbackWrapper
implements TouchDispatcher.TouchCallback {
    final TouchDispatcher.TouchCallback callback;
    private Frame frame;

    TouchCallbackWrapper(Frame frame, TouchDispatcher.TouchCallback touchCallback) {
        this.frame = frame;
        this.callback = touchCallback;
    }

    @Override
    public final boolean onTouch(TouchDispatcher touchDispatcher, View view, MotionEvent motionEvent) {
        final TouchDispatcher touchDispatcher2 = touchDispatcher;
        final View view2 = view;
        final MotionEvent motionEvent2 = motionEvent;
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.onTouch(touchDispatcher2, view2, motionEvent2);
            }
        });
        return false;
    }

}
