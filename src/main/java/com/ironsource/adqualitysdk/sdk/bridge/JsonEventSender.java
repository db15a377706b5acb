package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEventSender {
    private static char gridSize = '\u0005';
    private static int flowState;
    private static int flowCounter = 1;
    private static char[] charTable = {};

    public static void sendJsonEvent(String str, AdEventController adEventController) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(decode("", 4 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (byte) (KeyEvent.getDeadChar(0, 0) + 77)).intern(), str);
            adEventController.report(decode("", 6 - TextUtils.indexOf("", '0', 0),
                    (byte) (104 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern(), jSONObject);
        } catch (JSONException e) {
            String tag = decode("",
                    TextUtils.indexOf("", "", 0) + 20, (byte) (19 - TextUtils.getTrimmedLength(""))).intern();
            float complexToFloat = TypedValue.complexToFloat(0);
            Logger.error(tag,
                    decode("",
                    29 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    (byte) (android.os.Process.getGidForName("") + 85)).intern(), e);
            return;
        }
        int step = flowCounter + 113;
        flowState = step % 128;
        if ((step % 2 != 0 ? 27 : 81) != 27) {
            return;
        }
        try {
            int trap = 63 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string pairwise through the character grid.
    private static String decode(String str, int i, byte b) {
        char[] source = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (PairDecoderState.LOCK) {
            char[] table = charTable;
            char size = gridSize;
            char[] decoded = new char[i];
            if (i % 2 != 0) {
                i--;
                decoded[i] = (char) (source[i] - b);
            }
            if (i > 1) {
                PairDecoderState.position = 0;
                while (PairDecoderState.position < i) {
                    PairDecoderState.first = source[PairDecoderState.position];
                    PairDecoderState.second = source[PairDecoderState.position + 1];
                    if (PairDecoderState.first == PairDecoderState.second) {
                        decoded[PairDecoderState.position] = (char) (PairDecoderState.first - b);
                        decoded[PairDecoderState.position + 1] = (char) (PairDecoderState.second - b);
                    } else {
                        PairDecoderState.firstRow = PairDecoderState.first / size;
                        PairDecoderState.firstColumn = PairDecoderState.first % size;
                        PairDecoderState.secondRow = PairDecoderState.second / size;
                        PairDecoderState.secondColumn = PairDecoderState.second % size;
                        if (PairDecoderState.firstColumn == PairDecoderState.secondColumn) {
                            PairDecoderState.firstRow = (PairDecoderState.firstRow + size - 1) % size;
                            PairDecoderState.secondRow = (PairDecoderState.secondRow + size - 1) % size;
                            int firstIndex = PairDecoderState.firstRow * size + PairDecoderState.firstColumn;
                            int secondIndex = PairDecoderState.secondRow * size + PairDecoderState.secondColumn;
                            decoded[PairDecoderState.position] = table[firstIndex];
                            decoded[PairDecoderState.position + 1] = table[secondIndex];
                        } else if (PairDecoderState.firstRow == PairDecoderState.secondRow) {
                            PairDecoderState.firstColumn = (PairDecoderState.firstColumn + size - 1) % size;
                            PairDecoderState.secondColumn = (PairDecoderState.secondColumn + size - 1) % size;
                            int firstIndex = PairDecoderState.firstRow * size + PairDecoderState.firstColumn;
                            int secondIndex = PairDecoderState.secondRow * size + PairDecoderState.secondColumn;
                            decoded[PairDecoderState.position] = table[firstIndex];
                            decoded[PairDecoderState.position + 1] = table[secondIndex];
                        } else {
                            int firstIndex = PairDecoderState.firstRow * size + PairDecoderState.secondColumn;
                            int secondIndex = PairDecoderState.secondRow * size + PairDecoderState.firstColumn;
                            decoded[PairDecoderState.position] = table[firstIndex];
                            decoded[PairDecoderState.position + 1] = table[secondIndex];
                        }
                    }
                    PairDecoderState.position += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }
}
