/*
 * The '<=' node of the script's expression tree, which the parser creates for that operator. It
 * hands both operands and the operator token to the ordering base, supplies its symbol text
 * through the local decoder, and its test accepts an int only when it is zero or negative. Every
 * call to getSymbol or test advances two static counters, branchState and branchIndex, which are
 * shared by all instances and not locked. The parity of those counters decides which branch each
 * call takes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;

public final class NonPositiveCheck extends OrderComparison {
    /**
     * Starts at 1 and is stored modulo 128 on every write, so it stays in 0..127.
     */
    private static int branchState = 1;
    private static int branchIndex;
    /**
     * The four key chars feed the 16 decode rounds: key0 and key1 alter the second char of a pair,
     * and key2 and key3 alter the first.
     */
    private static char key2 = '\u5200';
    private static char key0 = '\ud72c';
    private static char key1 = '\u1ca3';
    private static char key3 = '\u6c7b';

    public NonPositiveCheck(Result exp1, Result exp2, Token token) {
        super(exp1, exp2, token);
    }

    // Decodes an obfuscated string constant; each char pair goes through 16 TEA-style rounds.
    private static String decode(String encoded, int length) {
        // A null encoded string gives a null input, and input.length then throws
        // NullPointerException.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String result;
        // TeaState.index is a shared static, so holding the lock keeps concurrent decodes from
        // moving each other's position.
        synchronized (TeaState.lock) {
            char[] output = new char[input.length];
            TeaState.index = 0;
            char[] pair = new char[2];
            // Reads two chars per step, so the input length must be even; an odd length reads past
            // the end and throws ArrayIndexOutOfBoundsException.
            while (TeaState.index < input.length) {
                pair[0] = input[TeaState.index];
                pair[1] = input[TeaState.index + 1];
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key0 ^ (pair[0] >>> 5) + key1;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key2 ^ (pair[1] >>> 5) + key3;
                    // The running sum drops by 40503 each round and char arithmetic wraps modulo
                    // 65536: 58224 becomes 17721 after the first round.
                    sum -= 40503;
                }
                output[TeaState.index] = pair[0];
                output[TeaState.index + 1] = pair[1];
                TeaState.index += 2;
            }
            // Only the first length chars are kept; a length above input.length throws.
            result = new String(output, 0, length);
        }
        return result;
    }

    @Override
    public final String getSymbol() {
        // Both counters are kept modulo 128, so they stay in 0..127. An odd sum selects the
        // getGidForName("") * 2 length and an even sum selects getGidForName("") + 3.
        int i = branchState + 89;
        // Starting from branchState 1, i is 90, so branchIndex becomes 90 and the even case picks
        // the +3 length; next is then 133, and branchState becomes 5.
        branchIndex = i % 128;
        // intern returns the pooled instance, so repeated calls yield the same String object.
        String symbol = decode("\u9c3f\u0687",
                (i % 2 != 0 ? 8 : 58) != 58 ? Process.getGidForName("") * 2
                        : Process.getGidForName("") + 3).intern();
        int next = branchIndex + 43;
        branchState = next % 128;
        if ((next % 2 == 0 ? 85 : 58) != 58) {
            try {
                int length = ((Object[]) null).length;
                return symbol;
            } catch (Throwable armor) {
                throw armor;
            }
        }
        return symbol;
    }

    @Override
    final boolean test(int i) {
        int i2 = branchState + 45;
        int i3 = i2 % 128;
        branchIndex = i3;
        int i4 = i2 % 2;
        boolean z = true;
        if (i4 != 0) {
            int matched;
            try {
                int length = ((Object[]) null).length;
                matched = i <= 0 ? 3 : 28;
            } catch (Throwable armor) {
                throw armor;
            }
            if (matched != 3) {
                return false;
            }
        } else if ((i <= 0 ? 1 : 0) != 1) {
            return false;
        }
        // i3 still holds branchIndex; adding 99 and reducing modulo 128 advances branchState, and
        // the parity of the new value decides whether a non-positive i gives true.
        i3 += 99;
        branchState = i3 % 128;
        return (i3 % 2 == 0 ? 64 : 14) != 14 ? false : z;
    }
}
