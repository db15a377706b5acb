/*
 * Keeps class-wide int slots (blockIndex, index, left, right, v0, v1) next to int and int[]
 * methods that all throw UnsupportedOperationException with one fixed message. Whatever path
 * reaches any of these methods gets that exception instead of a value, and it propagates out
 * through the caller. Nothing in this class writes the fields, so they only change if callers
 * assign them while holding lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Scratch state of a string decoder, shared by its callers under the lock. The decoding step
 * itself is not in the tree: the cipher methods below keep their signatures and do no decoding,
 * so a string that needs them stays hidden and the path that reads it ends here.
 */
final class XteaState {
    static final Object lock = new Object();
    static int blockIndex;
    static int index;
    static int left;
    static int right;
    static int v0;
    static int v1;

    /**
     * The argument is never read; every call throws, so no return value can ever reach a caller.
     */
    static int round(int x) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static int roundFunction(int x) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static int feistel(int x) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static int mix(int x) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    /**
     * An overload of mix that takes an int[]; the argument's static type at the call site picks
     * this one over mix(int). Like the rest, it throws before touching the array.
     */
    static void mix(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void mixKeys(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void schedule(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void transform(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void transformKeys(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void reverseKeys(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    static void updateKeys(int[] keys) {
        throw new UnsupportedOperationException("the decoding step is not in the tree");
    }

    private XteaState() {
    }
}
