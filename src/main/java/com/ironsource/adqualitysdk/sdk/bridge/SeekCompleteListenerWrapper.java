/*
 * Wraps a MediaPlayer.OnSeekCompleteListener so the SeekCompleteCallback is told a seek finished
 * before the wrapped listener is. Any Throwable from the callback is caught and sent to
 * ErrorReporter with two strings from decode, after which the wrapped listener, if present, is
 * called. The static seed and counter are updated on each call. decode builds each string under
 * ShiftCipherState.lock because it keeps its loop index, current character and rotation in that
 * class's static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class SeekCompleteListenerWrapper extends ValueHolder<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private SeekCompleteCallback handler;
    private static int seed = 1;
    /**
     * Subtracted from each character after the offset is added, so the net shift per character is
     * offset minus 110.
     */
    private static int key = 110;
    private static int counter;

    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener listener, SeekCompleteCallback callback) {
        super(listener);
        this.handler = callback;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        int next = seed + 27;
        counter = next % 128;
        // even is 1 when seed plus 27 is even; either branch calls the callback once.
        int even = next % 2 != 0 ? 0 : 1;
        try {
            if (even != 0) {
                this.handler.dispatch(this, mp);
            } else {
                this.handler.dispatch(this, mp);
                int length = ((Object[]) null).length;
            }
        } catch (Throwable error) {
            String tag = decode("", Color.blue(0) + 212, false, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 27, View.MeasureSpec.getSize(0) + 31).intern();
            int indexOf = 206 - TextUtils.indexOf("", '0');
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorReporter.report(tag, decode("", indexOf, true, 25 - (elapsedCpuTime < 0 ? -1 : elapsedCpuTime == 0 ? 0 : 1), 35 - TextUtils.indexOf("", "")).intern(), error, false);
        }
        // The '+' comparison is only a null check on the wrapped listener.
        if ((getValue() != null ? '+' : (char) 27) == '+') {
            int step = seed + 43;
            counter = step % 128;
            // Called after the callback, and only when a listener was wrapped.
            getValue().onSeekComplete(mp);
            int last = counter + 87;
            seed = last % 128;
        }
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters.
    private static String decode(String encoded, int offset, boolean reverse, int rotation, int length) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (ShiftCipherState.lock) {
            // The output length is the length argument; the loop below reads that many input
            // characters.
            char[] output = new char[length];
            ShiftCipherState.index = 0;
            while (ShiftCipherState.index < length) {
                ShiftCipherState.current = input[ShiftCipherState.index];
                output[ShiftCipherState.index] = (char) (offset + ShiftCipherState.current);
                // For example, offset 212 minus key 110 adds 102 to each input character.
                output[ShiftCipherState.index] = (char) (output[ShiftCipherState.index] - key);
                ShiftCipherState.index++;
            }
            if (rotation > 0) {
                ShiftCipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                // With length 5 and rotation 2, "abcde" becomes "cdeab": the first two characters
                // move to the end.
                System.arraycopy(copy, 0, output, length - ShiftCipherState.rotation, ShiftCipherState.rotation);
                System.arraycopy(copy, ShiftCipherState.rotation, output, 0, length - ShiftCipherState.rotation);
            }
            // Applied after rotation, turning "cdeab" into "baedc" in that example.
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

    /**
     * Implementations receive the wrapper itself along with the player that finished seeking.
     */
    public interface SeekCompleteCallback {
        void dispatch(SeekCompleteListenerWrapper wrapper, MediaPlayer mediaPlayer);
    }
}
