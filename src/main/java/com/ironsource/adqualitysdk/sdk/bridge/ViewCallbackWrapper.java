package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

final class ViewCallbackWrapper
implements ClickListenerWrapper.Callback {
    final ClickListenerWrapper.Callback callback;
    private Frame frame;

    ViewCallbackWrapper(Frame frame, ClickListenerWrapper.Callback callback) {
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public final void onClick(ClickListenerWrapper clickListenerWrapper, View view) {
        final ClickListenerWrapper clickListenerWrapper2 = clickListenerWrapper;
        final View view2 = view;
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.onClick(clickListenerWrapper2, view2);
            }
        });
    }

}
