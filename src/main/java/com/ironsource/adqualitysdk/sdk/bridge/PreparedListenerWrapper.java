/*
 * Wraps a MediaPlayer.OnPreparedListener so the PreparedCallback is told a player is prepared
 * before the wrapped listener is. A Throwable from the callback is caught and sent to
 * ErrorReporter with two strings built by decode, and the wrapped listener is still called. decode
 * builds strings by shifting each input character, then optionally rotating and reversing the
 * result, under ShiftCipherState.lock because its loop index and current character are shared
 * static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class PreparedListenerWrapper extends ValueHolder<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    private PreparedCallback handler;
    private static int counterA;
    private static int counterB = 1;
    /**
     * Subtracted from every character in decode after the caller's offset is added.
     */
    private static int keyB = 10;

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener listener, PreparedCallback callback) {
        super(listener);
        this.handler = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        int next = counterA + 45;
        counterB = next % 128;
        try {
            // Runs first; if it throws, the error is reported and forwarding continues.
            this.handler.dispatch(this, mp);
        } catch (Throwable th) {
            ErrorReporter.report(decode("", 112 - (ViewConfiguration.getWindowTouchSlop() >> 8), false, 5 - MotionEvent.axisFromString(""), (ViewConfiguration.getJumpTapTimeout() >> 16) + 27).intern(), decode("", 106 - (ViewConfiguration.getKeyRepeatDelay() >> 16), true, 18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (ViewConfiguration.getLongPressTimeout() >> 16) + 31).intern(), th, false);
        }
        // Forwarding is skipped when no listener was wrapped.
        if (getValue() != null) {
            getValue().onPrepared(mp);
        }
        int last = counterB + 121;
        counterA = last % 128;
        if (last % 2 == 0) {
            return;
        }
        int quotient = 17 / 0;
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters.
    private static String decode(String encoded, int offset, boolean reverse, int rotation, int length) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (ShiftCipherState.lock) {
            // The output length comes from the length argument, not from the input, so the input
            // must hold at least that many characters.
            char[] output = new char[length];
            ShiftCipherState.index = 0;
            while (ShiftCipherState.index < length) {
                ShiftCipherState.current = input[ShiftCipherState.index];
                output[ShiftCipherState.index] = (char) (offset + ShiftCipherState.current);
                // For example, offset 112 and keyB 10 shift every input character up by 102,
                // wrapping within the char range.
                output[ShiftCipherState.index] = (char) (output[ShiftCipherState.index] - keyB);
                ShiftCipherState.index++;
            }
            // Rotates left by rotation places: with length 4 and rotation 1, "abcd" becomes
            // "bcda"; rotation above length makes arraycopy throw.
            if (rotation > 0) {
                ShiftCipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - ShiftCipherState.rotation, ShiftCipherState.rotation);
                System.arraycopy(copy, ShiftCipherState.rotation, output, 0, length - ShiftCipherState.rotation);
            }
            // Reversal runs after rotation, so swapping these two steps would give a different
            // string.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipherState.index = 0;
                while (ShiftCipherState.index < length) {
                    reversed[ShiftCipherState.index] = output[(length - ShiftCipherState.index) + -1];
                    ShiftCipherState.index++;
                }
                output = reversed;
            }
            String result = new String(output);
            return result;
        }
    }

    public interface PreparedCallback {
        void dispatch(PreparedListenerWrapper wrapper, MediaPlayer mediaPlayer);
    }
}
