/*
 * Represents a string literal whose value goes through Encoder.encode before reaching
 * ValueExpression, and renders it in toString between two strings built by decrypt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

public final class StringLiteral extends ValueExpression<String> {
    private static int stateIndex;
    private static int stateCounter = 1;
    private static long xorKey = -858060023534980547L;

    public StringLiteral(final String value, final Token token) {
        super(Encoder.encode(value), token);
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String encodedString, int keyResult) {
        char[] charArray = encodedString != null ? encodedString.toCharArray() : null;
        // The loop index and key live in shared XorCipherState fields, so the lock stops
        // concurrent calls from overwriting each other's progress.
        synchronized (XorCipherState.lock) {
            XorCipherState.key = keyResult;
            char[] finalChar = new char[charArray.length];
            for (XorCipherState.index = 0; XorCipherState.index < charArray.length; XorCipherState.index++) {
                // The cast keeps only xorKey's low 16 bits; at index 0 the index-times-key term is
                // 0, so that char is XORed with those bits alone.
                finalChar[XorCipherState.index] = (char) ((charArray[XorCipherState.index] ^ (XorCipherState.index * XorCipherState.key)) ^ (char) xorKey);
            }
            return new String(finalChar);
        }
    }

    @Override
    public final String toString() {
        // View.MeasureSpec.getMode(0) is 0, so the first key is 30259.
        String sb = decrypt("\uf21f", (30259 - View.MeasureSpec.getMode(0)))
                .intern() + super.toString() + decrypt("\uf21f", 30259 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))
                .intern();
        stateCounter = (stateIndex + 23) % 128;
        return sb;
    }
}
