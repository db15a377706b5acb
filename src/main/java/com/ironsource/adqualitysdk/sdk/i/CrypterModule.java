/*
 * Describes the ad SDK whose entry class is GDTAdSdk: a tracker adapter bound to the given
 * AdCallback, a config pair, a path, a host name and that class. decode builds each string by
 * copying a slice of the static char table. It then optionally bit-expands the slice using
 * metadata bytes, rotates it left, reverses it and subtracts a delta, holding DecodeState.lock
 * throughout. Throwables from decoding are rethrown as they are through sneakyThrow. The static
 * counters seed and index advance modulo 128 on every call and are shared across instances.
 */
package com.ironsource.adqualitysdk.sdk.i;

import com.qq.e.comm.managers.GDTAdSdk;

public final class CrypterModule implements Module {

    @Override
    public final Adapter createTracker(AdCallback adCallback) {
        GdtAdapter adapter = new GdtAdapter(decode(new int[]{}, "", false).intern(), adCallback);
        int step = seed + 33;
        index = step % 128;
        if (step % 2 != 0) {
            // Intentional null dereference, part of the obfuscated control flow
            ((CrypterModule) null).superHashCode();
        }
        return adapter;
    }

    @Override
    public final ReportRequest.ConfigPair getPair() {
        // The key uses null metadata, so no bit-expansion, and is reversed. The value uses ""
        // metadata and is not reversed.
        ReportRequest.ConfigPair pair = new ReportRequest.ConfigPair(decode(new int[]{}, null, true).intern(),
                decode(new int[]{}, "", false).intern());
        int step = seed + 97;
        index = step % 128;
        if (step % 2 != 0) {
            int unused = 66 / 0;
        }
        return pair;
    }

    @Override
    public final String getPath() {
        int step = index + 13;
        seed = step % 128;
        // The parity of step decides only whether decode reverses the chars; the other arguments
        // match.
        String s = (step % 2 == 0
                ? decode(new int[]{}, "", true)
                : decode(new int[]{}, "", false)).intern();
        int next = seed + 35;
        index = next % 128;
        return s;
    }

    @Override
    public final String getHostName() {
        int step = seed + 19;
        index = step % 128;
        // Here an even step skips reversal and an odd step reverses, the opposite of getPath.
        String s = (step % 2 == 0
                ? decode(new int[]{}, "", false)
                : decode(new int[]{}, "", true)).intern();
        int next = index + 101;
        seed = next % 128;
        return s;
    }

    @Override
    public final Class getAdClass() {
        // Both updates start from the index value read once into current, and the second write to
        // seed replaces the first.
        int current = index;
        int step = current + 97;
        seed = step % 128;
        Class<GDTAdSdk> adClass = GDTAdSdk.class;
        int next = current + 43;
        seed = next % 128;
        if (next % 2 == 0) {
            int unused = 81 / 0;
        }
        return adClass;
    }

    // Decodes an obfuscated string constant from the char table.
    private static String decode(int[] params, String metadata, boolean preprocess) {
        try {
            // A null metadata leaves bits null and so disables the bit-expansion pass.
            byte[] bits = metadata != null ? metadata.getBytes("") : null;
            synchronized (DecodeState.lock) {
                char[] result;
                int offset = params[0];
                int length = params[1];
                int delta = params[2];
                // params must hold offset, length, delta and rotation in that order.
                int rotation = params[3];
                char[] input = table;
                char[] decoded = new char[length];
                // The slice table[offset] to table[offset + length - 1] must exist, or arraycopy
                // throws.
                System.arraycopy(input, offset, decoded, 0, length);
                if (bits != null) {
                    final char[] preprocessed = new char[length];
                    char carry = '\0';
                    for (DecodeState.position = 0; DecodeState.position < length; DecodeState.position += 1) {
                        if (bits[DecodeState.position] == 1) {
                            // Output is twice the char, plus the bit, minus the previous output.
                            // For example, char 7 with bit 0 after output 4 gives 14 - 4 = 10.
                            preprocessed[DecodeState.position] = (char) (((decoded[DecodeState.position] << 1) + 1) - carry);
                        } else {
                            preprocessed[DecodeState.position] = (char) ((decoded[DecodeState.position] << 1) - carry);
                        }
                        carry = preprocessed[DecodeState.position];
                    }
                    decoded = preprocessed;
                }
                if (rotation > 0) {
                    final char[] rotated = new char[length];
                    System.arraycopy(decoded, 0, rotated, 0, length);
                    // Left rotation: with length 4 and rotation 1, wxyz becomes xyzw.
                    System.arraycopy(rotated, 0, decoded, length - rotation, rotation);
                    System.arraycopy(rotated, rotation, decoded, 0, length - rotation);
                }
                if (preprocess) {
                    char[] reversed = new char[length];
                    for (DecodeState.position = 0; DecodeState.position < length; DecodeState.position += 1) {
                        // Reversal runs after rotation, so the two steps do not commute: abcde
                        // rotated by 2 then reversed gives baedc.
                        reversed[DecodeState.position] = decoded[(length - DecodeState.position) - 1];
                    }
                    decoded = reversed;
                }
                if (delta > 0) {
                    for (DecodeState.position = 0; DecodeState.position < length; DecodeState.position += 1) {
                        // For example, delta 2 turns 'c' (99) into 'a' (97).
                        decoded[DecodeState.position] = (char) (decoded[DecodeState.position] - params[2]);
                    }
                }
                result = decoded;
                return new String(result);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked, erased cast; callers throw its return value so the compiler treats decode as
        // always ending.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // Counters that drive the obfuscated branches
    private static int seed = 1;
    /**
     * The char source for decode; it is read only.
     */
    private static char[] table;
    private static int index = 0;

    static {
        CrypterModule.table = new char[0];
    }
}
