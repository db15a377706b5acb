/*
 * Deferred half of AttachStateListener: when the scope runs this task, doWork executes the chosen
 * action with the listener's session and scope and the argument list built when the event arrived.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class AttachStateTask
extends SafeTask {
    private AttachStateListener owner;
    private Action action;
    private List args;

    AttachStateTask(AttachStateListener attachStateListener, Action action, List list) {
        this.owner = attachStateListener;
        this.action = action;
        this.args = list;
    }

    @Override
    public final void doWork() {
        this.action.execute(this.owner.session, this.owner.frame, this.args);
    }
}
