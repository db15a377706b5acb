/*
 * Describes the ad SDK whose entry class is Presage: a tracker adapter around the given
 * AdCallback, a config pair, a path, a host name and that class. decode adds an offset to each
 * char of the encoded text and subtracts the static key. It then rotates the result left and
 * optionally reverses it, holding DecodeScratch.lock throughout. The offsets, rotations and
 * lengths passed to decode are built from Android framework calls on empty or zero inputs, or from
 * timeouts shifted right by 16, which yield small fixed numbers. The static seed and index
 * counters advance modulo 128 and pick between argument formulas by parity.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.presage.Presage;

public final class ScannerModule implements Module {

    @Override
    public final Adapter createTracker(final AdCallback adCallback) {
        // The offset is 150 - (-1) = 151, because lastIndexOf finds no '0' in an empty string. The
        // length is 5 plus getTapTimeout() >> 16, which is 0 for any timeout under 65536.
        PresageAdapter adapter = new PresageAdapter(decode("", 150 - TextUtils.lastIndexOf("", '0'), false,
                TextUtils.lastIndexOf("", '0', 0, 0) + 6, (ViewConfiguration.getTapTimeout() >> 16) + 5).intern(), adCallback);
        int step = seed + 71;
        index = step % 128;
        if (step % 2 != 0) {
            // Intentional null dereference, part of the obfuscated control flow
            int length = ((Object[]) null).length;
        }
        return adapter;
    }

    @Override
    public final ReportRequest.ConfigPair getPair() {
        // For the key, the offset is 144 - 0 = 144, the rotation is MeasureSpec.getSize(0) + 10 =
        // 10 and the length is 0 + 16 = 16. For the value, the offset is 85 - Color.argb(0, 0, 0,
        // 0) = 85 and the rotation is 2, and the chars are reversed.
        ReportRequest.ConfigPair pair = new ReportRequest.ConfigPair(decode("",
                144 - TextUtils.indexOf("", "", 0), false, View.MeasureSpec.getSize(0) + 10,
                TextUtils.getOffsetBefore("", 0) + 16).intern(),
                decode("", 85 - Color.argb(0, 0, 0, 0), true, Color.argb(0, 0, 0, 0) + 2,
                        ExpandableListView.getPackedPositionChild(0L) + 4).intern());
        int step = seed + 27;
        index = step % 128;
        return pair;
    }

    @Override
    public final String getPath() {
        int step = seed + 43;
        index = step % 128;
        int offset;
        int rotation;
        int length;
        // The parity of step chooses which formulas give offset, rotation and length.
        if (step % 2 != 0) {
            offset = 14406 >> (byte) KeyEvent.getModifierMetaStateMask();
            rotation = 3 / (ViewConfiguration.getDoubleTapTimeout() - 55);
            length = 57 % (ViewConfiguration.getLongPressTimeout() >> 24);
        } else {
            offset = (byte) KeyEvent.getModifierMetaStateMask() + 136;
            // In this branch the rotation is 13 and the length is 18 whenever the double-tap and
            // long-press timeouts are under 65536, because the >> 16 shifts give 0.
            rotation = 13 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            length = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
        }
        String s = decode("", offset, false, rotation, length).intern();
        int next = index + 37;
        seed = next % 128;
        if (next % 2 == 0) {
            ((ScannerModule) null).superHashCode();
        }
        return s;
    }

    @Override
    public final String getHostName() {
        int step = seed + 83;
        index = step % 128;
        int offset;
        int rotation;
        int length;
        if (step % 2 != 0) {
            offset = 13480 / (ViewConfiguration.getKeyRepeatDelay() + 16);
            rotation = 4 - Gravity.getAbsoluteGravity(1, 1);
            length = (ViewConfiguration.getScrollBarFadeDuration() >>> 31) * 5;
        } else {
            // The offset is 151, the rotation is 5 - 0 = 5 and the length is 5 for delays and
            // durations under 65536. A rotation equal to the length copies every char back to its
            // own place, so the order stays the same.
            offset = 151 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            rotation = 5 - Gravity.getAbsoluteGravity(0, 0);
            length = 5 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        }
        String s = decode("", offset, false, rotation, length).intern();
        int next = index + 101;
        seed = next % 128;
        return s;
    }

    @Override
    public final Class getAdClass() {
        int step = index + 123;
        seed = step % 128;
        Class<Presage> adClass = Presage.class;
        int next = seed + 63;
        index = next % 128;
        if (next % 2 != 0) {
            ((ScannerModule) null).superHashCode();
        }
        return adClass;
    }

    // Decodes an obfuscated string constant: shifts each char, then rotates and optionally reverses.
    private static String decode(String encoded, int offset, boolean reverse, int rotation, int length) {
        // encoded must have at least length chars, because output position i reads input position
        // i.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        synchronized (DecodeScratch.lock) {
            char[] output = new char[length];
            for (DecodeScratch.position = 0; DecodeScratch.position < length; DecodeScratch.position += 1) {
                DecodeScratch.current = input[DecodeScratch.position];
                // For example, input char 50 with offset 151 and key 38 gives 50 + 151 - 38 = 163.
                // The char cast wraps any result outside 0–65535.
                output[DecodeScratch.position] = (char) (DecodeScratch.current + offset);
                output[DecodeScratch.position] -= key;
            }
            if (rotation > 0) {
                DecodeScratch.shift = rotation;
                char[] rotated = new char[length];
                System.arraycopy(output, 0, rotated, 0, length);
                // Moves the first shift chars to the end; for example, length 6 with shift 2 turns
                // abcdef into cdefab.
                System.arraycopy(rotated, 0, output, length - DecodeScratch.shift, DecodeScratch.shift);
                System.arraycopy(rotated, DecodeScratch.shift, output, 0, length - DecodeScratch.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (DecodeScratch.position = 0; DecodeScratch.position < length; DecodeScratch.position += 1) {
                    // Reversal runs after the rotation, so the last rotated char comes first.
                    reversed[DecodeScratch.position] = output[(length - DecodeScratch.position) - 1];
                }
                output = reversed;
            }
            return new String(output);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // Counters that drive the obfuscated branches
    private static int seed = 1;
    private static int index;
    /**
     * Subtracted from every decoded char, so changing it shifts every string this class produces.
     */
    private static int key = 38;
}
