/*
 * Wraps a script-supplied int with no range check, so any number, negative included, is accepted.
 * fromInt makes a new object on each call, and toJsonValue returns the int boxed as an Integer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A target of a bridge request (JsonBridgeRequest), given by scripts as a number. The tree does not
 * name the targets, so each number is its own target and stands in the request's JSON as itself.
 */
final class BridgeTarget {
    private int value;

    private BridgeTarget(int value) {
        this.value = value;
    }

    static BridgeTarget fromInt(int value) {
        return new BridgeTarget(value);
    }

    final Object toJsonValue() {
        return value;
    }
}
