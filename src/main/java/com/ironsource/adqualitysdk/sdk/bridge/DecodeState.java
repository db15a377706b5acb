/*
 * Four static ints shared by every caller, so reads and writes belong inside synchronized (lock).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class DecodeState {
    static final Object lock = new Object();
    static int index;
    static int position;
    static int shift;
    static int temp;

    private DecodeState() {
    }
}
