/*
 * Interprets the response to a batch send and routes the outcome back to the batch's result
 * listener through tasks posted on TaskRunner. A status from 200 to 299 logs the event array,
 * passes each batch item to the controller's queue and posts a success dispatch. A 403 posts a
 * notification for each registered view event listener, and any other code logs the code and
 * message. Every non-2xx code ends in a failure task carrying code and message, while transport
 * errors go straight to an error task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

final class BatchResponseHandler implements ResponseListener {
    /**
     * Subtracted from every char after the per-call offset is added, so each output char is source
     * char plus offset minus 152 before any rotation or reversal.
     */
    private static int decodeOffset = 152;
    private static int flowState;
    private static int flowCounter = 1;
    final BatchEventCallback outer;

    BatchResponseHandler(BatchEventCallback batchEventCallback) {
        this.outer = batchEventCallback;
    }

    // Decodes an obfuscated string: shifts each char, rotates by shift and optionally reverses.
    private static String decodeString(boolean reverse, int shift, int length, int offset, String source) {
        // The whole call runs under the ShiftDecoderState lock because index, current and shift
        // are static fields; source must hold at least length chars or indexing fails.
        char[] chars = source != null ? source.toCharArray() : null;
        String result;
        synchronized (ShiftDecoderState.lock) {
            char[] decoded = new char[length];
            ShiftDecoderState.index = 0;
            while (ShiftDecoderState.index < length) {
                ShiftDecoderState.current = chars[ShiftDecoderState.index];
                decoded[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + offset);
                decoded[ShiftDecoderState.index] -= decodeOffset;
                ShiftDecoderState.index++;
            }
            // Left rotation by shift: with length 5 and shift 2, abcde becomes cdeab, since the
            // first two chars go to the end and the rest move to the front; shift must not exceed
            // length or arraycopy throws.
            if (shift > 0) {
                ShiftDecoderState.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - ShiftDecoderState.shift, ShiftDecoderState.shift);
                System.arraycopy(copy, ShiftDecoderState.shift, decoded, 0, length - ShiftDecoderState.shift);
            }
            // Reversal is applied after the rotation, so the two steps do not commute when both
            // are requested.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < length) {
                    reversed[ShiftDecoderState.index] = decoded[length - ShiftDecoderState.index - 1];
                    ShiftDecoderState.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        return result;
    }

    @Override
    public final void onSuccess(Response response) {
        // Code and message are read once and reused by both the log call and the failure task.
        int code = response.getDetail().getCode();
        String message = response.getDetail().getMessage();
        // Stays true only on the 2xx branch; it decides between fetching items with a success
        // dispatch and posting a failure task.
        boolean accepted = true;
        // Both bounds are inclusive, so 200 and 299 count as success and 300 does not.
        if (code >= 200 && code <= 299) {
            String tag = decodeString(false, MotionEvent.axisFromString("") + 9, 9 - KeyEvent.normalizeMetaState(0),
                    KeyEvent.getDeadChar(0, 0) + 256, "").intern();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Logger.log(tag,
                    decodeString(false, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 13,
                    37 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    246 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    "")
                    .intern(), this.outer.eventArray);
        } else {
            if (code == 403) {
                // Holds the controller's monitor while iterating its view event listeners; each
                // listener gets its own posted ListenerNotifyTask instead of being called inline
                // here.
                synchronized (this.outer.outer) {
                    for (MainThread.ViewEventListener listener : AdEventController.viewEventListenersOf(this.outer.outer)) {
                        TaskRunner.post(new ListenerNotifyTask(listener));
                    }
                }
            } else {
                // Every non-2xx code other than 403 is logged as an error with the code and the
                // server message appended.
                int tagShift = TextUtils.indexOf("", '0', 0) + 9;
                int tagLength = TextUtils.lastIndexOf("", '0') + 10;
                float complexToFloat = TypedValue.complexToFloat(0);
                Logger.logError(decodeString(false, tagShift, tagLength, 256 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        "").intern(),
                        decodeString(false, (ViewConfiguration.getJumpTapTimeout() >> 16) + 32,
                        50 - TextUtils.indexOf("", '0', 0), 245 - ExpandableListView.getPackedPositionChild(0L),
                        "").intern()
                        + code
                        + decodeString(true, 1 - TextUtils.getTrimmedLength(""), 1 - Color.green(0),
                        184 - TextUtils.getOffsetBefore("", 0), "").intern()
                        + message);
            }
            // Reached for 403 and for every other non-2xx code, so both end in the failure task
            // below.
            accepted = false;
        }
        if (accepted) {
            // Each batch item is handed to the controller's queue before the success dispatch is
            // posted.
            for (AdData item : (List<AdData>) this.outer.items) {
                AdEventController.queueOf(this.outer.outer).fetchAd(item);
            }
            TaskRunner.post(new ResponseDispatchTask(this, response));
            return;
        }
        // Only non-2xx responses reach this line, since the accepted branch returns early.
        TaskRunner.post(new ResponseFailureTask(this, response, code, message));
    }

    @Override
    public final void onError(Response response, String message) {
        // Transport failures skip status handling entirely, so no items are fetched and the
        // listener receives the error through a posted task.
        TaskRunner.post(new ResponseErrorTask(this, response, message));
        int next = flowCounter + 81;
        flowState = next % 128;
    }
}
