/*
 * Implements the remainder operator for the expression tree; the ArithmeticOperation base receives
 * the operands, and apply gets their evaluated numbers. apply picks the numeric type of the result
 * from the operand types, and getSymbol builds the operator text through decode. decode reads a
 * backward chain of table entries under the shared CryptoState lock. The static counters
 * branchState and branchIndex are stepped modulo 128 on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.view.ViewConfiguration;

public final class ModuloExpression extends ArithmeticOperation {
    private static int branchIndex;
    private static int branchState = 1;
    /**
     * charBase, lengthBase and tableOffset are added to decode's arguments to get the first char,
     * the length and the table index.
     */
    private static int charBase = 1990010176;
    private static int lengthBase = 35;
    private static int tableOffset = 167559053;
    /**
     * Read only when byteTable is null.
     */
    private static short[] shortTable;
    private static byte[] byteTable = {-34};

    public ModuloExpression(Result exp1, Result exp2, Token token) {
        super(exp1, exp2, token);
    }

    // Decodes an obfuscated string constant; each char is derived from the previous one.
    private static String decode(int offset, int lengthDelta, int charDelta, byte mask, short shift) {
        String result;
        // CryptoState holds the static position, mask and previous-char fields, so the whole
        // decode must run under its lock.
        synchronized (CryptoState.lock) {
            StringBuilder builder = new StringBuilder();
            int base = lengthBase;
            int length = lengthDelta + base;
            int zero = 0;
            int fromTable;
            // A computed length of -1 means the real length is stored in the table entry at
            // tableOffset + offset.
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[tableOffset + offset] + base);
                } else {
                    length = (short) (shortTable[tableOffset + offset] + base);
                }
            }
            // A zero or negative length skips the loop and gives an empty string.
            if (length > 0) {
                // Reading starts at the far end of the run and goes backwards; one extra step is
                // added when the first slot held the length.
                CryptoState.position = offset + length - 2 + tableOffset + (fromTable != 0 ? 1 : zero);
                CryptoState.mask = mask;
                CryptoState.current = (char) (charDelta + charBase);
                builder.append(CryptoState.current);
                CryptoState.previous = CryptoState.current;
                CryptoState.count = 1;
                while (CryptoState.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[CryptoState.position--];
                        // Each char is the previous char plus the shifted table value XORed with
                        // mask, so any wrong entry also changes every char after it.
                        CryptoState.current = (char) (CryptoState.previous + ((byte) (value + shift) ^ CryptoState.mask));
                    } else {
                        short value = shortTable[CryptoState.position--];
                        CryptoState.current = (char) (CryptoState.previous + ((short) (value + shift) ^ CryptoState.mask));
                    }
                    builder.append(CryptoState.current);
                    CryptoState.previous = CryptoState.current;
                    CryptoState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    @Override
    public final Number apply(Number exp1, Number exp2) {
        // Double wins: if either operand is a Double the result is a double remainder, e.g. 7.5 %
        // 2 gives 1.5, and a zero divisor gives NaN instead of an exception.
        if (!(exp1 instanceof Double)) {
            int i = branchState + 105;
            int index = i % 128;
            branchIndex = index;
            if (i % 2 != 0) {
                boolean z = exp2 instanceof Double;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable armor) {
                    throw armor;
                }
                if (z) {
                    return exp1.doubleValue() % exp2.doubleValue();
                }
            } else if ((exp2 instanceof Double ? 84 : 63) != 63) {
                return exp1.doubleValue() % exp2.doubleValue();
            }
            if (!(exp1 instanceof Long)) {
                index += 123;
                branchState = index % 128;
                int parity = index % 2;
                // When neither operand is a Long the remainder is taken as int, so 7 % 3 gives
                // Integer 1; Java keeps the dividend's sign, so -7 % 3 gives -1, and a zero
                // divisor throws ArithmeticException.
                if ((exp2 instanceof Long ? 3 : 85) == 85) {
                    Integer remainder = exp1.intValue() % exp2.intValue();
                    int next = branchIndex + 41;
                    branchState = next % 128;
                    int nextParity = next % 2;
                    return remainder;
                }
            }
            // If either operand is a Long, both are widened to long, e.g. 7L % 2 gives Long 1.
            Long remainder = exp1.longValue() % exp2.longValue();
            int next = branchState + 67;
            branchIndex = next % 128;
            int nextParity = next % 2;
            return remainder;
        }
        return exp1.doubleValue() % exp2.doubleValue();
    }

    @Override
    public final String getSymbol() {
        int i = branchState + 117;
        branchIndex = i % 128;
        int parity = i % 2;
        long elapsedCpuTime = Process.getElapsedCpuTime();
        // The sign of the elapsed CPU time moves the table offset by -1, 0 or +1; the other
        // arguments come from Color, ViewConfiguration and thread priority values.
        String symbol = decode(-167559052 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                Color.green(0) - 36,
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1990010139,
                (byte) (ViewConfiguration.getTapTimeout() >> 16),
                (short) (-84 - ((Process.getThreadPriority(0) + 20) >> 6))).intern();
        int next = branchState + 41;
        branchIndex = next % 128;
        int nextParity = next % 2;
        return symbol;
    }
}
