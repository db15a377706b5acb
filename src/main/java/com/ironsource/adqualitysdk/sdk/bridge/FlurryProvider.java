/*
 * Implements the ad-network contract for the Flurry SDK. Its strings come from decode, a 16-round
 * Feistel block cipher over a copy of keySchedule, run under XteaState.lock because XteaState
 * holds a static cursor and the two block halves. Each caller passes a length built from an
 * Android API call that evaluates to a small constant. getAdClass returns FlurryAgent.class and
 * createTracker wraps the callback in a FlurryTracker.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import com.flurry.android.FlurryAgent;

public final class FlurryProvider implements AdProvider {
    // Counters that drive the opaque branch checks below.
    private static int branchState = 1;
    private static int branchSeed;
    private static int[] keySchedule = {};

    // Decodes a string with a 16-round Feistel block cipher over keySchedule.
    private static String decode(int[] data, int length) {
        synchronized (XteaState.lock) {
            char[] block = new char[4];
            // Each int yields two chars, and ints are read two at a time, so data should have an
            // even length.
            char[] output = new char[(data.length << 1)];
            // Working on a clone means whatever the key-order calls do to keys never reaches
            // keySchedule.
            int[] keys = (int[]) keySchedule.clone();
            XteaState.index = 0;
            while (XteaState.index < data.length) {
                // Splits each 32-bit int into high and low chars, then rejoins them: 0x00410042
                // gives chars 0x0041 and 0x0042, and left becomes 0x00410042.
                block[0] = (char) (data[XteaState.index] >> 16);
                block[1] = (char) data[XteaState.index];
                block[2] = (char) (data[XteaState.index + 1] >> 16);
                block[3] = (char) data[XteaState.index + 1];
                XteaState.left = (block[0] << 16) + block[1];
                XteaState.right = (block[2] << 16) + block[3];
                XteaState.reverseKeys(keys);
                // Each round XORs left with its round key, mixes feistel(left) into right, then
                // swaps the halves.
                for (int i2 = 0; i2 < 16; i2++) {
                    XteaState.right = XteaState.feistel(XteaState.left ^= keys[i2]) ^ XteaState.right;
                    int i3 = XteaState.left;
                    XteaState.left = XteaState.right;
                    XteaState.right = i3;
                }
                // Undoes the final swap, then whitens the halves with keys[16] and keys[17].
                int i4 = XteaState.left;
                XteaState.left = XteaState.right;
                XteaState.right = i4;
                XteaState.right = i4 ^ keys[16];
                XteaState.left = keys[17] ^ XteaState.left;
                int finalLeft = XteaState.left;
                int finalRight = XteaState.right;
                block[0] = (char) (XteaState.left >>> 16);
                block[1] = (char) XteaState.left;
                block[2] = (char) (XteaState.right >>> 16);
                block[3] = (char) XteaState.right;
                XteaState.reverseKeys(keys);
                // Block i of two ints fills output chars 2i through 2i+3.
                output[XteaState.index << 1] = block[0];
                output[(XteaState.index << 1) + 1] = block[1];
                output[(XteaState.index << 1) + 2] = block[2];
                output[(XteaState.index << 1) + 3] = block[3];
                XteaState.index += 2;
            }
            // length trims padding from the last block.
            return new String(output, 0, length);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final String getHostName() {
        int i = branchState + 73;
        branchSeed = i % 128;
        int i2 = i % 2;
        // Color.green(0) is 0, so the length is 6.
        String intern = decode(new int[0], 6 - Color.green(0)).intern();
        int i3 = branchState + 125;
        branchSeed = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return intern;
            } catch (Throwable th) {
                throw th;
            }
        }
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final String getPath() {
        int i = branchSeed + 49;
        branchState = i % 128;
        int i2 = i % 2;
        // For thread ids below 2^22 the shift is 0, giving a length of 30.
        String intern = decode(new int[0], 30 - (android.os.Process.myTid() >> 22)).intern();
        int i3 = branchState + 93;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final ProviderConfig.ConfigPair getPair() {
        // The fling velocity shifted right by 16 is 0 for small values, giving 17;
        // resolveOpacity(0, 0) returns 0 because the two arguments are equal, giving 3.
        ProviderConfig.ConfigPair configPair = new ProviderConfig.ConfigPair(decode(new int[0], (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 17).intern(), decode(new int[0], Drawable.resolveOpacity(0, 0) + 3).intern());
        int i = branchSeed + 73;
        branchState = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            return configPair;
        }
        try {
            int i2 = 96 / 0;
            return configPair;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final Adapter createTracker(AdCallback adCallback) {
        // A double-tap timeout below 65536 shifts to 0, so the name length is 6.
        FlurryTracker tracker = new FlurryTracker(decode(new int[0], (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6).intern(), adCallback);
        int i = branchState + 59;
        branchSeed = i % 128;
        int i2 = i % 2;
        return tracker;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final Class getAdClass() {
        int i = branchSeed;
        int i1 = i + 81;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        // FlurryAgent.class is the returned value on every path.
        Class<FlurryAgent> cls = FlurryAgent.class;
        int i3 = i + 111;
        branchState = i3 % 128;
        if ((i3 % 2 == 0 ? 3 : 31) != 3) {
            return cls;
        }
        try {
            int i4 = 49 / 0;
            return cls;
        } catch (Throwable th) {
            throw th;
        }
    }
}
