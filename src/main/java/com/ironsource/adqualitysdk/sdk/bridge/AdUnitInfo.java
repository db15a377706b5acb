/*
 * Holds three strings fixed at construction and hands them back unchanged through its getters.
 * Only code in this package can make one, because the constructor is package-private.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An ad unit as a script module sees it: the tag its logs go under, and the device id and package
 * name it reports with.
 */
public final class AdUnitInfo {
    private final String tag;
    private final String deviceId;
    private final String packageName;

    /**
     * Values are stored exactly as given, null included, with no check.
     */
    AdUnitInfo(String tag, String deviceId, String packageName) {
        this.tag = tag;
        this.deviceId = deviceId;
        this.packageName = packageName;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
