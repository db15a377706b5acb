package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Added to each proxy made by ProxyUtils, so isProxy can tell them apart.
 */
public interface ProxyMarker {
}
