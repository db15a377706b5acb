/*
 * current and index are static and shared by every caller; the private constructor stops
 * instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class CipherState1 {
    static final Object lock = new Object();
    static char current;
    static int index;

    private CipherState1() {
    }
}
