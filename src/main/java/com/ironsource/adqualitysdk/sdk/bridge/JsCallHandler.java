/*
 * Contract for handling a named call given arguments, a context and a session.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface JsCallHandler {
   Object handle(String name, List<Object> args, CallContext context, CallSession runtime);
}
