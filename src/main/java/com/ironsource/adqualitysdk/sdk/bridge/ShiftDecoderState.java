/*
 * The current, index and shift counters start at zero; the private constructor forbids instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class ShiftDecoderState {
    static final Object lock = new Object();
    static int current;
    static int index;
    static int shift;

    private ShiftDecoderState() {
    }
}
