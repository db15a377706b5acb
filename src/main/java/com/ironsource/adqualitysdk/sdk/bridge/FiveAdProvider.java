/*
 * Implements the ad-network contract for the FiveAd SDK. Each string it hands out (host name,
 * path, both config-pair halves and the tracker name) comes from decode, which rebuilds text from
 * encodedChars under a lock. The static counters are updated on each call but feed no returned
 * value. getAdClass returns FiveAd.class and createTracker wraps the caller's AdCallback in a
 * FiveAdTracker.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.five_corp.ad.FiveAd;

public final class FiveAdProvider implements AdProvider {
    // Counters that drive the opaque branch checks below.
    private static int branchSeed;
    private static int branchState = 1;
    /**
     * Source pool for decode: params[0] is the start offset into it and params[1] the number of
     * chars copied out.
     */
    private static char[] encodedChars = {};

    // Decodes a string from encodedChars: optional mask, rotation, reversal and offset subtraction.
    private static String decode(int[] params, String mask, boolean reverse) {
        try {
            // A non-null mask turns on the first decoding pass, with one mask byte per output
            // char.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            // Cipher.index is a static cursor shared with other users of Cipher.lock, so every
            // pass runs inside this lock.
            synchronized (Cipher.lock) {
                int offset = params[0];
                int length = params[1];
                int subtract = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    Cipher.index = 0;
                    char previous = 0;
                    while (Cipher.index < length) {
                        if (maskBytes[Cipher.index] == 1) {
                            // Each output char is the input doubled, plus 1 where the mask byte is
                            // 1, minus the previous output char; e.g. input 65, mask 1, previous 0
                            // gives 131.
                            decoded[Cipher.index] = (char) (((((int) chars[Cipher.index]) << 1) + 1) - ((int) previous));
                        } else {
                            decoded[Cipher.index] = (char) ((((int) chars[Cipher.index]) << 1) - ((int) previous));
                        }
                        previous = decoded[Cipher.index];
                        Cipher.index++;
                    }
                    chars = decoded;
                }
                // Moves the first rotation chars to the end: "abcde" with rotation 2 becomes
                // "cdeab", because copy[0..1] lands at 3..4 and copy[2..4] lands at 0..2.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after rotation, so the order of these steps fixes the result.
                if (reverse) {
                    char[] reversed = new char[length];
                    Cipher.index = 0;
                    while (Cipher.index < length) {
                        reversed[Cipher.index] = chars[(length - Cipher.index) - 1];
                        Cipher.index++;
                    }
                    chars = reversed;
                }
                if (subtract > 0) {
                    Cipher.index = 0;
                    while (Cipher.index < length) {
                        // Subtracts params[2], the same value tested as subtract, from every char.
                        chars[Cipher.index] = (char) (((int) chars[Cipher.index]) - params[2]);
                        Cipher.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, including checked ones, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final String getHostName() {
        // Counter updates taken mod 128 stay within 0..127; none of them change what is returned.
        int i = branchSeed + 79;
        branchState = i % 128;
        int i2 = i % 2;
        // intern() returns the canonical instance, so equal results share one String object.
        String intern = decode(new int[0], "", true).intern();
        int i3 = branchState + 27;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final String getPath() {
        int i = branchSeed + 47;
        branchState = i % 128;
        int i2 = i % 2;
        String intern = decode(new int[0], "", false).intern();
        int i3 = branchState + 13;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final ProviderConfig.ConfigPair getPair() {
        // Both halves of the pair are decoded separately, each taking and releasing Cipher.lock.
        ProviderConfig.ConfigPair configPair = new ProviderConfig.ConfigPair(decode(new int[0], "", false).intern(), decode(new int[0], "", false).intern());
        int i = branchSeed + 103;
        branchState = i % 128;
        int i2 = i % 2;
        return configPair;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final Adapter createTracker(AdCallback adCallback) {
        // The tracker gets a decoded name and keeps the caller's callback for reporting.
        FiveAdTracker tracker = new FiveAdTracker(decode(new int[0], "", true).intern(), adCallback);
        int i = branchSeed + 29;
        branchState = i % 128;
        if ((i % 2 == 0 ? 89 : 51) != 51) {
            try {
                int i2 = 86 / 0;
                return tracker;
            } catch (Throwable th) {
                throw th;
            }
        }
        return tracker;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final Class getAdClass() {
        // FiveAd.class is returned on both branches; only the counters differ.
        int i = branchSeed;
        int i2 = i + 99;
        branchState = i2 % 128;
        Class<FiveAd> cls;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            cls = FiveAd.class;
            try {
                int i3 = 30 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            cls = FiveAd.class;
        }
        i += 79;
        branchState = i % 128;
        int i4 = i % 2;
        return cls;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so any Throwable escapes; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
