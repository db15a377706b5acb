/*
 * left, right and index are static ints. Decodes on two threads must therefore not overlap, or one
 * would overwrite the other's halves.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state of a string decoder, shared by its callers under the lock. The decoding step
 * itself is not in the tree: the cipher methods below keep their signatures and do no decoding,
 * so a string that needs them stays hidden and the path that reads it ends here.
 */
final class BlockCipherState {
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    /**
     * Always throws UnsupportedOperationException, so any caller stops here before producing text.
     */
    static int feistel(int x) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void reverseKeys(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    private BlockCipherState() {
    }
}
