package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ExpandableListView;

public final class BreakStatement extends Executor {
    private static int cycleIndex = 1;
    private static int cycleState;
    private static int decodeShift = 52;

    // Decodes an obfuscated string constant.
    private static String decryptString(String encodedString, int offsetFinal, boolean reverseOutput, int shiftResult, int outputLength) {
        char[] charArray = encodedString != null ? encodedString.toCharArray() : null;
        synchronized (DecodeScratch.lock) {
            char[] shiftedArray = new char[outputLength];
            for (DecodeScratch.index = 0; DecodeScratch.index < outputLength; DecodeScratch.index++) {
                DecodeScratch.value = charArray[DecodeScratch.index];
                shiftedArray[DecodeScratch.index] = (char) (DecodeScratch.value + offsetFinal);
                shiftedArray[DecodeScratch.index] = (char) (shiftedArray[DecodeScratch.index] - decodeShift);
            }
            if (shiftResult > 0) {
                DecodeScratch.shift = shiftResult;
                char[] temp = new char[outputLength];
                System.arraycopy(shiftedArray, 0, temp, 0, outputLength);
                System.arraycopy(temp, 0, shiftedArray, outputLength - DecodeScratch.shift, DecodeScratch.shift);
                System.arraycopy(temp, DecodeScratch.shift, shiftedArray, 0, outputLength - DecodeScratch.shift);
            }
            if (reverseOutput) {
                char[] reversed = new char[outputLength];
                for (DecodeScratch.index = 0; DecodeScratch.index < outputLength; DecodeScratch.index++) {
                    reversed[DecodeScratch.index] = shiftedArray[(outputLength - DecodeScratch.index) - 1];
                }
                shiftedArray = reversed;
            }
            return new String(shiftedArray);
        }
    }

    @Override
    public final String toString() {
        cycleState = (cycleIndex + 7) % 128;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String text = decryptString("\u0001\u0005\u0012\u0002\uFFDB\u000B", 148 - (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)), true, 4 - TextUtils.indexOf("", "", 0), 6 - Drawable.resolveOpacity(0, 0))
                .intern();

        cycleState = (cycleIndex + 55) % 128;
        if (((cycleIndex + 55) % 2) == 0) {
            return text;
        }
        // Always throws on this branch.
        ((BreakStatement) null).superHashCode();
        return text;
    }

    @Override
    public final Value execute(final CallSession callSession, final Scope frame) {
        Value value = new Value(null);
        value.markFlagged();
        cycleIndex = (cycleState + 35) % 128;
        if (((cycleState + 35) % 2) == 0) {
            // Always throws on this branch.
            int trap = 24 / 0;
        }
        return value;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
