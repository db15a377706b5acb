/*
 * Two callbacks, entered and then exited, for one watched activity; the interface holds no state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told by a BaseTaskMonitor when the watched activity has stayed on top for the configured time,
 * and when another activity replaces it after that.
 */
public interface TaskMonitorListener {
    void onTargetActivityEntered();

    void onTargetActivityExited();
}
