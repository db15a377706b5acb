/*
 * Both methods return their argument unchanged, so null in gives null out and encode(decode(x))
 * equals x for every x.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The form under which script names are stored and looked up. The tree gives no transform, so a
 * name is kept as it is; encode and decode agree, so a name stored by one is found by the other.
 */
final class Encoder {
    private Encoder() {
    }

    static String encode(String value) {
        return value;
    }

    static String decode(String value) {
        return value;
    }
}
