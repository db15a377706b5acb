/*
 * The callback carries no data, so a listener reads the ready state itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Told once what it waits for (the app context, the configuration) is ready. */
public interface ResultListener {
    void onResult();
}
