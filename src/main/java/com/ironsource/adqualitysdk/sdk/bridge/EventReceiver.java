/*
 * Single callback taking the event as a JSONObject; implementations receive each generated event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** Told of each event the SDK generates. */
interface EventReceiver {
    void onEventReceived(JSONObject event);
}
