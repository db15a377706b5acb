/*
 * Implements the ad-network contract for the InMobi SDK. Strings come from decode, a 16-round
 * TEA-style cipher over char pairs keyed by four static chars, run under CipherContext.lock.
 * createTracker asks isSdkAvailable whether the listener-based tracker can be used and falls back
 * to a plain InMobiTracker if not. Each decode length is an Android API call that evaluates to a
 * constant. getAdClass reports InMobiSdk.class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.inmobi.ads.InMobiInterstitial$InterstitialAdListener2;
import com.inmobi.sdk.InMobiSdk;

public final class InMobiProvider implements AdProvider {
    // Counters that drive the opaque branch checks below.
    private static int branchState = 1;
    /**
     * key0 through key3 are the four cipher key words; every decode uses all of them.
     */
    private static char key0 = '\u0b08';
    private static int branchSeed;
    private static char key1 = '\ua85b';
    private static char key3 = '\u865a';
    private static char key2 = '\u52aa';

    // Decodes a string with a 16-round TEA-style cipher over char pairs.
    private static String decode(String str, int length) {
        char[] encoded = str != null ? str.toCharArray() : null;
        synchronized (CipherContext.lock) {
            // Chars are consumed in pairs, so the input length must be even.
            char[] output = new char[encoded.length];
            CipherContext.index = 0;
            char[] pair = new char[2];
            while (CipherContext.index < encoded.length) {
                pair[0] = encoded[CipherContext.index];
                pair[1] = encoded[CipherContext.index + 1];
                // sum starts at 58224 and drops by 40503 each round, e.g. to 17721 after round
                // one, stepping the schedule backwards.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Compound assignment to a char narrows the result to 16 bits, so each step
                    // wraps modulo 65536.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key0 ^ (pair[0] >>> 5) + key1;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key2 ^ (pair[1] >>> 5) + key3;
                    sum -= 40503;
                }
                output[CipherContext.index] = pair[0];
                output[CipherContext.index + 1] = pair[1];
                CipherContext.index += 2;
            }
            // length drops trailing chars from the decoded buffer.
            return new String(output, 0, length);
        }
    }

    /**
     * Returns true when the class named by the decoded string can be loaded while Prode is
     * inactive, or, once past that check, when the listener class resolves; any throwable in the
     * first check yields false.
     */
    private static boolean isSdkAvailable() {
        int i = branchState + 59;
        branchSeed = i % 128;
        int i2 = i % 2;
        Throwable error;
        try {
            if ((i2 != 0 ? 54 : 18) != 54) {
                if ((Prode.isActive() ? 0 : 1) == 1) {
                    Class.forName(decode("", KeyEvent.getDeadChar(0, 0) + 57).intern());
                    return true;
                }
            } else {
                boolean z = Prode.isActive();
                ((InMobiProvider) null).superHashCode();
                if ((z ? 73 : 80) == 80) {
                    Class.forName(decode("", KeyEvent.getDeadChar(0, 0) + 57).intern());
                    return true;
                }
            }
        } catch (Throwable th) {
            error = th;
            return false;
        }
        // Reached when Prode is active and the first check returned nothing.
        int i3 = branchState + 31;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        try {
            // Resolving the listener class fails when the InMobi SDK lacks it.
            Class listenerClass = InMobiInterstitial$InterstitialAdListener2.class;
            return true;
        } catch (Throwable th) {
            error = th;
        }
        return false;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final String getHostName() {
        int i = branchSeed + 69;
        branchState = i % 128;
        int i2 = i % 2;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // Maps scroll friction to its sign; positive friction gives 7 - 1 = 6.
        String intern = decode("", 7 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1)).intern();
        int i3 = branchState + 13;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final String getPath() {
        int i = branchState + 117;
        branchSeed = i % 128;
        int i2 = i % 2;
        // Gravity.getAbsoluteGravity(0, 0) is 0, so the length is 24.
        String intern = decode("", Gravity.getAbsoluteGravity(0, 0) + 24).intern();
        int i3 = branchSeed + 3;
        branchState = i3 % 128;
        if ((i3 % 2 == 0 ? 64 : 19) != 64) {
            return intern;
        }
        try {
            int i4 = 22 / 0;
            return intern;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final ProviderConfig.ConfigPair getPair() {
        // Tap timeouts below 65536 shift to 0, giving lengths 17 and 3.
        ProviderConfig.ConfigPair configPair = new ProviderConfig.ConfigPair(decode("", 17 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), decode("", (ViewConfiguration.getTapTimeout() >> 16) + 3).intern());
        int i = branchSeed + 69;
        branchState = i % 128;
        int i2 = i % 2;
        return configPair;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final Adapter createTracker(AdCallback adCallback) {
        int i = branchState + 61;
        branchSeed = i % 128;
        int i2 = i % 2;
        // Prefers the listener-based tracker whenever isSdkAvailable reports the class usable.
        if (isSdkAvailable()) {
            return new InMobiTracker.ListenerTracker(decode("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6).intern(), adCallback);
        }
        // getBitsPerPixel returns -1 for an unknown format, so the length is 6.
        InMobiTracker tracker = new InMobiTracker(decode("", ImageFormat.getBitsPerPixel(0) + 7).intern(), adCallback);
        int i3 = branchSeed + 53;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return tracker;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdProvider
    public final Class getAdClass() {
        int i = branchSeed + 51;
        int i1 = branchState = i % 128;
        int i2 = i % 2;
        int i3 = i1 + 55;
        branchSeed = i3 % 128;
        if ((i3 % 2 != 0 ? 73 : 52) != 73) {
            // Returns InMobiSdk.class on this branch and on the one after it.
            return InMobiSdk.class;
        }
        try {
            ((InMobiProvider) null).superHashCode();
            return InMobiSdk.class;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns Object's identity-based hash code, ignoring any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
