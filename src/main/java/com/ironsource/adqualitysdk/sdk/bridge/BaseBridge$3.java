/*
 * Adapts BaseBridge.lookup to the Function signature, taking the first call argument as the lookup
 * key and returning the lookup result unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BaseBridge$3 implements BaseBridge.Function {
    private BaseBridge bridge;

    BaseBridge$3(BaseBridge baseBridge) {
        this.bridge = baseBridge;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.BaseBridge.Function
    public final Object apply(List<Object> list, CallContext callContext) {
        // The first argument must exist and be a String: an empty list throws
        // IndexOutOfBoundsException and any other type throws ClassCastException.
        return BaseBridge.lookup(this.bridge, (String) list.get(0));
    }
}
