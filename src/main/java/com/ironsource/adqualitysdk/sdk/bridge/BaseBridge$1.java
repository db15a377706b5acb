/*
 * Adapts a bridge's status getter to the generic Function signature, ignoring the argument list
 * and call context and returning whatever getStatus yields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BaseBridge$1 implements BaseBridge.Function {
    private BaseBridge bridge;

    BaseBridge$1(BaseBridge baseBridge) {
        this.bridge = baseBridge;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.BaseBridge.Function
    public final Object apply(List<Object> list, CallContext callContext) {
        // The argument list and call context are ignored, so any list, including an empty one,
        // gives the same result.
        return this.bridge.getStatus();
    }
}
