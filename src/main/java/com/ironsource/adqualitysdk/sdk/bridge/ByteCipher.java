/*
 * Transforms a two-word block with a Feistel network. Each round XORs one half with a subkey,
 * looks up its four bytes in four tables and folds the result into the other half. The last two
 * subkeys then whiten the output. When forward is false, the subkey array is reversed in place for
 * the call and reversed back afterwards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ByteCipher {
    /**
     * Swaps pairs from both ends toward the middle, so an odd-length array keeps its middle
     * element where it is.
     */
    private static void reverseInPlace(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int temp = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = temp;
        }
    }

    // Feistel block transform with four substitution boxes; the subkeys are used in reverse when forward is false.
    public static void decryptBlock(int left, int right, boolean forward, int rounds, int[] subkeys, int[][] sBoxes, int[] out) {
        if (!forward)
            reverseInPlace(subkeys);
        int round = 0;
        while (round < rounds) {
            int mixed = left ^ subkeys[round];
            // The unsigned shift keeps the top-byte index in 0..255 even when mixed is negative,
            // and the other bytes are masked to the same range.
            int sum = sBoxes[0][mixed >>> 24] + sBoxes[1][(mixed >>> 16) & 255];
            left = right ^ ((sBoxes[2][(mixed >>> 8) & 255] ^ sum) + sBoxes[3][mixed & 255]);
            round++;
            right = mixed;
        }
        // subkeys needs at least rounds entries and at least two, or the indexing throws. The
        // halves are swapped on output.
        int outRight = left ^ subkeys[subkeys.length - 2];
        int outLeft = right ^ subkeys[subkeys.length - 1];
        if (!forward)
            reverseInPlace(subkeys);
        out[0] = outLeft;
        out[1] = outRight;
    }
}
