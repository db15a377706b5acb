/*
 * Wraps a View.OnClickListener so that each click first goes to a ClickCallback and then to the
 * listener given to the constructor, which is read back through getValue(). Any Throwable from the
 * callback is caught and passed to ErrorReporter with two strings built by decodeStr, and the
 * click is still forwarded afterwards. decodeStr keeps its working values in the static fields of
 * XorCipherState, so it holds XorCipherState.lock for the whole build.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

public final class ClickListenerWrapper extends ValueHolder<View.OnClickListener> implements View.OnClickListener {
    /**
     * Receives every click before the wrapped listener does; a failure here is reported rather
     * than propagated.
     */
    private ClickCallback handler;
    private static int seedB;
    private static short[] shorts;
    /**
     * Added to the caller's index to find entries in bytes or shorts, both for a stored length and
     * for the start position.
     */
    private static int baseOffset = -983916764;
    /**
     * Added to charOffset to form the first character of every decoded string; that character is
     * not read from a table.
     */
    private static int xorBase = 5069601;
    /**
     * Added to lengthOffset to get the string length; a sum of -1 means the length is stored in a
     * table instead.
     */
    private static int shift = 54;
    private static byte[] bytes = new byte[]{};
    private static int seedA = 1;

    /**
     * The listener may be null, because onClick checks getValue() before forwarding; the callback
     * is used without a null check.
     */
    public ClickListenerWrapper(View.OnClickListener listener, ClickCallback callback) {
        super(listener);
        this.handler = callback;
    }

    @Override
    public final void onClick(View view) {
        int next = seedB + 77;
        seedA = next % 128;
        int parity = next % 2;
        try {
            if (parity == 0) {
                // The callback runs before the wrapped listener, so it sees each click first.
                this.handler.dispatch(this, view);
                int length = ((Object[]) null).length;
            } else {
                this.handler.dispatch(this, view);
            }
        } catch (Throwable th) {
            String tag = decodeStr(983916764 - View.combineMeasuredStates(0, 0), TextUtils.getOffsetBefore("", 0) - 55, -5069522 - View.resolveSize(0, 0), (byte) (89 + TextUtils.indexOf("", "", 0, 0)), (short) View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
            int defaultSize = 983916788 + View.getDefaultSize(0, 0);
            int offsetAfter = -55 - TextUtils.getOffsetAfter("", 0);
            int absoluteGravity = -5069532 - Gravity.getAbsoluteGravity(0, 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag, decodeStr(defaultSize, offsetAfter, absoluteGravity, (byte) (-81 - (packedPositionForChild < 0 ? -1 : packedPositionForChild == 0 ? 0 : 1)), (short) (16777216 + Color.rgb(0, 0, 0))).intern(), th, false);
        }
        // A wrapper with no wrapped listener only notifies the callback.
        if (getValue() != null) {
            int step = seedA + 119;
            seedB = step % 128;
            if (step % 2 != 0) {
                getValue().onClick(view);
                int length = ((Object[]) null).length;
            } else {
                getValue().onClick(view);
            }
        }
        int last = seedA + 51;
        seedB = last % 128;
        if (last % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    // Decodes an obfuscated string from the byte or short table with a running XOR.
    private static String decodeStr(int index, int lengthOffset, int charOffset, byte mask, short delta) {
        String result;
        // Every intermediate value lives in shared static fields of XorCipherState, so two
        // concurrent calls without this lock would corrupt each other's output.
        synchronized (XorCipherState.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            int base = shift;
            int length = lengthOffset + base;
            boolean fromTable = false;
            // For example, lengthOffset -55 plus shift 54 gives -1, which selects the
            // stored-length path.
            if (length == -1) {
                fromTable = true;
            }
            if (fromTable) {
                byte[] table = bytes;
                if (table != null) {
                    length = (byte) (table[baseOffset + index] + base);
                } else {
                    length = (short) (shorts[baseOffset + index] + base);
                }
            }
            // A length of zero or less yields an empty string.
            if (length > 0) {
                XorCipherState.position = (index + length) + -2;
                // The position starts at the last entry of the string and the loop walks
                // backwards; one extra step is added when the length came from the table.
                XorCipherState.position += (fromTable ? 1 : 0) + baseOffset;
                XorCipherState.key = mask;
                XorCipherState.current = (char) (charOffset + xorBase);
                stringBuilder.append(XorCipherState.current);
                XorCipherState.previous = XorCipherState.current;
                for (XorCipherState.count = 1; XorCipherState.count < length; XorCipherState.count++) {
                    if (bytes != null) {
                        // Each character is the table entry plus delta, cut to a byte, XORed with
                        // mask and added to the previous character, so every character depends on
                        // all earlier ones.
                        XorCipherState.current = (char) (((byte) (bytes[XorCipherState.position] + delta) ^ XorCipherState.key) + XorCipherState.previous);
                        XorCipherState.position--;
                    } else {
                        XorCipherState.current = (char) (((short) (shorts[XorCipherState.position] + delta) ^ XorCipherState.key) + XorCipherState.previous);
                        XorCipherState.position--;
                    }
                    stringBuilder.append(XorCipherState.current);
                    XorCipherState.previous = XorCipherState.current;
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    public interface ClickCallback {
        void dispatch(ClickListenerWrapper wrapper, View view);
    }
}
