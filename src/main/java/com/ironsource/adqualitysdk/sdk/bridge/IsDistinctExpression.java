/*
 * Implements a comparison operator whose two operand expressions go to the ComparisonOperation
 * base. matches compares two values by reference, and test turns an integer into a boolean. Every
 * method steps the static counters branchState and branchIndex modulo 128, and their parity picks
 * between paths. getSymbol gets the operator text by running a string constant through decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class IsDistinctExpression extends ComparisonOperation {
    private static long xorKey = 7712052635230817070L;
    /**
     * Counters shared by all instances; each update stores a sum of non-negative values modulo
     * 128, so both stay in 0..127.
     */
    private static int branchState = 1;
    private static int branchIndex;

    public IsDistinctExpression(Result exp1, Result exp2, Token token) {
        super(exp1, exp2, token);
    }

    // Decodes an obfuscated string constant; the first four chars only seed the XOR stream.
    private static String decode(String encoded, int modifier) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String result;
        // CryptoUtil.index and offset are static fields, so the lock keeps concurrent decodes from
        // overwriting each other's loop position.
        synchronized (CryptoUtil.lock) {
            char[] chars = CryptoUtil.unpack(xorKey, input, modifier);
            CryptoUtil.index = 4;
            while (CryptoUtil.index < chars.length) {
                CryptoUtil.offset = CryptoUtil.index - 4;
                // Each char after the seed is XORed with the seed char at index % 4 and with
                // (index - 4) * xorKey cut to 16 bits, so the first output char gets a zero offset
                // term.
                chars[CryptoUtil.index] = (char) (int) (chars[CryptoUtil.index] ^ chars[CryptoUtil.index % 4] ^ CryptoUtil.offset * xorKey);
                CryptoUtil.index++;
            }
            // The result is four chars shorter than the unpacked array.
            result = new String(chars, 4, chars.length - 4);
        }
        return result;
    }

    @Override
    public final String getSymbol() {
        int i = branchIndex + 115;
        branchState = i % 128;
        // The modifier depends on the parity of i; both forms come from the device's minimum fling
        // velocity.
        String symbol = decode("\u228d\u22ac\u2adb\u61c8\udcd8\u1a87",
                (i % 2 == 0 ? 1 : 0) != 0 ? ViewConfiguration.getMinimumFlingVelocity() % 93
                        : ViewConfiguration.getMinimumFlingVelocity() >> 16).intern();
        int next = branchIndex + 125;
        branchState = next % 128;
        int parity = next % 2;
        return symbol;
    }

    @Override
    final boolean test(int i) {
        int i2 = branchState + 35;
        int i3 = i2 % 128;
        branchIndex = i3;
        // When i2 is even, this path returns true exactly when i is nonzero and false for zero.
        if ((i2 % 2 != 0 ? 9 : 48) != 9) {
            if (i != 0) {
                return true;
            }
        } else {
            int matched;
            try {
                int length = ((Object[]) null).length;
                matched = i != 0 ? 87 : 11;
            } catch (Throwable armor) {
                throw armor;
            }
            if (matched == 87) {
                return true;
            }
        }
        i3 += 125;
        branchState = i3 % 128;
        int parity = i3 % 2;
        return false;
    }

    @Override
    final boolean matches(Object x, Object y) {
        boolean z = false;
        // This compares references, not equals, so two equal but distinct objects count as
        // different; the same reference falls through to false.
        if ((x != y ? 27 : 35) != 35) {
            int i = branchIndex + 67;
            branchState = i % 128;
            // For different references the answer follows the parity of branchIndex + 67: odd
            // gives true, even gives false, e.g. branchIndex 0 gives 67, so true.
            return (i % 2 == 0 ? 31 : 19) != 31 ? true : z;
        }
        int i = branchIndex + 101;
        branchState = i % 128;
        int parity = i % 2;
        return false;
    }
}
