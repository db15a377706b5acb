/*
 * Single-callback interface invoked once the network session is open.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Told when the network session opens. */
public interface Listener {
    void onReady();
}
