package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class InvokerFunction implements Invocable {
    private Action function;
    private CallSession context;
    private Scope handler;

    InvokerFunction(Action action, CallSession session, Scope frame) {
        function = action;
        context = session;
        handler = frame;
    }

    @Override
    public final Object call(List<Object> list) {
        return function.execute(context, handler, list).getValue();
    }
}
