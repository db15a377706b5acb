/*
 * Static fields shared by every caller of one decoder, so any use of index or length must hold
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class ReverseCipherState {
    static final Object lock = new Object();
    static int index;
    static int length;

    private ReverseCipherState() {
    }
}
