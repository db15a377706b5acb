/*
 * A statement node that returns a new Value, holding null and marked initialized, on every
 * execute. toString builds its text through decryptInts, which reads the input as pairs of ints.
 * Each pair becomes one block of two 32-bit halves, run through sixteen rounds against a copy of
 * keyTable using the CipherState helpers. The counters cycleIndex and cycleState are static, so
 * every instance shares and updates them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

/**
 * evaluate returns a new null-valued Value marked initialized.
 */
public final class ContinueStatement extends Executor {
    private static int cycleState;
    private static int cycleIndex = 1;
    /**
     * Eighteen keys: the sixteen rounds XOR keys[0] to keys[15] into v0, then keys[16] goes into
     * v1 and keys[17] into v0 after the rounds.
     */
    private static int[] keyTable = new int[]{
            -636907859,
            -613798338,
            -2098207257,
            -1667215527,
            1402756580,
            -140946640,
            4974389,
            -1305996177,
            -1708388480,
            -20903281,
            -866169298,
            -1274979335,
            -223410536,
            -1477785419,
            1482423951,
            -1117193441,
            -833953946,
            1039997123
    };

    // Decodes an obfuscated string constant stored as int pairs.
    private static String decryptInts(int[] encodedInts, int sizeLimit) {
        // The scratch fields are static on CipherState, so this lock keeps concurrent decodes
        // apart.
        synchronized (CipherState.lock) {
            // One block as four chars: the high and low 16 bits of each of the two ints.
            char[] chars = new char[4];
            // Each input int yields two chars, so six ints give room for twelve.
            char[] decoded = new char[encodedInts.length << 1];
            // schedule gets this copy, never keyTable itself.
            int[] keys = keyTable.clone();
            // Ints are read in pairs, so an odd-length input throws
            // ArrayIndexOutOfBoundsException.
            for (CipherState.index = 0; CipherState.index < encodedInts.length; CipherState.index += 2) {
                chars[0] = (char) (encodedInts[CipherState.index] >>> 16);
                chars[1] = (char) encodedInts[CipherState.index];
                chars[2] = (char) (encodedInts[CipherState.index + 1] >>> 16);
                chars[3] = (char) encodedInts[CipherState.index + 1];
                // Chars are unsigned, so (chars[0] << 16) + chars[1] rebuilds the original int bit
                // for bit, the low half never carrying into the high one.
                CipherState.v0 = (chars[0] << 16) + chars[1];
                CipherState.v1 = (chars[2] << 16) + chars[3];
                CipherState.schedule(keys);
                for (int i2 = 0; i2 < 16; i2++) {
                    // Each round XORs one key into v0, feeds round(v0) into v1, then swaps the
                    // halves for the next round.
                    CipherState.v0 ^= keys[i2];
                    int round = CipherState.round(CipherState.v0);
                    CipherState.v1 ^= round;
                    // These three XORs swap v0 and v1 without a temporary variable.
                    CipherState.v0 ^= CipherState.v1;
                    CipherState.v1 ^= CipherState.v0;
                    CipherState.v0 ^= CipherState.v1;
                }
                // This swap cancels the last round's swap before the final two keys are applied.
                int tmp4 = CipherState.v0;
                CipherState.v0 = CipherState.v1;
                CipherState.v1 = tmp4;
                CipherState.v1 ^= keys[16];
                CipherState.v0 ^= keys[17];
                int newV0 = CipherState.v0;
                int newV1 = CipherState.v1;
                chars[0] = (char) (CipherState.v0 >>> 16);
                chars[1] = (char) CipherState.v0;
                chars[2] = (char) (CipherState.v1 >>> 16);
                chars[3] = (char) CipherState.v1;
                // schedule runs twice per block, and later blocks depend on that count.
                CipherState.schedule(keys);
                // The output offset is index << 1 because index advances two ints per block and
                // each int yields two chars. For index 2, the block fills decoded[4] to
                // decoded[7].
                decoded[CipherState.index << 1] = chars[0];
                decoded[(CipherState.index << 1) + 1] = chars[1];
                decoded[(CipherState.index << 1) + 2] = chars[2];
                decoded[(CipherState.index << 1) + 3] = chars[3];
            }
            // Only the first sizeLimit chars form the string. A sizeLimit above decoded.length
            // makes the String constructor throw StringIndexOutOfBoundsException.
            return new String(decoded, 0, sizeLimit);
        }
    }

    @Override
    public final String toString() {
        cycleIndex = (cycleState + 101) % 128;
        // Six ints decode to 12 chars. The length argument keeps 9 of them and must not exceed 12.
        String intern = decryptInts(new int[]{-1839070860, 738363045, 1124208416, 1554667085, 509308407, 137467210}, 9 + ExpandableListView.getPackedPositionType(0L))
                .intern();
        cycleIndex = (cycleState + 51) % 128;
        if (((cycleState + 51) % 2) == 0) {
            // Always throws on this branch.
            int trap = 76 / 0;
        }
        // The text was interned, so every call that gets here returns the same String instance.
        return intern;
    }

    @Override
    public final Value execute(final CallSession callSession, final Scope frame) {
        // A new Value is made on every call, so callers never share one instance.
        Value value = new Value(null);
        // markInitialized is the only change from a bare Value; neither the CallSession nor the
        // Scope argument is read.
        value.markInitialized();
        cycleIndex = (cycleState + 67) % 128;
        if (((cycleState + 67) % 2) == 0) {
            // Always throws on this branch.
            int trap = 17 / 0;
        }
        return value;
    }
}
