/*
 * Two static counters behind one monitor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class DecoderState {
    static final Object lock = new Object();
    /**
     * Same object as lock, so synchronizing on either name excludes the other.
     */
    static final Object LOCK = lock;
    static int counter;
    static int index;

    private DecoderState() {
    }
}
