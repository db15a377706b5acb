/*
 * Does for MediaPlayer info events what the completion wrapper does for completions: the
 * InfoCallback sees the event first, and then the wrapped listener's boolean result is returned to
 * MediaPlayer. The callback's own boolean result is dropped, so only the wrapped listener decides
 * whether the event counts as handled, and with no wrapped listener the answer is false. Callback
 * failures go to ErrorReporter with strings built by decodeE, which keeps its cursor in
 * CipherContext and so runs under CipherContext.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.os.Process;
import android.view.ViewConfiguration;

public final class InfoListenerWrapper extends ValueHolder<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    private InfoCallback handler;
    /**
     * Static counters stepped modulo 128 on each call; their parity picks which branch onInfo
     * takes.
     */
    private static int indexE = 1, guardE;
    /* 解密密钥 */
    private static char keyE = 0xf7bf, keyF = 0x5860, keyG = 0x4919, keyH = 0xc87c;

    /* 字符串解密 */
    private static String decodeE(String encoded, int length) {
        char[] data = encoded != null ? encoded.toCharArray() : null;
        // Each pair of chars goes through 16 rounds that subtract a mix of shifted, keyed and
        // summed values of the other char, with the sum starting at 0xe370 and dropping by 0x9e37
        // per round.
        synchronized (CipherContext.lock) {
            char[] buf = new char[data.length];
            CipherContext.index = 0;
            char[] block = new char[2];
            // Expects an even number of chars, since each step reads both index and index + 1.
            while (CipherContext.index < data.length) {
                block[0] = data[CipherContext.index];
                block[1] = data[CipherContext.index + 1];
                int total = 0xe370;
                for (int round = 0; round < 16; round++) {
                    block[1] -= ((block[0] << 4) + keyE) ^ (block[0] + total) ^ ((block[0] >>> 5) + keyG);
                    block[0] -= ((block[1] << 4) + keyF) ^ (block[1] + total) ^ ((block[1] >>> 5) + keyH);
                    total -= 0x9e37;
                }
                buf[CipherContext.index] = block[0];
                buf[CipherContext.index + 1] = block[1];
                CipherContext.index += 2;
            }
            // Only the first length chars are kept, so length must not exceed the buffer size.
            return new String(buf, 0, length);
        }
    }
    public InfoListenerWrapper(MediaPlayer.OnInfoListener onInfoListener, InfoCallback callback) {
        super(onInfoListener);
        this.handler = callback;
    }
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        try {
            // The InfoCallback's boolean result is ignored.
            handler.onInfoEvent(this, mediaPlayer, what, extra);
        } catch (Throwable th) {
            String eKey = decodeE("",23 - (ViewConfiguration.getTapTimeout()>>16)).intern();
            String eVal = decodeE("",26 - Process.getGidForName("")).intern();
            ErrorReporter.report(eKey,eVal,th,false);
        }
        boolean noAppListener = getValue() != null ? false : true;
        if (!noAppListener) {
            guardE = (indexE + 1) % 128;
            if ((guardE % 2 == 0 ? 1 : 0) != 1) {
                boolean handled = getValue().onInfo(mediaPlayer, what, extra);
                try {
                    int length = ((Object[]) null).length;
                    return handled;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // The wrapped listener's result tells MediaPlayer whether the info event was handled.
            return getValue().onInfo(mediaPlayer, what, extra);
        }
        guardE = (indexE + 73) % 128;
        if ((guardE % 2 != 0 ? 1 : 0) != 1) {
            // With no wrapped listener the event is reported as not handled.
            return false;
        }
        try {
            int quotient = 89 / 0;
            return false;
        } catch (Throwable e) {
            throw e;
        }
    }

    public interface InfoCallback {
        boolean onInfoEvent(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int what, int extra);
    }
}
