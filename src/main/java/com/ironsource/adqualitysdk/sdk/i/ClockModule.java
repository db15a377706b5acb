/*
 * Describes the ad SDK whose entry class is MyTargetManager, returning a tracker adapter that
 * wraps the given AdCallback, a config pair, a path, a host name and that class. Strings come from
 * decode. decode copies a slice of the static char table and can then bit-expand, rotate, reverse
 * and shift it, all while holding DecodeState.lock. Any throwable raised while decoding, including
 * the checked UnsupportedEncodingException that getBytes can throw, leaves decode unwrapped
 * through sneakyThrow. The static seed and index counters move modulo 128 on each call and are
 * shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.i;

import com.my.target.common.MyTargetManager;

public final class ClockModule implements Module {

    @Override
    public final Adapter createTracker(final AdCallback adCallback) {
        MyTargetAdapter adapter = new MyTargetAdapter(decode(new int[]{}, "", false).intern(), adCallback);
        int step = seed + 59;
        index = step % 128;
        if (step % 2 != 0) {
            // Intentional null dereference, part of the obfuscated control flow
            int length = ((Object[]) null).length;
        }
        return adapter;
    }

    @Override
    public final ReportRequest.ConfigPair getPair() {
        // The key is decoded with metadata null, which skips the bit-expansion step, and with
        // reversal on. The value passes metadata "" and no reversal.
        ReportRequest.ConfigPair retPair = new ReportRequest.ConfigPair(decode(new int[]{}, null, true).intern(),
                decode(new int[]{}, "", false).intern());
        int step = seed + 55;
        index = step % 128;
        return retPair;
    }

    @Override
    public final String getPath() {
        int step = index + 99;
        seed = step % 128;
        // Both branches make the same call, so the path does not depend on the parity of step.
        String path = (step % 2 != 0
                ? decode(new int[]{}, "", true)
                : decode(new int[]{}, "", true)).intern();
        int next = seed + 73;
        index = next % 128;
        return path;
    }

    @Override
    public final String getHostName() {
        int step = index + 115;
        seed = step % 128;
        String host = decode(new int[]{}, "", false).intern();
        // seed is written twice in this method; only the value derived from index + 63 remains.
        int next = index + 63;
        seed = next % 128;
        if (next % 2 == 0) {
            ((ClockModule) null).superHashCode();
        }
        return host;
    }

    @Override
    public final Class getAdClass() {
        int step = seed + 107;
        index = step % 128;
        if (step % 2 != 0) {
            ((ClockModule) null).superHashCode();
        }
        int next = seed + 79;
        index = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return MyTargetManager.class;
    }

    // Decodes an obfuscated string constant from the char table.
    private static String decode(int[] params, String metadata, boolean reverse) {
        try {
            // With metadata null, no bit array is built and the bit-expansion step below is
            // skipped.
            byte[] bits = metadata != null ? metadata.getBytes("") : null;
            synchronized (DecodeState.lock) {
                // params holds four ints in a fixed order: the start offset in table, the output
                // length, the amount subtracted from each char, and the left-rotation count.
                int offset = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] input = table;
                char[] result = new char[length];
                // offset + length must lie within table, or arraycopy throws.
                System.arraycopy(input, offset, result, 0, length);
                if (bits != null) {
                    final char[] flipped = new char[length];
                    char carry = '\0';
                    for (DecodeState.position = 0; DecodeState.position < length; DecodeState.position += 1) {
                        if (bits[DecodeState.position] == 1) {
                            // Each char becomes twice its value, plus the metadata bit, minus the
                            // previous output char. For example, input 5 with bit 1 after output 3
                            // gives 10 + 1 - 3 = 8. bits needs at least length entries.
                            flipped[DecodeState.position] = (char) (((result[DecodeState.position] << 1) + 1) - carry);
                        } else {
                            flipped[DecodeState.position] = (char) ((result[DecodeState.position] << 1) - carry);
                        }
                        carry = flipped[DecodeState.position];
                    }
                    result = flipped;
                }
                if (rotation > 0) {
                    final char[] rotated = new char[length];
                    System.arraycopy(result, 0, rotated, 0, length);
                    // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab.
                    // rotation must not exceed length.
                    System.arraycopy(rotated, 0, result, length - rotation, rotation);
                    System.arraycopy(rotated, rotation, result, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    for (DecodeState.position = 0; DecodeState.position < length; DecodeState.position += 1) {
                        reversed[DecodeState.position] = result[(length - DecodeState.position) - 1];
                    }
                    result = reversed;
                }
                if (delta > 0) {
                    for (DecodeState.position = 0; DecodeState.position < length; DecodeState.position += 1) {
                        // Subtracts params[2], which is the same value as delta, from each char;
                        // for example, 'd' (100) minus 3 gives 'a' (97). A zero or negative delta
                        // leaves the chars unchanged.
                        result[DecodeState.position] = (char) (result[DecodeState.position] - params[2]);
                    }
                }
                return new String(result);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception escapes without being
        // declared. The RuntimeException return type lets callers write throw sneakyThrow(...), so
        // the compiler sees the path end.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // Counters that drive the obfuscated branches
    private static int seed = 1;
    /**
     * The source of the encoded chars; decode copies slices of it and never writes to it.
     */
    private static char[] table;
    private static int index = 0;

    static {
        ClockModule.table = new char[0];
    }
}
