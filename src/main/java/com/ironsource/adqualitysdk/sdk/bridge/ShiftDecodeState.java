/*
 * One static index, zero by default, plus its lock; instances cannot be made.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class ShiftDecodeState {
    static final Object lock = new Object();
    static int index;

    private ShiftDecodeState() {
    }
}
