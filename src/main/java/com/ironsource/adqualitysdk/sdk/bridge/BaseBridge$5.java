/*
 * Adapts an update to the Function signature: it pulls a String argument from the call, applies it
 * to the bridge, then returns the bridge's current value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BaseBridge$5 implements BaseBridge.Function {
    private BaseBridge bridge;

    BaseBridge$5(BaseBridge baseBridge) {
        this.bridge = baseBridge;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.BaseBridge.Function
    public final Object apply(List<Object> list, CallContext callContext) {
        // findArgument selects the argument by type, so the String may sit anywhere in the list
        // rather than first.
        this.bridge.update((String) BaseBridge.findArgument(list, String.class));
        // Read after update, so the caller gets the value as it stands once the update has run.
        return BaseBridge.currentValue(this.bridge);
    }
}
