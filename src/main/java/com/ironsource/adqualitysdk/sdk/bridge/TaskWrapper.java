/*
 * Adapts a script action to Task: execute puts this wrapper at the front of the stored list for
 * the length of the call and removes it afterwards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class TaskWrapper
implements Task {
    private List args;
    private Action action;
    private CallSession session;
    private Scope frame;

    TaskWrapper(List args, Action action, CallSession session, Scope frame) {
        this.args = args;
        this.action = action;
        this.session = session;
        this.frame = frame;
    }

    @Override
    public final void execute() {
        this.args.add(0, this);
        this.action.execute(this.session, this.frame, this.args);
        // Restores the list to its bound contents, so the next execute starts from the same
        // arguments.
        this.args.remove(0);
    }
}
