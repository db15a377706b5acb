/*
 * One string constant whose value equals its own name; instances cannot be made.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Keys of event fields that the SDK names in the open. */
final class EventKeys {
    /** The session time SessionTimer writes into an event. */
    static final String ELAPSED_TIME = "ELAPSED_TIME";

    private EventKeys() {
    }
}
