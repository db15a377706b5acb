/*
 * Keeps one process-wide instance holding a volatile enabled flag and a lazily made
 * AdQualityManager. getManager is synchronized, so concurrent first calls still share a single
 * manager.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The SDK's switch as the manager sets it. While it is on, the touch overlay takes itself off and
 * new ad units are not started. Nothing in the tree sets it, so it stays off.
 */
final class SdkState {
    private static final SdkState INSTANCE = new SdkState();
    /**
     * Volatile so a read on any thread sees the latest write without a lock; it starts false.
     */
    private volatile boolean enabled;
    private AdQualityManager manager;

    private SdkState() {
    }

    static SdkState getInstance() {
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
