/*
 * A WrapperChain node: execute forwards to the wrapped node and marks the resulting Value hidden
 * or not from a shared counter, and toString builds its label from encoded int arrays. cycleState
 * and cycleIndex are static, so every instance and thread shares them. Each call's outcome
 * therefore depends on the calls made before it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

public final class ReturnStatement extends WrapperChain {
    /**
     * execute writes only cycleIndex and toString writes only cycleState, so each method reads the
     * value the other one left.
     */
    private static int cycleState;
    private static int cycleIndex = 1;
    /**
     * Eighteen ints that are cloned for every decode; indices 0 to 15 are XORed in the rounds and
     * indices 16 and 17 after them.
     */
    private static int[] keyTable = new int[]{
            289842965,
            615831516,
            2063460371,
            -319324694,
            121967016,
            984537013,
            1216575352,
            510722320,
            -1852930616,
            1634690844,
            609186588,
            -782254401,
            1465042146,
            62471619,
            743250772,
            1750246575,
            -523701871,
            336801982
    };

    /**
     * execute delegates to the wrapped chain and then sets the result's hidden flag.
     */
    public ReturnStatement(final Result wrapped) {
        super(wrapped);
    }

    // Decodes an obfuscated string constant stored as int pairs.
    private static String decryptInts(int[] encodedInts, int sizeLimit) {
        // index, v0 and v1 are static fields of CipherState, so this lock keeps concurrent decodes
        // from overwriting each other.
        synchronized (CipherState.lock) {
            // One block at a time: four 16-bit chars taken from two ints.
            char[] chars = new char[4];
            // Each int holds two chars, so the buffer has twice as many slots as ints. sizeLimit
            // later cuts off the extra chars.
            char[] decoded = new char[encodedInts.length << 1];
            // schedule receives this copy, never keyTable itself.
            int[] keys = keyTable.clone();
            // Ints are read in pairs, so an odd-length input throws
            // ArrayIndexOutOfBoundsException.
            for (CipherState.index = 0; CipherState.index < encodedInts.length; CipherState.index += 2) {
                // Each int is split into its high and low 16 bits, and rejoining them gives back
                // the same bits, so v0 and v1 start as the pair's two ints.
                chars[0] = (char) (encodedInts[CipherState.index] >>> 16);
                chars[1] = (char) encodedInts[CipherState.index];
                chars[2] = (char) (encodedInts[CipherState.index + 1] >>> 16);
                chars[3] = (char) encodedInts[CipherState.index + 1];
                CipherState.v0 = (chars[0] << 16) + chars[1];
                CipherState.v1 = (chars[2] << 16) + chars[3];
                CipherState.schedule(keys);
                // Sixteen rounds: each XORs v0 with the next key, feeds round(v0) into v1, then
                // swaps the halves.
                for (int i2 = 0; i2 < 16; i2++) {
                    CipherState.v0 ^= keys[i2];
                    int round = CipherState.round(CipherState.v0);
                    CipherState.v1 ^= round;
                    // These three XORs swap v0 and v1 without a temporary variable.
                    CipherState.v0 ^= CipherState.v1;
                    CipherState.v1 ^= CipherState.v0;
                    CipherState.v0 ^= CipherState.v1;
                }
                // This swap undoes the last round's swap before keys[16] and keys[17] are applied.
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
                // schedule runs twice per block, before and after the rounds, and later blocks
                // depend on that count.
                CipherState.schedule(keys);
                // The block read from int index i fills char slots 2i to 2i+3; for the second
                // pair, index 2, that means slots 4 to 7.
                decoded[CipherState.index << 1] = chars[0];
                decoded[(CipherState.index << 1) + 1] = chars[1];
                decoded[(CipherState.index << 1) + 2] = chars[2];
                decoded[(CipherState.index << 1) + 3] = chars[3];
            }
            // A sizeLimit above twice the input length throws StringIndexOutOfBoundsException;
            // four ints give 8 chars, and toString keeps 7 of them.
            return new String(decoded, 0, sizeLimit);
        }
    }

    @Override
    public final String toString() {
        // With cycleIndex 1 this gives 106, so cycleState becomes 106 and the parity test is even;
        // cycleIndex itself is not changed here.
        int i2 = cycleIndex + 105;
        cycleState = i2 % 128;
        Result wrapped = getWrapped();
        if ((i2 % 2) != 0) {
            // Always throws on this branch.
            int trap = 47 / 0;
        }
        if (wrapped != null) {
            // With a wrapped result, a 7-char decoded prefix goes before the superclass text.
            // Otherwise a 7-char string alone is returned.
            String o = decryptInts(new int[]{-1734568394, 273964207, 988900201, -1150438543}, 7 - View.MeasureSpec.getSize(0)).intern();
            String sb = o + super.toString();
            return sb;
        }
        // TextUtils.getOffsetAfter("", 0) is 0, so this also keeps 7 chars; intern returns the
        // canonical String, so repeated calls give the same object.
        String intern = decryptInts(new int[]{-1734568394, 273964207, 1396059120, -261845207}, 7 + TextUtils.getOffsetAfter("", 0)).intern();
        // cycleState is changed again only on this path; the wrapped path keeps the value set at
        // the top.
        cycleState = (cycleIndex + 61) % 128;
        return intern;
    }

    @Override
    public final Value execute(final CallSession callSession, final Scope frame) {
        // With cycleState 0 this gives 99, which is odd, so hidden is true. Because only toString
        // changes cycleState, two executes with no toString between them give the same flag.
        int i2 = (cycleState + 99) % 128;
        cycleIndex = i2;
        boolean z = (i2 % 2) != 0;
        Value execute = z ? super.execute(callSession, frame) : super.execute(callSession, frame);
        // The hidden flag follows the parity of the updated counter. Both branches above make the
        // same call.
        execute.setHidden(z);
        return execute;
    }
}
