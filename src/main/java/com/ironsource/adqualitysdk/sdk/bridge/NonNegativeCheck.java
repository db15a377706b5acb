/*
 * test accepts a zero or positive comparison result. getSymbol rebuilds its operator text at run
 * time through decode. decode xors entries of keyChars with a running multiple of multiplier and a
 * key. It holds the DecoderState lock while doing so, since its loop index lives in a shared
 * static field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

public final class NonNegativeCheck extends OrderComparison {

    private static int primaryCounter = 1;

    private static int secondaryCounter;

    private static char[] keyChars = {'\uf13e', '\u47ee'};

    private static long multiplier = 2809087756890191571L;

    public NonNegativeCheck(Result left, Result right, Token operator) {
        super(left, right, operator);
    }

    // Decodes an obfuscated string by xoring the table with a running multiple and a key.
    private static String decode(int start, char key, int length) {
        String result;
        synchronized (DecoderState.LOCK) {
            char[] buffer = new char[length];
            DecoderState.index = 0;
            while (DecoderState.index < length) {
                // Each char is the keyChars entry at index + start, xored with index * multiplier
                // and with the key, keeping only the low 16 bits. At index 0 the multiplier term
                // vanishes. start + length must not exceed keyChars.length.
                buffer[DecoderState.index] = (char) (int) (keyChars[DecoderState.index + start] ^ DecoderState.index * multiplier ^ key);
                DecoderState.index++;
            }
            result = new String(buffer);
        }
        return result;
    }

    @Override
    public final String getSymbol() {
        int i = secondaryCounter + 23;
        primaryCounter = i % 128;
        int start;
        char key;
        int length;
        if ((i % 2 == 0 ? 41 : 48) != 48) {
            start = TextUtils.getTrimmedLength("");
            key = (char) (61696 << Color.alpha(1));
            length = 5 % (android.os.Process.getThreadPriority(0) >>> 119 >> 37);
        } else {
            start = TextUtils.getTrimmedLength("");
            key = (char) (Color.alpha(0) + 61696);
            length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2;
        }
        // Both branches compute start as the trimmed length of an empty string, which is 0.
        // Interning the result lets repeated calls share one instance.
        String intern = decode(start, key, length).intern();
        int i2 = secondaryCounter + 79;
        primaryCounter = i2 % 128;
        return intern;
    }

    @Override
    final boolean test(int val) {
        int next = secondaryCounter + 43;
        int state = next % 128;
        primaryCounter = state;
        if ((next % 2 == 0 ? 83 : 5) != 5) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (val >= 0) {
                return true;
            }
        } else if ((val >= 0 ? 73 : 25) == 73) {
            return true;
        }
        state += 105;
        secondaryCounter = state % 128;
        return false;
    }
}
