/*
 * Supplies the user id, the device id and its type, and whether test mode is on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The ids and mode the SDK reports the device with; given by the part that starts the SDK. */
interface DeviceSettings {
    String getUserId();

    String getDeviceId();

    String getDeviceIdType();

    boolean isTestMode();
}
