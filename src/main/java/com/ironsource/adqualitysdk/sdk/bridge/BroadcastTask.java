/*
 * Keeps one broadcast's context and intent so onReceive can return at once. doWork later passes
 * them, with the listener's action, session, scope and bound arguments, to
 * BroadcastListener.dispatch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

final class BroadcastTask
extends SafeTask {
    private BroadcastListener owner;
    private Context context;
    private Intent intent;

    BroadcastTask(BroadcastListener broadcastListener, Context context, Intent intent) {
        this.owner = broadcastListener;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void doWork() {
        BroadcastListener.dispatch(this.owner, this.owner.action, this.owner.session, this.owner.frame, this.owner.args, this.context, this.intent);
    }
}
