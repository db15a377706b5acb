/*
 * Supplies a Smaato-backed Module: the host, path, config pair and tracker id each come from
 * transform over the shared static table, createTracker wraps the tracker id and the caller's
 * AdCallback in a new SmaatoAdapter, and getAdClass names SmaatoSdk. getPath passes a reverse flag
 * chosen by the parity of counterC, so its steps depend on earlier calls to the other methods.
 * transform keeps its cursor in Cipher.index and holds Cipher.lock for its whole run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.smaato.sdk.core.SmaatoSdk;

public final class ReaderModule implements Module {
    /* 状态变量 */
    private static int indexC = 1;
    private static int counterC = 0;
    /* 字符表 */
    private static char[] table = {};

    /* 字符串解密 */
    private static String transform(int[] params, String mask, boolean reverse) {
        byte[] bytes = null;
        try {
            bytes = mask != null ? mask.getBytes("") : null;
        } catch (Throwable e) {
            // sneakyThrow rethrows the checked encoding exception unchanged, so transform need not
            // declare it.
            throw sneakyThrow(e);
        }
        synchronized (Cipher.lock) {
            // params must hold four entries: the offset into table, the segment size, a value
            // subtracted from each char and a rotation count.
            int len = params[0], start = params[1], key = params[2], seq = params[3];
            char[] src = table;
            char[] segment = new char[start];
            System.arraycopy(src, len, segment, 0, start);

            // Each char is doubled, plus one where its mask byte is 1, minus the previous output
            // char: 'A' (65) with bit 1 and previous 0 gives 131. The mask needs at least as many
            // bytes as the segment has chars.
            if (bytes != null) {
                char[] mixed = new char[start];
                Cipher.index = 0;
                char prev = 0;
                while (Cipher.index < start) {
                    int bit = bytes[Cipher.index];
                    if (bit == 1)
                        mixed[Cipher.index] = (char) (((segment[Cipher.index] << 1) + 1) - prev);
                    else
                        mixed[Cipher.index] = (char) ((segment[Cipher.index] << 1) - prev);
                    prev = mixed[Cipher.index];
                    Cipher.index++;
                }
                segment = mixed;
            }
            // Rotates left by seq: with a size of 5 and seq 2, "abcde" becomes "cdeab".
            if (seq > 0) {
                char[] tmp = new char[start];
                System.arraycopy(segment, 0, tmp, 0, start);
                System.arraycopy(tmp, 0, segment, start - seq, seq);
                System.arraycopy(tmp, seq, segment, 0, start - seq);
            }
            // The steps run in a fixed order (mask mixing, rotation, reversal, subtraction), and
            // changing that order changes the output.
            if (reverse) {
                char[] rev = new char[start];
                Cipher.index = 0;
                while (Cipher.index < start) {
                    rev[Cipher.index] = segment[start - Cipher.index - 1];
                    Cipher.index++;
                }
                segment = rev;
            }
            // The subtraction wraps modulo 65536 because the chars are 16-bit.
            if (key > 0) {
                Cipher.index = 0;
                while (Cipher.index < start) {
                    segment[Cipher.index] -= params[2];
                    Cipher.index++;
                }
            }
            return new String(segment);
        }
    }

    @Override
    public String getHostName() {
        counterC = (indexC + 71) % 128;
        String host = transform(new int[]{}, "", true).intern();
        counterC = (indexC + 63) % 128;
        return host;
    }

    @Override
    public String getPath() {
        counterC = (indexC + 57) % 128;
        // counterC was just set, so its parity picks whether the path is built with reversal or
        // without.
        String path = ((counterC % 2 != 0 ? 0 : 1) != 1
                ? transform(new int[]{}, "", false)
                : transform(new int[]{}, "", true)).intern();
        counterC = (indexC + 23) % 128;
        if ((counterC % 2 == 0 ? 1 : 0) != 1) {
            try {
                ((ReaderModule) null).superHashCode();
                return path;
            } catch (Throwable e) {
                throw e;
            }
        }
        return path;
    }

    @Override
    public Config.ConfigPair getPair() {
        // Both halves read from the same table, one reversed and one not.
        Config.ConfigPair pair = new Config.ConfigPair(transform(new int[]{},"", true).intern(),
                transform(new int[]{},"", false).intern());
        counterC = (indexC + 51) % 128;
        return pair;
    }

    @Override
    public Adapter createTracker(AdCallback adCallback) {
        String trackerId = transform(new int[]{},"", true).intern();
        SmaatoAdapter adapter = new SmaatoAdapter(trackerId, adCallback);
        indexC = (counterC + 113) % 128;
        return adapter;
    }
    @Override
    public Class getAdClass() {
        indexC = (counterC + 115) % 128;
        Class<SmaatoSdk> adClass;
        // Both branches assign SmaatoSdk.class, so the counter's parity does not change the class
        // returned.
        if ((indexC % 2 == 0 ? 1 : 97) != 1) {
            adClass = SmaatoSdk.class;
        } else {
            adClass = SmaatoSdk.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adClass;
    }

    /* 原样抛出受检异常 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this unchecked cast lets any Throwable pass without a
        // checked-exception declaration; the RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
