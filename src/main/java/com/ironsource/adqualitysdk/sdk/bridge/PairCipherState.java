/*
 * No instance can be made because the constructor is private, so all state lives in static fields
 * that carry over between decodes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class PairCipherState {
    static final Object lock = new Object();
    static int first;
    static int firstCol;
    static int firstColumn;
    static int firstRow;
    static int index;
    static int second;
    static int secondCol;
    static int secondColumn;
    static int secondRow;

    private PairCipherState() {
    }
}
