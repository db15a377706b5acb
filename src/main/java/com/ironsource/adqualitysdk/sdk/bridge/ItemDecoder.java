/*
 * Turns one JSON field holding script source into a built Executor. map reads the string under the
 * key, tokenizes it with the parser's tag, and gives the tokens to a Parser for the same tag and
 * source. Any failure is logged under that tag with the key and the raw text, and map returns null
 * instead of throwing. decodeString supplies the fixed parts of that log message from the static
 * keyChars table.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;

final class ItemDecoder implements JsonUtils.JsonObjectMapper<Object> {
    private static int index = 1;
    private static int counter;
    private static int offset = 198;
    private static boolean useCharKeys = true;
    private static boolean useByteKeys = true;
    /**
     * Lookup table for decodeString; each output char is an entry here minus offset.
     */
    private static char[] keyChars = {};
    private ItemParser parser;

    ItemDecoder(ItemParser parser) {
        this.parser = parser;
    }

    // Decodes an obfuscated string literal by reverse lookup in keyChars.
    private static String decodeString(int shift, int[] indices, String chars, String bytes) {
        try {
            byte[] byteKeys = bytes != null ? bytes.getBytes("") : null;
            char[] charKeys = chars != null ? chars.toCharArray() : null;
            String decoded;
            // The loop index and length are shared static fields of TableCipherState, so decoding
            // holds its lock to keep concurrent calls from mixing them.
            synchronized (TableCipherState.lock) {
                char[] table = keyChars;
                int base = offset;
                // The first enabled source wins: byte keys, then char keys, then the int indices.
                // Keys are read from last to first, so result[0] comes from the final key; byte
                // keys add shift to their position while the other two subtract it.
                if (useByteKeys) {
                    char[] result = new char[TableCipherState.length = byteKeys.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        result[TableCipherState.index] = (char) (table[byteKeys[TableCipherState.length - 1 - TableCipherState.index] + shift] - base);
                        TableCipherState.index++;
                    }
                    return new String(result);
                }
                if (useCharKeys) {
                    char[] result = new char[TableCipherState.length = charKeys.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        result[TableCipherState.index] = (char) (table[charKeys[TableCipherState.length - 1 - TableCipherState.index] - shift] - base);
                        TableCipherState.index++;
                    }
                    return new String(result);
                }
                char[] result = new char[TableCipherState.length = indices.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    result[TableCipherState.index] = (char) (table[indices[TableCipherState.length - 1 - TableCipherState.index] - shift] - base);
                    TableCipherState.index++;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked ones such as an
            // unsupported charset.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object map(JSONObject json, String key) {
        Executor result;
        try {
            String name = ItemParser.tagOf(parser);
            // optString returns an empty string for a missing key rather than null, so tokenizing
            // still runs.
            String source = json.optString(key);
            List<Token> tokens = TokenParser.parse(name, source, source);
            result = new Parser(name, source).build(tokens);
        } catch (Throwable th) {
            // Catching Throwable means tokenizer and parser errors of any kind end here; callers
            // get null for a field that did not build.
            Logger.error(ItemParser.tagOf(parser),
                    new StringBuilder()
                    .append(decodeString(126 - (byte) KeyEvent.getModifierMetaStateMask(), null, null,
                    "").intern())
                    .append(key)
                    .append(decodeString(126 - (byte) KeyEvent.getModifierMetaStateMask(), null, null,
                    "").intern()).append(json.optString(key)).toString(),
                    th);
            return null;
        }
        int next = counter + 1;
        index = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * The generic throwable type lets a checked throwable escape without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
