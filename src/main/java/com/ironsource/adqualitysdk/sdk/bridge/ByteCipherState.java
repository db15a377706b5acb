/*
 * LOCK is the same object as lock, so synchronizing on either excludes the other. The char and int
 * fields are static scratch shared by all callers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class ByteCipherState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static char current;
    static int index;
    static char previous;
    static int step;
    static int xorKey;

    private ByteCipherState() {
    }
}
