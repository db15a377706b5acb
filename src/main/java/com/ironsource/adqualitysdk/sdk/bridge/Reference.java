/*
 * Holds only constants, and its private constructor keeps it from being instantiated.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Names the SDK's broadcasts use. */
final class Reference {
    /** The intent extra that carries a broadcast's JSON text. */
    static final String EXTRA_JSON = "EXTRA_JSON";

    private Reference() {
    }
}
