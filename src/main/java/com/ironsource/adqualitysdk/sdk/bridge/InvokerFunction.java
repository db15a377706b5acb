/*
 * Exposes a stored script action as an Invocable: each call runs the action with the captured
 * session and scope and returns the unwrapped value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class InvokerFunction implements Invocable {
    private Action function;
    private CallSession session;
    private Scope scope;

    InvokerFunction(Action action, CallSession session, Scope frame) {
        function = action;
        this.session = session;
        scope = frame;
    }

    @Override
    public final Object call(List<Object> list) {
        return function.execute(session, scope, list).getValue();
    }
}
