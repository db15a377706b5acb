/*
 * Supplies a Tapjoy-backed Module: the host, path, config pair and tracker id are built by decode,
 * createTracker puts the tracker id and the caller's AdCallback into a new TapjoyAdapter, and
 * getAdClass names Tapjoy. decode uses the same 16-round pair transform as InfoListenerWrapper but
 * with its own four keys. Both decoders keep their cursor in CipherContext.index under
 * CipherContext.lock. index and counter are static counters stepped modulo 128 whose parity
 * selects branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.tapjoy.Tapjoy;

public final class ServiceModule implements Module {
    /* 解密密钥 */
    private static final char keyA = 0xa3b4, keyB = 0x790d, keyC = 0x63d1, keyD = 0x4e12;
    /* 状态变量 */
    private static int index = 1;
    private static int counter = 0;
    /* 字符串解密 */
    private static String decode(String encoded, int n) {
        char[] data = encoded != null ? encoded.toCharArray() : null;
        // CipherContext is shared with the other decoder that uses it, so the lock keeps their
        // cursors from mixing.
        synchronized (CipherContext.lock) {
            char[] buf = new char[data.length];
            CipherContext.index = 0;
            char[] block = new char[2];
            while (CipherContext.index < data.length) {
                block[0] = data[CipherContext.index];
                block[1] = data[CipherContext.index + 1];
                int total = 0xe370;
                for (int round = 0; round < 16; round++) {
                    // The keys are paired differently from the other decoder: keyD and keyB in the
                    // first step, keyC and keyA in the second.
                    block[1] -= ((block[0] << 4) + keyD) ^ (block[0] + total) ^ ((block[0] >>> 5) + keyB);
                    block[0] -= ((block[1] << 4) + keyC) ^ (block[1] + total) ^ ((block[1] >>> 5) + keyA);
                    total -= 0x9e37;
                }
                buf[CipherContext.index] = block[0];
                buf[CipherContext.index + 1] = block[1];
                CipherContext.index += 2;
            }
            // n caps the result length and must not exceed the input length.
            return new String(buf, 0, n);
        }
    }
    @Override
    public String getHostName() {
        counter = (index + 17) % 128;
        String host = decode("", TextUtils.indexOf("", "", 0, 0) + 6).intern();
        index = (counter + 13) % 128;
        if ((index % 2 == 0 ? 62 : 65) != 65) {
            try {
                int length = ((Object[]) null).length;
                return host;
            } catch (Throwable e) {
                throw e;
            }
        }
        return host;
    }
    @Override
    public String getPath() {
        index = (counter + 51) % 128;
        // A packed position of 0 is a group position, so getPackedPositionChild returns -1 and the
        // length becomes 17.
        String path = decode("", 16 - ExpandableListView.getPackedPositionChild(0L)).intern();
        counter = (index + 49) % 128;
        if ((counter % 2 != 0 ? 45 : 47) != 45) {
            return path;
        }
        try {
            int length = ((Object[]) null).length;
            return path;
        } catch (Throwable e) {
            throw e;
        }
    }
    @Override
    public Config.ConfigPair getPair() {
        // The key-code limit shifted right by 16 is 0 and getDeadChar(0, 0) is 0, so the lengths
        // are 17 and 3.
        Config.ConfigPair pair = new Config.ConfigPair(decode("", (KeyEvent.getMaxKeyCode() >> 16) + 17).intern(), decode("", 3 - KeyEvent.getDeadChar(0, 0)).intern());
        counter = (index + 19) % 128;
        if ((counter % 2 != 0 ? 0 : 1) != 0) {
            return pair;
        }
        try {
            int quotient = 98 / 0;
            return pair;
        } catch (Throwable e) {
            throw e;
        }
    }
    @Override
    public Adapter createTracker(AdCallback adCallback) {
        // getPackedPositionChild(0L) is -1, so the tracker id length is 6.
        String trackerId = decode("", ExpandableListView.getPackedPositionChild(0L) + 7).intern();
        // Each call returns a new adapter owned by the caller.
        TapjoyAdapter adapter = new TapjoyAdapter(trackerId, adCallback);
        counter = (index + 39) % 128;
        if ((counter % 2 != 0 ? 1 : 0) != 0) {
            try {
                int quotient = 23 / 0;
                return adapter;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adapter;
    }
    @Override
    public Class getAdClass() {
        index = (counter + 125) % 128;
        if ((index % 2 == 0 ? 95 : 79) == 95) {
            try {
                int quotient = 66 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The same class is returned whatever the counter's parity.
        return Tapjoy.class;
    }
}
