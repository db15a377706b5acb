/*
 * Forwards each received broadcast to a script action, with this receiver, the context and the
 * intent placed before the bound arguments. In inline mode onReceive runs the action directly.
 * Otherwise it posts a BroadcastTask, which later calls the static dispatch with the same pieces.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class BroadcastListener
extends BroadcastReceiver {
    final Action action;
    final CallSession session;
    final Scope frame;
    final List args;
    private WebViewBindings owner;
    private boolean runInline;

    BroadcastListener(WebViewBindings webViewBindings, boolean runInline, Action action, CallSession session, Scope frame, List args) {
        this.owner = webViewBindings;
        this.runInline = runInline;
        this.action = action;
        this.session = session;
        this.frame = frame;
        this.args = args;
    }

    /**
     * Builds the argument list when it is called, so for a posted broadcast the bound arguments
     * are read at run time rather than at receipt.
     */
    static void dispatch(BroadcastListener broadcastListener, Action action, CallSession session, Scope frame, List list, Context context, Intent intent) {
        action.execute(session, frame, WebViewBindings.joinArgs(list, new Object[]{broadcastListener, context, intent}));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.runInline) {
            this.action.execute(this.session, this.frame, WebViewBindings.joinArgs(this.args, new Object[]{this, context, intent}));
        } else {
            this.frame.post(new BroadcastTask(this, context, intent));
        }
    }
}
