/*
 * Static int fields that a decoding routine uses as scratch; callers must hold lock while reading
 * or writing them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class InOut {
    static final Object lock = new Object();
    static int first;
    static int firstColumn;
    static int firstRow;
    static int position;
    static int second;
    static int secondColumn;
    static int secondRow;

    private InOut() {
    }
}
