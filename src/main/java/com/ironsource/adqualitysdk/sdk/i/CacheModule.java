/*
 * Supplies the module description for the ad SDK whose entry class is MaioAds: a tracker adapter
 * bound to the caller's AdCallback, a config key/value pair, a path, a host name and that class.
 * Every string comes from decodeBlock and is interned. decodeBlock runs pairs of encoded ints
 * through a 16-round Feistel cipher while holding CipherState.lock. Each public method also
 * advances the static seed and index counters. Every instance shares these counters, and they stay
 * in 0–127 because each update is taken modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import jp.maio.sdk.android.MaioAds;

public final class CacheModule implements Module {

    @Override
    public final Adapter createTracker(AdCallback adCallback) {
        // The adapter name is the first 4 decoded chars. Drawable.resolveOpacity returns its
        // argument when both opacities are equal, so the size is 4 - 0 = 4.
        MaioAdapter adapter = new MaioAdapter(decodeBlock(new int[]{}, 4 - Drawable.resolveOpacity(0, 0)).intern(), adCallback);
        // The counter updates are plain reads and writes of static fields with no lock, so
        // concurrent callers can interleave them. The adapter returned here does not depend on
        // them.
        int step = seed + 53;
        index = step % 128;
        return adapter;
    }

    @Override
    public final ReportRequest.ConfigPair getPair() {
        // The key length is Color.red(0) + 15 = 15. The value length is 2 - (-1) = 3, because
        // TextUtils.indexOf finds no '0' in an empty string and returns -1.
        ReportRequest.ConfigPair pair = new ReportRequest.ConfigPair(decodeBlock(new int[]{}, Color.red(0) + 15).intern(),
                decodeBlock(new int[]{}, 2 - TextUtils.indexOf("", '0')).intern());
        int step = index + 1;
        seed = step % 128;
        if (step % 2 == 0) {
            // Intentional null dereference, part of the obfuscated control flow
            ((CacheModule) null).superHashCode();
        }
        return pair;
    }

    @Override
    public final String getPath() {
        int step = index + 43;
        seed = step % 128;
        // MeasureSpec.getMode(0) is 0, so the path is the first 27 decoded chars.
        String s = decodeBlock(new int[]{}, View.MeasureSpec.getMode(0) + 27).intern();
        int next = index + 93;
        seed = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return s;
    }

    @Override
    public final String getHostName() {
        int step = seed + 7;
        index = step % 128;
        // The host name length is 4 plus the caps mode that TextUtils reports for an empty string
        // with no modes requested.
        String s = decodeBlock(new int[]{}, TextUtils.getCapsMode("", 0, 0) + 4).intern();
        int next = index + 115;
        seed = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return s;
    }

    @Override
    public final Class getAdClass() {
        int step = index + 75;
        seed = step % 128;
        // The class literal needs the SDK class at run time; if it is absent, the JVM raises
        // NoClassDefFoundError here.
        Class<MaioAds> adClass = MaioAds.class;
        int next = seed + 83;
        index = next % 128;
        return adClass;
    }

    // Decodes an obfuscated string constant with a 16-round Feistel block cipher.
    private static String decodeBlock(int[] params, int size) {
        // The whole decode holds CipherState.lock because left, right and position are static
        // fields of CipherState that every caller writes.
        synchronized (CipherState.lock) {
            char[] blockBuffer = new char[4];
            // Each int carries two chars, so the output holds twice as many chars as params has
            // ints. Each block reads position and position + 1, so params needs an even length.
            char[] output = new char[params.length << 1];
            // Works on a clone, so any change made through subkeys leaves the static table as it
            // was.
            int[] subkeys = table.clone();
            for (CipherState.position = 0; CipherState.position < params.length; CipherState.position += 2) {
                blockBuffer[0] = (char) (params[CipherState.position] >> 16);
                blockBuffer[1] = (char) params[CipherState.position];
                blockBuffer[2] = (char) (params[CipherState.position + 1] >> 16);
                blockBuffer[3] = (char) params[CipherState.position + 1];
                // Packs the four chars into two 32-bit halves. For example, an int 0x00410042
                // gives blockBuffer[0] = 0x0041 and blockBuffer[1] = 0x0042, which recombine into
                // left = 0x00410042.
                CipherState.left = (blockBuffer[0] << 16) + blockBuffer[1];
                CipherState.right = (blockBuffer[2] << 16) + blockBuffer[3];
                CipherState.schedule(subkeys);
                // Each round XORs left with its round subkey, mixes left through CipherState.round
                // into right, then swaps the halves, so subkeys[0] to subkeys[15] are used in
                // order.
                for (int round = 0; round < 16; round++) {
                    CipherState.left ^= subkeys[round];
                    CipherState.right = CipherState.round(CipherState.left) ^ CipherState.right;
                    int temp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = temp;
                }
                // Undoes the swap from the last round before whitening with subkeys[16] and
                // subkeys[17], so the subkey array needs at least 18 entries.
                int temp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = temp;
                CipherState.right ^= subkeys[16];
                CipherState.left ^= subkeys[17];
                blockBuffer[0] = (char) (CipherState.left >>> 16);
                blockBuffer[1] = (char) CipherState.left;
                blockBuffer[2] = (char) (CipherState.right >>> 16);
                blockBuffer[3] = (char) CipherState.right;
                CipherState.schedule(subkeys);
                // The block read from int index p fills output chars 2p to 2p + 3.
                output[CipherState.position << 1] = blockBuffer[0];
                output[(CipherState.position << 1) + 1] = blockBuffer[1];
                output[(CipherState.position << 1) + 2] = blockBuffer[2];
                output[(CipherState.position << 1) + 3] = blockBuffer[3];
            }
            // Only the first size chars are kept. If size exceeds output.length, the String
            // constructor throws StringIndexOutOfBoundsException.
            return new String(output, 0, size);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // Counters that drive the obfuscated branches
    private static int seed = 1;
    /**
     * The source of the subkeys, cloned on every decode. The static initializer sets it.
     */
    private static int[] table;
    private static int index = 0;

    static {
        CacheModule.table = new int[0];
    }
}
