/*
 * LOCK is the same object as lock, so synchronizing on either name guards these fields together.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class StreamDecoderState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static char current;
    static int index;
    static int key;
    static int position;
    static char previous;

    private StreamDecoderState() {
    }
}
