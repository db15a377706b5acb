/*
 * Runs on the EventReporter's handler thread to build one batch event. It calls buildDeviceInfo
 * with no base object, with withCarrier in the advertisingIdTracking slot and with device data and
 * the isOuid flag both off. It then attaches the whole JSONArray under a single decoded key and
 * posts a SendBatchNotifyTask to the main thread. If attaching the batch fails, the error is
 * logged and the event is still delivered without it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.TypedValue;
import android.view.ViewConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SendBatchTask extends SafeTask {

    private EventReporter eventReporter;

    private boolean withCarrier;

    private JSONArray batch;

    /**
     * Package-visible so SendBatchNotifyTask can reach it from the main thread.
     */
    final EventReporter.EventCallback callback;
    SendBatchTask(EventReporter eventReporter, boolean withCarrier, JSONArray batch, EventReporter.EventCallback callback) {
        this.eventReporter = eventReporter;
        this.withCarrier = withCarrier;
        this.batch = batch;
        this.callback = callback;
    }

    /**
     * Grid width and grid for this class's copy of the pair decoder. They are separate from
     * EventReporter's, but the decoder shares the same CipherContextB lock and fields.
     */
    private static char keyCharB = 5;
    private static char[] charTableB = {};
    private static int flowSeed;
    private static int flowKey = 1;

    // Decodes an obfuscated string constant.
    private static String unscrambleString(String str, int i, byte b) {
        char[] input = str != null ? str.toCharArray() : (char[]) null;
        synchronized (CipherContextB.lock) {
            char[] table = charTableB;
            char c = keyCharB;
            char[] output = new char[i];
            if (i % 2 != 0) {
                i--;
                output[i] = (char) (input[i] - b);
            }
            if (i > 1) {
                for (CipherContextB.index = 0; CipherContextB.index < i; CipherContextB.index += 2) {
                    CipherContextB.first = input[CipherContextB.index];
                    CipherContextB.second = input[CipherContextB.index + 1];
                    if (CipherContextB.first == CipherContextB.second) {
                        output[CipherContextB.index] = (char) (CipherContextB.first - b);
                        output[CipherContextB.index + 1] = (char) (CipherContextB.second - b);
                    } else {
                        CipherContextB.rowA = CipherContextB.first / c;
                        CipherContextB.colA = CipherContextB.first % c;
                        CipherContextB.rowB = CipherContextB.second / c;
                        CipherContextB.colB = CipherContextB.second % c;
                        if (CipherContextB.colA == CipherContextB.colB) {
                            CipherContextB.rowA = ((CipherContextB.rowA + c) - 1) % c;
                            CipherContextB.rowB = ((CipherContextB.rowB + c) - 1) % c;
                            int firstIndex = (CipherContextB.rowA * c) + CipherContextB.colA;
                            int secondIndex = (CipherContextB.rowB * c) + CipherContextB.colB;
                            output[CipherContextB.index] = table[firstIndex];
                            output[CipherContextB.index + 1] = table[secondIndex];
                        } else if (CipherContextB.rowA == CipherContextB.rowB) {
                            CipherContextB.colA = ((CipherContextB.colA + c) - 1) % c;
                            CipherContextB.colB = ((CipherContextB.colB + c) - 1) % c;
                            int firstIndex = (CipherContextB.rowA * c) + CipherContextB.colA;
                            int secondIndex = (CipherContextB.rowB * c) + CipherContextB.colB;
                            output[CipherContextB.index] = table[firstIndex];
                            output[CipherContextB.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = (CipherContextB.rowA * c) + CipherContextB.colB;
                            int secondIndex = (CipherContextB.rowB * c) + CipherContextB.colA;
                            output[CipherContextB.index] = table[firstIndex];
                            output[CipherContextB.index + 1] = table[secondIndex];
                        }
                    }
                }
            }
            return new String(output);
        }
    }

    @Override
    public final void doWork() throws Exception {
        JSONObject finalEvent = null;
        int flow = flowSeed + 1;
        flowKey = flow % 128;
        // With collectDeviceData false, no last-touch entry is added. A JSONException from this
        // call leaves doWork and no notify task is posted.
        finalEvent = this.eventReporter.buildDeviceInfo(finalEvent, this.withCarrier, false, false);
        try {
            finalEvent.put(unscrambleString("", 6 + android.text.TextUtils.getTrimmedLength(""), (byte) (1 + android.text.TextUtils.getOffsetBefore((CharSequence) "", 0))).intern(), this.batch);
            flow = flowKey + 19;
            flowSeed = flow % 128;
        } catch (JSONException e) {
            float complexToFloat = TypedValue.complexToFloat(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Logger.log(
                    unscrambleString("", (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23, (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 84)).intern(),
                    unscrambleString("", 24+(android.view.ViewConfiguration.getDoubleTapTimeout() >> 16), (byte)(45+android.text.TextUtils.getOffsetAfter((CharSequence) "", 0))).intern(),
                    e);
        }
        // Posting to the main thread keeps the callback off the handler thread, whether or not the
        // batch was attached.
        TaskRunner.postToMain(new SendBatchNotifyTask(this, finalEvent));
    }

}
