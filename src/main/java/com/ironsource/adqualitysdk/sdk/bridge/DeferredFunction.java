/*
 * Runs a stored script action later as a SafeTask, passing the task itself as the action's first
 * argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredFunction extends SafeTask {
    private Action function;
    private CallSession session;
    private Scope scope;
    private List args;

    DeferredFunction(List list, Action action, CallSession session, Scope frame) {
        args = list;
        function = action;
        this.session = session;
        scope = frame;
    }

    @Override
    public final void doWork() {
        // The list is the caller's own reference, not a copy, so this insertion is visible to
        // anyone holding it while execute runs.
        args.add(0, this);
        function.execute(session, scope, args);
        // Removing the head restores the list so the next run inserts at a clean front.
        args.remove(0);
    }
}
