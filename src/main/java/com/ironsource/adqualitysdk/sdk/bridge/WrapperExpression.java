package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Statement surrounded by brackets.
 */
public final class WrapperExpression extends Result {

    private static char gridSize = '\u0002';
    private static char[] decodeTable = {'(', ')', '*', '+'};
    private Result inner;

    public WrapperExpression(final Result inner, final Token token) {
        super(token);
        this.inner = inner;
    }

    // Decodes an obfuscated string pairwise against the decodeTable grid.
    private static java.lang.String decode(java.lang.String encoded, int length, byte shift) {
        char[] chars = encoded == null ? null : encoded.toCharArray();
        java.lang.String result;
        synchronized (CharDecoderState.lock) {
            char[] table = decodeTable;
            char size = gridSize;
            final char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                CharDecoderState.index = 0;
                while (CharDecoderState.index < length) {
                    CharDecoderState.first = chars[CharDecoderState.index];
                    CharDecoderState.second = chars[CharDecoderState.index + 1];
                    if (CharDecoderState.first == CharDecoderState.second) { // Equal pair: only the shift is removed
                        decoded[CharDecoderState.index] = (char) (CharDecoderState.first - shift);
                        decoded[CharDecoderState.index + 1] = (char) (CharDecoderState.second - shift);
                    } else {
                        CharDecoderState.firstRow = CharDecoderState.first / size;
                        CharDecoderState.firstColumn = CharDecoderState.first % size;
                        CharDecoderState.secondRow = CharDecoderState.second / size;
                        CharDecoderState.secondColumn = CharDecoderState.second % size;
                        if (CharDecoderState.firstColumn == CharDecoderState.secondColumn) { // Same column
                            CharDecoderState.firstRow = (CharDecoderState.firstRow + size - 1) % size;
                            CharDecoderState.secondRow = (CharDecoderState.secondRow + size - 1) % size;
                            int firstPosition = CharDecoderState.firstRow * size + CharDecoderState.firstColumn;
                            int secondPosition = CharDecoderState.secondRow * size + CharDecoderState.secondColumn;
                            decoded[CharDecoderState.index] = table[firstPosition];
                            decoded[CharDecoderState.index + 1] = table[secondPosition];
                        } else if (CharDecoderState.firstRow == CharDecoderState.secondRow) { // Same row
                            CharDecoderState.firstColumn = (CharDecoderState.firstColumn + size - 1) % size;
                            CharDecoderState.secondColumn = (CharDecoderState.secondColumn + size - 1) % size;
                            int firstPosition = CharDecoderState.firstRow * size + CharDecoderState.firstColumn;
                            int secondPosition = CharDecoderState.secondRow * size + CharDecoderState.secondColumn;
                            decoded[CharDecoderState.index] = table[firstPosition];
                            decoded[CharDecoderState.index + 1] = table[secondPosition];
                        } else { // Rectangle
                            int firstPosition = CharDecoderState.firstRow * size + CharDecoderState.secondColumn;
                            int secondPosition = CharDecoderState.secondRow * size + CharDecoderState.firstColumn;
                            decoded[CharDecoderState.index] = table[firstPosition];
                            decoded[CharDecoderState.index + 1] = table[secondPosition];
                        }
                    }
                    CharDecoderState.index += 2;
                }
            }
            result = new java.lang.String(decoded);
        }
        return result;
    }

    @Override
    public final boolean equals(final java.lang.Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        final WrapperExpression that = (WrapperExpression) other;

        if (inner != null ? !inner.equals(that.inner) : that.inner != null)
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return inner != null ? inner.hashCode() : 0;
    }

    @Override
    public final java.lang.String toString() {
        java.lang.String text = decode("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1,
                (byte) (TextUtils.getCapsMode("", 0, 0) + 26)).intern() + inner
                + decode("/", KeyEvent.keyCodeFromString("") + 1, (byte) (6 - View.resolveSize(0, 0))).intern();

        return text;
    }

    /**
     * Evaluate inner statement in the current session.
     *
     * @param session current call session.
     * @return evaluate result.
     */
    @Override
    public final Value evaluate(final CallSession session, final Scope frame) {
        return inner.resolve(session, frame);
    }
}
