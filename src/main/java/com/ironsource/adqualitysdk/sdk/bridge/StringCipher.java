/*
 * Holds shared counters guarded by lock, beside two static methods with the same signature. Both
 * prepare and transform always throw UnsupportedOperationException, so any caller gets that
 * exception and never a char array.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state of a string decoder, shared by its callers under the lock. The decoding step
 * itself is not in the tree: the cipher methods below keep their signatures and do no decoding,
 * so a string that needs them stays hidden and the path that reads it ends here.
 */
final class StringCipher {
    static final Object lock = new Object();
    static int index;
    static int position;
    static int temp;

    static char[] prepare(long key, char[] chars, int length) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static char[] transform(long key, char[] chars, int length) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    private StringCipher() {
    }
}
