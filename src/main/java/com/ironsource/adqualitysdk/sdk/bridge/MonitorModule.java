/*
 * Supplies a HyBid-backed Module: the host name, path, both halves of the config pair and the
 * tracker id are each produced by decodeB on every call and interned, so equal results share one
 * String instance. createTracker joins the tracker id and the caller's AdCallback in a new
 * HyBidAdapter, and getAdClass names the HyBid class. indexB and counterB are static counters
 * shared by all instances and stepped modulo 128 as the methods run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;

import net.pubnative.lite.sdk.HyBid;

public final class MonitorModule implements Module {
    /* 解密种子 */
    private static long seedB = -1240716530018879058L;
    /* 状态变量 */
    private static int indexB = 1;
    private static int counterB = 0;
    /* 字符串解密 */
    private static String decodeB(String encoded, int length) {
        char[] data = encoded != null ? encoded.toCharArray() : null;
        // CryptoUtil.position and offset are shared static cursors, so the whole pass holds
        // CryptoUtil.lock.
        synchronized (CryptoUtil.lock) {
            // CryptoUtil.prepare supplies a buffer whose first four chars act as a repeating key
            // for the rest and are left out of the result.
            char[] chars = CryptoUtil.prepare(seedB, data, length);
            CryptoUtil.position = 4;
            while (CryptoUtil.position < chars.length) {
                CryptoUtil.offset = CryptoUtil.position - 4;
                // Each char from index 4 on is xored with key char position % 4 and with seedB
                // times its distance from index 4, the long product cut down to a char.
                chars[CryptoUtil.position] = (char) (chars[CryptoUtil.position] ^ chars[CryptoUtil.position % 4] ^ seedB * CryptoUtil.offset);
                CryptoUtil.position++;
            }
            return new String(chars, 4, chars.length - 4);
        }
    }

    @Override
    public String getHostName() {
        indexB = (counterB + 35) % 128;
        float maxVolume = AudioTrack.getMaxVolume();
        // The length argument is built from the sign of the maximum volume, folded to -1, 0 or 1.
        String host = decodeB("", 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
        indexB = (counterB + 9) % 128;
        if ((indexB % 2 == 0 ? 0 : 1) != 1) {
            try {
                ((MonitorModule) null).superHashCode();
                return host;
            } catch (Throwable e) {
                throw e;
            }
        }
        return host;
    }

    @Override
    public String getPath() {
        indexB = (counterB + 45) % 128;
        float complexToFloat = TypedValue.complexToFloat(0);
        String path = decodeB("", complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1).intern();
        indexB = (counterB + 71) % 128;
        return path;
    }

    @Override
    public Config.ConfigPair getPair() {
        // The pair's two halves are decoded separately, each with its own length argument.
        Config.ConfigPair pair = new Config.ConfigPair(decodeB("", -1 - TextUtils.lastIndexOf("", '0')).intern(), decodeB("", AndroidCharacter.getMirror('0') - 48).intern());
        indexB = (counterB + 113) % 128;
        return pair;
    }
    @Override
    public Adapter createTracker(AdCallback adCallback) {
        String trackerId = decodeB("", TextUtils.getOffsetBefore("", 0)).intern();
        // A new adapter is built on each call, so callers own the returned instance.
        HyBidAdapter adapter = new HyBidAdapter(trackerId, adCallback);
        counterB = (indexB + 57) % 128;
        if ((counterB % 2 != 0 ? 82 : 53) != 82) {
            return adapter;
        }
        try {
            int quotient = 65 / 0;
            return adapter;
        } catch (Throwable e) {
            throw e;
        }
    }
    @Override
    public Class getAdClass() {
        indexB = (counterB + 13) % 128;
        Class<HyBid> adClass = HyBid.class;
        counterB = (indexB + 49) % 128;
        if ((counterB % 2 != 0 ? 79 : 71) != 71) {
            try {
                int length = ((Object[]) null).length;
                return adClass;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adClass;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
