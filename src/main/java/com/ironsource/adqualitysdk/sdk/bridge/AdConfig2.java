package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The SDK's switch as the manager sets it. While it is on, the touch overlay takes itself off and
 * new ad units are not started. The manager (not in the tree yet) sets it; until then it is off.
 */
final class AdConfig2 {
    private static final AdConfig2 INSTANCE = new AdConfig2();
    private volatile boolean enabled;

    private AdConfig2() {
    }

    static AdConfig2 getInstance() {
        return INSTANCE;
    }

    final boolean isEnabled() {
        return this.enabled;
    }
}
