/*
 * Wraps an app's MediaPlayer completion listener so that the Callback sees each completion first
 * and the wrapped listener, held by ValueHolder, is then called with the same player. A Throwable
 * from the Callback is caught and passed to ErrorReporter with a key and a value string built by
 * decodeD, so a failing callback does not stop the app listener from running. decodeD reads shared
 * static tables and keeps its working values in CryptoState fields, so every call holds
 * CryptoState.lock for its whole run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class CompletionListenerWrapper extends ValueHolder<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener  {
    /**
     * Called on every completion before the wrapped listener; a null handler throws inside the try
     * and is reported like any other callback failure.
     */
    private Callback handler;

    /* 解密参数 */
    private static int seedA = -534601580, seedB = -334774473;
    /**
     * When byteTable is non-null decodeD reads from it, and shortTable is read only while
     * byteTable is null.
     */
    private static byte[] byteTable = new byte[] { };
    private static short[] shortTable;


    /* 状态变量 */
    private static int indexD = 1;
    /**
     * Added to both the length argument and every table entry that decodeD uses as a length.
     */
    private static int counterD = 8;
    private static int guard = 0;

    /* 字符串解密 */
    private static String decodeD(int idx, int n, int mask, byte xorKey, short base) {
        // The first char is mask + seedB, and each later char is the previous char plus one table
        // entry offset by base and xored with xorKey, so every output char depends on all chars
        // before it.
        synchronized (CryptoState.lock) {
            StringBuilder sb = new StringBuilder();
            // The length is n + counterD; only when that sum is exactly -1 is the length read from
            // the table at idx + seedA instead, and the start position then moves up by one.
            int length = n + counterD;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (byteTable != null)
                    length = (byte) (byteTable[idx + seedA] + counterD);
                else
                    length = (short) (shortTable[idx + seedA] + counterD);
            }

            // A zero or negative length gives an empty string without touching the tables.
            if (length > 0) {
                // The cursor starts at the far end of this string's table span and moves down by
                // one entry for each char after the first.
                CryptoState.position = idx + length - 1 - 1 + seedA + (lengthFromTable ? 1 : 0);
                CryptoState.mask = xorKey;
                CryptoState.current = (char) (mask + seedB);
                sb.append(CryptoState.current);
                CryptoState.previous = CryptoState.current;
                CryptoState.count = 1;
                while (CryptoState.count < length) {
                    char result;
                    if (byteTable != null)
                        result = (char) (CryptoState.previous + ((byte) (byteTable[CryptoState.position--] + base) ^ CryptoState.mask));
                    else
                        result = (char) (CryptoState.previous + ((short) (shortTable[CryptoState.position--] + base) ^ CryptoState.mask));
                    CryptoState.current = result;
                    sb.append(CryptoState.current);
                    CryptoState.previous = CryptoState.current;
                    CryptoState.count++;
                }
            }
            return sb.toString();
        }
    }

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener onCompletionListener, Callback callback) {
       super(onCompletionListener);
       this.handler = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            handler.onEvent(this, mediaPlayer);
            indexD = (guard + 25) % 128;
        } catch (Throwable th) {
            // The sign of the scroll friction, folded to -1, 0 or 1, is added to the table index
            // for the key string.
            float scrollFriction = ViewConfiguration.getScrollFriction();
            String eKey = decodeD((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 534601579, 21 + Color.alpha(0),334774552 - (int)(ExpandableListView.getPackedPositionType(0)),(byte)(ExpandableListView.getPackedPositionGroup(0)),(short)(-1 - ImageFormat.getBitsPerPixel(0))).intern();
            String eVal = decodeD(534601608 - (ViewConfiguration.getDoubleTapTimeout() >> 16),25 - (ViewConfiguration.getKeyRepeatTimeout()>>16),Color.argb(0,0,0,0) + 334774542,(byte) TextUtils.getOffsetAfter("",0),(short)(ViewConfiguration.getDoubleTapTimeout()>>16)).intern();
            // The error is only reported and not rethrown, so the wrapped listener below still
            // gets the completion.
            ErrorReporter.report(eKey,eVal,th,false);

        }
        // The wrapped listener is optional; with none, handling ends after the callback.
        if (getValue() != null){
            indexD = (guard + 77) % 128;
            if ((indexD % 2 == 0 ? 1 : 0) != 1) {
                getValue().onCompletion(mediaPlayer);
            } else {
                getValue().onCompletion(mediaPlayer);
                try {
                    ((CompletionListenerWrapper) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    /**
     * The handler gets the wrapper as well as the player, so one handler can serve many wrapped
     * listeners and tell them apart.
     */
    public interface Callback {
        void onEvent(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer);
    }

    /**
     * Returns the hashCode inherited through ValueHolder, reached through super.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
