/*
 * Pairs a text with a line number; instances come only from create, which returns null unless
 * SdkManager reports it is enabled. toString joins the text, a separator produced by the private
 * decode, and the line number. decode takes chars two at a time through rounds keyed by the four
 * static mixer chars, then cuts the output to a requested length.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class Token {

    /**
     * The four mixers are the round keys of decode; changing any one of them changes every decoded
     * string.
     */
    private static char mixerA = 0x50fe;
    private static char mixerB = 0x4397;
    private static char mixerC = 0x8893;
    private static char mixerD = 0x4e6b;

    private String text;
    private int line;

    private Token(String text, int line) {
        this.text = text;
        this.line = line;
    }

    /**
     * Callers must handle null: while the SDK is not enabled, no Token is built.
     */
    public static Token create(String text, int line) {
        if (SdkManager.getInstance().isEnabled()) {
            return new Token(text, line);
        }
        return null;
    }

    private static String decode(String encoded, int l) {
        char[] chars = (encoded == null) ? null : encoded.toCharArray();
        // Uses the shared index field of CharDecodeState, so the lock has to cover the whole loop.
        synchronized (CharDecodeState.lock) {
            char[] decoded = new char[chars.length];
            CharDecodeState.index = 0;

            int sum;
            int delta;
            char[] block = new char[2];

            // Input is consumed in pairs, so chars.length must be even for index + 1 to stay in
            // range.
            while (CharDecodeState.index < chars.length) {
                block[0] = chars[CharDecodeState.index];
                block[1] = chars[CharDecodeState.index + 1];

                // sum restarts at 0xe370 for every pair and drops by delta after each round, so
                // each pair goes through the same sequence of round values.
                sum = 0xe370;
                delta = 0x9e37;

                // 16 TEA-style decryption rounds over a pair of chars
                for (int i = 0; i < 16; i++) {
                    // Each compound subtraction is narrowed back to char, so the arithmetic wraps
                    // modulo 65536.
                    block[1] -= ((block[0] << 4) + mixerC) ^ (block[0] + sum) ^ ((block[0] >>> 5) + mixerA);
                    block[0] -= ((block[1] << 4) + mixerB) ^ (block[1] + sum) ^ ((block[1] >>> 5) + mixerD);

                    sum -= delta;
                }

                decoded[CharDecodeState.index] = block[0];
                decoded[CharDecodeState.index + 1] = block[1];
                CharDecodeState.index += 2;
            }

            // Only the first l chars are kept, which drops padding when the result is shorter than
            // the even-length input; e.g. l = 3 from a four-char input discards decoded[3].
            return new String(decoded, 0, l);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        // The separator between text and line number comes from decode and is interned, so
        // repeated calls share one String instance.
        sb.append(decode("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1).intern());
        sb.append(line);
        return sb.toString();
    }

    public final String getText() {
        return text;
    }

    public final int getLine() {
        return line;
    }
}
