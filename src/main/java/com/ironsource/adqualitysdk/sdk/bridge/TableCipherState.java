/*
 * LOCK aliases lock, so code locking on either name excludes the other; the counters default to
 * zero.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class TableCipherState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static int index;
    static int length;

    private TableCipherState() {
    }
}
