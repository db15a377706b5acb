package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class TaskWrapper
implements Task {
    private List args;
    private Action action;
    private CallSession callContext;
    private Scope frame;

    TaskWrapper(List args, Action action, CallSession callContext, Scope frame) {
        this.args = args;
        this.action = action;
        this.callContext = callContext;
        this.frame = frame;
    }

    @Override
    public final void execute() {
        this.args.add(0, this);
        this.action.execute(this.callContext, this.frame, this.args);
        this.args.remove(0);
    }
}
