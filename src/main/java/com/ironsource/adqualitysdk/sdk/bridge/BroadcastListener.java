package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class BroadcastListener
extends BroadcastReceiver {
    final Action action;
    final CallSession callContext;
    final Scope frame;
    final List args;
    private WebViewBindings owner;
    private boolean async;

    BroadcastListener(WebViewBindings webViewBindings, boolean async, Action action, CallSession callContext, Scope frame, List args) {
        this.owner = webViewBindings;
        this.async = async;
        this.action = action;
        this.callContext = callContext;
        this.frame = frame;
        this.args = args;
    }

    static void dispatch(BroadcastListener broadcastListener, Action action, CallSession callContext, Scope frame, List list, Context context, Intent intent) {
        action.execute(callContext, frame, WebViewBindings.joinArgs(list, new Object[]{broadcastListener, context, intent}));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.async) {
            this.action.execute(this.callContext, this.frame, WebViewBindings.joinArgs(this.args, new Object[]{this, context, intent}));
        } else {
            this.frame.post(new BroadcastTask(this, context, intent));
        }
    }
}
