/*
 * Holds three settings read from a JSON object when the config is built: an enabled flag, a forced
 * flag and a URL passed through Encoder.decode. The JSON keys come from decodeString, which
 * rebuilds each key from the static keyChars table. The getters return the stored fields; the
 * static counters they update do not change the returned values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public final class RemoteConfig {
    private boolean enabled;
    private boolean forced;
    private String url;
    private static int counter = 1;
    private static int index;
    private static char[] keyChars = {};

    public RemoteConfig(JSONObject json) {
        // optBoolean yields false for a missing or non-boolean value, so an absent key turns the
        // flag off.
        enabled = json.optBoolean(decodeString(new int[]{}, "", false).intern());
        forced = json.optBoolean(decodeString(new int[]{}, "", true).intern());
        url = Encoder.decode(json.optString(decodeString(new int[]{}, "", false).intern()));
    }

    // Decodes an obfuscated string literal from keyChars.
    private static String decodeString(int[] params, String bits, boolean reverse) {
        try {
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            String decoded;
            // The lock guards the shared static index in BitCipherState that every loop below
            // uses.
            synchronized (BitCipherState.lock) {
                // params holds, in order, the start in keyChars, the length to copy, a value
                // subtracted from every char, and a left rotation count.
                int start = params[0];
                int length = params[1];
                int subtrahend = params[2];
                int rotation = params[3];
                char[] table = keyChars;
                char[] result = new char[length];
                System.arraycopy(table, start, result, 0, length);
                // When bits are given, each char becomes twice itself plus its bit minus the
                // previous output char; chars 3 and 5 with bits 1 and 0 give 7, then 10 - 7 = 3.
                if (bitBytes != null) {
                    char[] expanded = new char[length];
                    BitCipherState.index = 0;
                    char previous = '\0';
                    while (BitCipherState.index < length) {
                        if (bitBytes[BitCipherState.index] == 1) {
                            expanded[BitCipherState.index] = (char) ((result[BitCipherState.index] << 1) + 1 - previous);
                        } else {
                            expanded[BitCipherState.index] = (char) ((result[BitCipherState.index] << 1) - previous);
                        }
                        previous = expanded[BitCipherState.index];
                        BitCipherState.index++;
                    }
                    result = expanded;
                }
                // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, result, remaining, rotation);
                    System.arraycopy(copy, rotation, result, 0, remaining);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    BitCipherState.index = 0;
                    while (BitCipherState.index < length) {
                        reversed[BitCipherState.index] = result[length - BitCipherState.index - 1];
                        BitCipherState.index++;
                    }
                    result = reversed;
                }
                // Subtraction runs last, after expansion, rotation and reversal, so it acts on the
                // final positions.
                if (subtrahend > 0) {
                    BitCipherState.index = 0;
                    while (BitCipherState.index < length) {
                        result[BitCipherState.index] = (char) (result[BitCipherState.index] - params[2]);
                        BitCipherState.index++;
                    }
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable thrown) {
            // Rethrows the throwable as is, including a checked one from getBytes, without
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the URL as decoded in the constructor; an absent key reached Encoder.decode as an
     * empty string.
     */
    public final String getUrl() {
        int current = index;
        int next = current + 29;
        counter = next % 128;
        String out = url;
        int next2 = current + 19;
        counter = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : 0) != 1) {
            return out;
        }
        try {
            int length = ((Object[]) null).length;
            return out;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the enabled flag read at construction, false when the key was absent.
     */
    public final boolean isEnabled() {
        int next = counter + 21;
        index = next % 128;
        boolean out;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            out = enabled;
        } else {
            out = enabled;
            try {
                ((RemoteConfig) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next2 = index + 123;
        counter = next2 % 128;
        return out;
    }

    /**
     * Returns the forced flag read at construction.
     */
    public final boolean isForced() {
        int next = index + 107;
        int current = counter = next % 128;
        boolean out = forced;
        int next2 = current + 29;
        index = next2 % 128;
        return out;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
