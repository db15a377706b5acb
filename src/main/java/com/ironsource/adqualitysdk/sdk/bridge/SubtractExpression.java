/*
 * Implements subtraction for the expression tree; the ArithmeticOperation base holds the operands,
 * and apply gets their evaluated numbers. apply picks double, long or int arithmetic from the
 * operand types. getSymbol makes the operator text by calling decode, a multiply-with-carry
 * keystream whose working arrays are copied from its arguments and whose loop index lives in
 * CipherState2 under its lock. The static counters branchIndex and branchState are stepped modulo
 * 128 on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.View;

public final class SubtractExpression extends ArithmeticOperation {
    private static char maskChar = '\u0718';
    private static int branchIndex;
    private static int branchState = 1;
    private static int maskInt;
    private static long maskLong;

    public SubtractExpression(Result exp1, Result exp2, Token token) {
        super(exp1, exp2, token);
    }

    // Decodes an obfuscated string constant with a multiply-with-carry keystream.
    private static String decode(String data, String seed, String state, int stateDelta, char seedMask) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        String result;
        synchronized (CipherState2.lock) {
            // Seed and state are cloned so the caller's strings stay unchanged; a null seed or
            // state cannot be decoded.
            char[] keys = (char[]) seedChars.clone();
            char[] carries = (char[]) stateChars.clone();
            keys[0] = (char) (seedMask ^ keys[0]);
            carries[2] += (char) stateDelta;
            int length = dataChars.length;
            char[] output = new char[length];
            CipherState2.index = 0;
            while (CipherState2.index < length) {
                // Each step reads the carry two slots ahead and writes the key and carry one slot
                // behind, cycling through four slots.
                int carryIndex = (CipherState2.index + 2) % 4;
                int slot = (CipherState2.index + 3) % 4;
                // The new key is (key * 32718 + carry) mod 65535 and the carry is the matching
                // quotient, so each output char depends on every earlier step.
                CipherState2.carry = (char) ((keys[CipherState2.index % 4] * 32718 + carries[carryIndex]) % 65535);
                carries[slot] = (char) ((keys[slot] * 32718 + carries[carryIndex]) / 65535);
                keys[slot] = CipherState2.carry;
                int position = CipherState2.index;
                char encoded = dataChars[CipherState2.index];
                // Output has exactly as many chars as data, each XORed with the freshly stored key
                // and the static masks.
                output[position] = (char) (int) (keys[slot] ^ encoded ^ maskLong ^ maskInt ^ maskChar);
                CipherState2.index++;
            }
            result = new String(output);
        }
        return result;
    }

    @Override
    public final Number apply(Number exp1, Number exp2) {
        int i = branchIndex + 15;
        branchState = i % 128;
        if (i % 2 == 0) {
            boolean z = exp1 instanceof Double;
            int isDouble;
            try {
                ((SubtractExpression) null).superHashCode();
                isDouble = !z ? 42 : 27;
            } catch (Throwable armor) {
                throw armor;
            }
            if (isDouble == 27) {
                return exp1.doubleValue() - exp2.doubleValue();
            }
        } else if ((!(exp1 instanceof Double) ? 0 : 1) == 1) {
            return exp1.doubleValue() - exp2.doubleValue();
        }
        int next = branchIndex + 19;
        branchState = next % 128;
        int parity = next % 2;
        // Once exp1 is not a Double, a Double exp2 still forces double subtraction.
        if (!(exp2 instanceof Double)) {
            // Either operand being a Long widens both to long, so Integer 5 - Long 3 gives Long 2.
            if ((!(exp1 instanceof Long) ? 10 : 8) != 10 || exp2 instanceof Long) {
                return exp1.longValue() - exp2.longValue();
            }
            // Two non-Long, non-Double operands are subtracted as ints, which wraps on overflow:
            // Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE.
            return exp1.intValue() - exp2.intValue();
        }
        return exp1.doubleValue() - exp2.doubleValue();
    }

    @Override
    public final String getSymbol() {
        int i = branchState + 71;
        branchIndex = i % 128;
        int stateDelta;
        int seedMask;
        // Both branches give the same stateDelta; only the MeasureSpec term in seedMask differs.
        if ((i % 2 != 0 ? 54 : 0) != 54) {
            stateDelta = -968038317 - (byte) KeyEvent.getModifierMetaStateMask();
            seedMask = View.MeasureSpec.makeMeasureSpec(0, 0) + 15749;
        } else {
            stateDelta = -968038317 - (byte) KeyEvent.getModifierMetaStateMask();
            seedMask = 15873 - View.MeasureSpec.makeMeasureSpec(1, 0);
        }
        return decode("\u0ebe", "\u54dc\u4ce8\u85c6\uc73d", "\0\0\0\0", stateDelta, (char) seedMask).intern();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
