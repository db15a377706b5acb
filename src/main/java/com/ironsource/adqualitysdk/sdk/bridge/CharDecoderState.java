/*
 * The row and column fields come in pairs, covering two characters at once. LOCK aliases lock, so
 * synchronizing on either gives the same exclusion. Every field is static, so decodes on different
 * threads share them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class CharDecoderState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static int c1;
    static int c2;
    static int charA;
    static int charB;
    static int col1;
    static int col2;
    static int colA;
    static int colB;
    static int first;
    static int firstColumn;
    static int firstRow;
    static int index;
    static int r1;
    static int r2;
    static int rowA;
    static int rowB;
    static int second;
    static int secondColumn;
    static int secondRow;

    private CharDecoderState() {
    }
}
