package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredFunction extends SafeTask {
    private Action function;
    private CallSession context;
    private Scope handler;
    private List args;

    DeferredFunction(List list, Action action, CallSession session, Scope frame) {
        args = list;
        function = action;
        context = session;
        handler = frame;
    }

    @Override
    public final void doWork() {
        args.add(0, this);
        function.execute(context, handler, args);
        args.remove(0);
    }
}
