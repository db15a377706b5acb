package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

public final class TouchListenerWrapper extends ValueHolder<View.OnTouchListener> implements View.OnTouchListener {
    private TouchCallback handler;
    private static int seed = 1;
    private static int seed2;
    private static char size = '\u0005';
    private static char[] table = new char[]{};

    public TouchListenerWrapper(View.OnTouchListener listener, TouchCallback callback) {
        super(listener);
        this.handler = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int next = seed + 93;
        seed2 = next % 128;
        try {
            this.handler.dispatch(this, v, event);
        } catch (Throwable th) {
            String tag = decode("", TextUtils.getCapsMode("", 0, 0) + 24, (byte) (112 - (android.os.Process.myTid() >> 22))).intern();
            int indexOf = TextUtils.indexOf("", "", 0, 0) + 28;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag, decode("", indexOf, (byte) (37 - (packedPositionForChild < 0 ? -1 : packedPositionForChild == 0 ? 0 : 1))).intern(), th, false);
        }
        if ((getValue() != null ? 'R' : (char) 15) != 15) {
            int step = seed + 9;
            seed2 = step % 128;
            boolean onTouch;
            if (step % 2 == 0) {
                onTouch = getValue().onTouch(v, event);
            } else {
                onTouch = getValue().onTouch(v, event);
                int quotient = 24 / 0;
            }
            return onTouch;
        }
        return false;
    }

    // Decodes an obfuscated string pairwise through the character table.
    private static String decode(String encoded, int length, byte offset) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (PairCipherState.lock) {
            char[] tableChars = table;
            char tableSize = size;
            char[] output = new char[length];
            if (length % 2 != 0) {
                output[length - 1] = (char) (input[length - 1] - offset);
                length--;
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = input[PairCipherState.index];
                    PairCipherState.second = input[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        output[PairCipherState.index] = (char) (PairCipherState.first - offset);
                        output[PairCipherState.index + 1] = (char) (PairCipherState.second - offset);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / tableSize;
                        PairCipherState.firstColumn = PairCipherState.first % tableSize;
                        PairCipherState.secondRow = PairCipherState.second / tableSize;
                        PairCipherState.secondColumn = PairCipherState.second % tableSize;
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = ((PairCipherState.firstRow + tableSize) - 1) % tableSize;
                            PairCipherState.secondRow = ((PairCipherState.secondRow + tableSize) - 1) % tableSize;
                            output[PairCipherState.index] = tableChars[(PairCipherState.firstRow * tableSize) + PairCipherState.firstColumn];
                            output[PairCipherState.index + 1] = tableChars[(PairCipherState.secondRow * tableSize) + PairCipherState.secondColumn];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = ((PairCipherState.firstColumn + tableSize) - 1) % tableSize;
                            PairCipherState.secondColumn = ((PairCipherState.secondColumn + tableSize) - 1) % tableSize;
                            output[PairCipherState.index] = tableChars[(PairCipherState.firstRow * tableSize) + PairCipherState.firstColumn];
                            output[PairCipherState.index + 1] = tableChars[(PairCipherState.secondRow * tableSize) + PairCipherState.secondColumn];
                        } else {
                            output[PairCipherState.index] = tableChars[(PairCipherState.firstRow * tableSize) + PairCipherState.secondColumn];
                            output[PairCipherState.index + 1] = tableChars[(PairCipherState.secondRow * tableSize) + PairCipherState.firstColumn];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    public interface TouchCallback {
        boolean dispatch(TouchListenerWrapper wrapper, View view, MotionEvent motionEvent);
    }
}
