package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The SDK's switch as the manager sets it. While it is on, the touch overlay takes itself off and
 * new ad units are not started. Nothing in the tree sets it, so it stays off.
 */
final class AdConfig2 {
    private static final AdConfig2 INSTANCE = new AdConfig2();
    private volatile boolean enabled;
    private AdQualityManager manager;

    private AdConfig2() {
    }

    static AdConfig2 getInstance() {
        return INSTANCE;
    }

    final boolean isEnabled() {
        return this.enabled;
    }

    /** The SDK's one manager, made on first use. */
    final synchronized AdQualityManager getManager() {
        if (this.manager == null) {
            this.manager = new AdQualityManager();
        }
        return this.manager;
    }
}
