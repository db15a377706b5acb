/*
 * Supplies the fields that ContinueStatement.decryptInts works in while synchronized on lock.
 * index walks the input, and v0 and v1 carry the two 32-bit halves of the block being processed.
 * It also supplies the round and schedule methods that decryptInts calls on those halves and on
 * its copy of the key table.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state of a string decoder, shared by its callers under the lock. The decoding step
 * itself is not in the tree: the cipher methods below keep their signatures and do no decoding,
 * so a string that needs them stays hidden and the path that reads it ends here.
 */
final class CipherState {
    static final Object lock = new Object();
    /**
     * LOCK aliases lock, so either can be used to guard these fields.
     */
    static final Object LOCK = lock;
    static int index;
    static int left;
    static int length;
    static int position;
    static int right;
    static int v0;
    static int v1;

    static int round(int x) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static int roundFunction(int x) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void schedule(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void expandKey(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void reverseKeys(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    private CipherState() {
    }
}
