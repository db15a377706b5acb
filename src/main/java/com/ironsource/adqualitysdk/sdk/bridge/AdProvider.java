/*
 * Defines one ad network: its ad class, host, path, config pair and tracker factory.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface AdProvider {
    Adapter createTracker(AdCallback adCallback);

    Class getAdClass();

    String getHostName();

    String getPath();

    ProviderConfig.ConfigPair getPair();
}
