/*
 * A process-wide singleton read through volatile fields, so readers on any thread see the latest
 * values without locking. Only the listener queue takes a lock, the list's own. Nothing in this
 * class sets initialized, so addListener queues every listener and the queue is never told from
 * here.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's remote configuration as its readers see it: whether it has arrived, whether the SDK is
 * enabled by it, the SDK key and the WebView settings (Config). Listeners are told when it arrives.
 * The part that fetches it and hands it over (the manager) is not in the tree, so until then it
 * stays not initialized, not enabled, without a key and with Config's defaults.
 */
final class ConfigSource {
    private static final ConfigSource INSTANCE = new ConfigSource();
    private final List<ResultListener> listeners = new ArrayList<>();
    private volatile boolean initialized;
    private volatile boolean enabled;
    private volatile String sdkKey;
    private volatile Config config = new Config();

    private ConfigSource() {
    }

    static ConfigSource getInstance() {
        return INSTANCE;
    }

    /** A listener added after the configuration arrived is told at once. */
    final void addListener(ResultListener listener) {
        // The flag test and the enqueue happen as one step with respect to any other code holding
        // the same list lock.
        synchronized (this.listeners) {
            if (!this.initialized) {
                this.listeners.add(listener);
                return;
            }
        }
        // Runs outside the lock, so the callback can call back into this object freely.
        listener.onResult();
    }

    final boolean isInitialized() {
        return this.initialized;
    }

    final boolean isEnabled() {
        return this.enabled;
    }

    final String getSdkKey() {
        return this.sdkKey;
    }

    final Config getConfig() {
        return this.config;
    }
}
