package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class GestureListener
extends GestureDetector.SimpleOnGestureListener {
    final Action action;
    final CallSession callContext;
    final Scope frame;
    private WebViewBindings owner;
    private List args;
    private boolean async;

    GestureListener(WebViewBindings webViewBindings, List list, boolean bl, Action action, CallSession callContext2, Scope frame) {
        this.owner = webViewBindings;
        this.args = list;
        this.async = bl;
        this.action = action;
        this.callContext = callContext2;
        this.frame = frame;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        List list = WebViewBindings.joinArgs(this.args, new Object[]{this, motionEvent});
        if (this.async) {
            return this.action.execute(this.callContext, this.frame, list).asBoolean();
        }
        this.frame.post(new GestureTask(this, list));
        return false;
    }
}
