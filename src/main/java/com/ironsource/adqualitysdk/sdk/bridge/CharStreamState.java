/*
 * LOCK is the same object as lock, so code synchronizing on either excludes the other from these
 * static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Scratch state of a string decoder, shared by its callers under the lock. */
final class CharStreamState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static char currentChar;
    static int index;
    static int position;
    static char previousChar;
    static int xorKey;

    private CharStreamState() {
    }
}
