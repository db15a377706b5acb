/*
 * The row and column fields come in pairs, covering two positions. All are static, so only one
 * holder of lock can use them meaningfully at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class CipherContextB {
    static final Object lock = new Object();
    static int colA;
    static int colB;
    static int first;
    static int firstCol;
    static int firstRow;
    static int index;
    static int rowA;
    static int rowB;
    static int second;
    static int secondCol;
    static int secondRow;

    private CipherContextB() {
    }
}
