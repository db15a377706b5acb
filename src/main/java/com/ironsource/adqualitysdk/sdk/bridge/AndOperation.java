/*
 * Represents a logical AND node in an expression tree. evaluate resolves the left operand first.
 * Because Java's && short-circuits, it resolves the right operand only when the left is true, and
 * it wraps the outcome in a Value. getSymbol builds its operator text at run time through
 * CCtoCHAR. CCtoCHAR runs each pair of ints through a 16-round Feistel network keyed by
 * keySchedule, holding the lock it shares with every other user of CipherState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class AndOperation extends BinaryExpression {

    private static int secondaryCounter;

    private static int primaryCounter = 1;

    /**
     * Eighteen round keys: entries 0 to 15 feed the rounds, and 16 and 17 are xored into the
     * halves afterwards. Decoding passes only a clone of this array to reverseKeys.
     */
    private static int[] keySchedule = {-725388012, -435470130, 1116201248, 2008220363, 1062664116, 83844054,
            2081520528, -65806949, 1572692699, 554170028, 1638438544, -1256234744, -1486726552, 385442370,
            -1729252446, 1852745533, -371986328, -540654750};

    public AndOperation(Result left, Result right, Token operator) {
        super(left, right, operator);
    }

    // Decodes an obfuscated string with a 16-round Feistel cipher over pairs of ints.
    private static String CCtoCHAR(int[] input, int length) {
        String result;
        // CipherState keeps index, left and right in shared static fields, so the whole decode
        // must run under its lock. Without it, two threads decoding at once would overwrite each
        // other's halves.
        synchronized (CipherState.LOCK) {
            char[] buffer = new char[4];
            // Input is consumed two ints at a time, and each pair yields four chars, so input must
            // have an even length. An odd length reads past the end at index + 1. Example: two
            // ints fill a four-char array, which is later cut to length.
            char[] decrypted = new char[input.length << 1];
            int[] key = (int[]) keySchedule.clone();
            CipherState.index = 0;
            while (CipherState.index < input.length) {
                buffer[0] = (char) (input[CipherState.index] >> 16);
                buffer[1] = (char) input[CipherState.index];
                buffer[2] = (char) (input[CipherState.index + 1] >> 16);
                buffer[3] = (char) input[CipherState.index + 1];
                CipherState.left = (buffer[0] << 16) + buffer[1];
                CipherState.right = (buffer[2] << 16) + buffer[3];
                CipherState.reverseKeys(key);
                for (int r = 0; r < 16; r++) {
                    CipherState.right = CipherState.round(CipherState.left ^= key[r]) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // Undoes the swap made by the loop's final round, before the last two keys are
                // xored into the halves.
                int swap = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap;
                CipherState.right = swap ^ key[16];
                CipherState.left ^= key[17];
                int outLeft = CipherState.left;
                int outRight = CipherState.right;
                buffer[0] = (char) (CipherState.left >>> 16);
                buffer[1] = (char) CipherState.left;
                buffer[2] = (char) (CipherState.right >>> 16);
                buffer[3] = (char) CipherState.right;
                CipherState.reverseKeys(key);
                decrypted[CipherState.index << 1] = buffer[0];
                decrypted[(CipherState.index << 1) + 1] = buffer[1];
                decrypted[(CipherState.index << 1) + 2] = buffer[2];
                decrypted[(CipherState.index << 1) + 3] = buffer[3];
                CipherState.index += 2;
            }
            // Only the first length chars are kept, so trailing chars of the final block are
            // dropped. A length above twice the input size throws here.
            result = new String(decrypted, 0, length);
        }
        return result;
    }

    @Override
    public final String getSymbol() {
        int i = primaryCounter + 119;
        secondaryCounter = i % 128;
        // The shift term is zero whenever the fading-edge length is below 65536, which gives a
        // length of 2. The decoded text is interned, so repeated calls share one instance.
        String intern = CCtoCHAR(new int[]{-1729743104, -1002119115}, 2 - (ViewConfiguration.getFadingEdgeLength() >> 16))
                .intern();
        int i2 = primaryCounter + 35;
        secondaryCounter = i2 % 128;
        return intern;
    }

    @Override
    public final Value evaluate(CallSession context, Scope scope) {
        return new Value(getLeft().resolve(context, scope).asBoolean() && getRight().resolve(context, scope).asBoolean());
    }
}
