/*
 * Contract for invoking a named call in a scope with arguments and a session.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface JsCallInvoker {
   Object invoke(Scope scope, String name, List<Object> args, CallSession runtime);
}
