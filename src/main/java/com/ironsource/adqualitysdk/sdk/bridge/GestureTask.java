/*
 * Runs a GestureListener's action later on the scope, using the argument list captured when the
 * tap was confirmed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class GestureTask
extends SafeTask {
    private GestureListener owner;
    private List args;

    GestureTask(GestureListener gestureListener, List list) {
        this.owner = gestureListener;
        this.args = list;
    }

    @Override
    public final void doWork() {
        this.owner.action.execute(this.owner.session, this.owner.frame, this.args);
    }
}
