/*
 * Holds one eagerly built instance, reached through getInstance; isEnabled returns a constant true
 * with no field or setter behind it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Whether the SDK is on; script tokens are made only while it is. Nothing in the tree turns it
 * off, so it stays on.
 */
final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private SdkManager() {
    }

    static SdkManager getInstance() {
        return INSTANCE;
    }

    boolean isEnabled() {
        return true;
    }
}
