/*
 * Builds one event on the EventReporter's handler thread. It copies the caller's data with
 * JsonUtils.cloneAndStrip and stamps the copy with the event name, a sequence number taken from
 * the reporter's count and an event token. It passes the copy to buildDeviceInfo with device data
 * on and posts a SendEventNotifyTask to the main thread. The reporter's index and count are
 * changed without a lock, which relies on every task of a reporter running on its single looper
 * thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import org.json.JSONObject;

final class SendEventTask extends SafeTask {

    private EventReporter eventReporter;

    private String name;

    private JSONObject data;

    private JSONObject extra;

    private boolean withCarrier;

    /**
     * Package-visible so SendEventNotifyTask can read it.
     */
    final EventReporter.EventCallback callback;
    private static int flowSeed;
    private static int flowKey = 1;
    SendEventTask(EventReporter eventReporter, String eventType, JSONObject data, JSONObject afInfo, boolean withCarrier, EventReporter.EventCallback callback) {
        this.eventReporter = eventReporter;
        this.name = eventType;
        this.data = data;
        this.extra = afInfo;
        this.withCarrier = withCarrier;
        this.callback = callback;
    }

    @Override
    public final void doWork() throws Exception {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Only events whose name equals this decoded name advance the index that later device-info
        // objects report.
        if (this.name.equals(decryptString("", 14 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
            this.eventReporter.index++;
        }
        // Read before the increment, so with count starting at 1 the first event gets sequence 1
        // and the second gets 2.
        int sequence = this.eventReporter.count;
        this.eventReporter.count++;
        JSONObject clone = JsonUtils.cloneAndStrip(this.data);
        clone.put(decryptString("", 4 - (android.view.ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), this.name);
        long uptimeMillis = SystemClock.uptimeMillis();
        clone.put(decryptString("", 3 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), sequence);
        // Default token, used when there is no extra object.
        String eventToken = decryptString("", 8 - android.view.MotionEvent.axisFromString("")).intern();
        if (this.extra != null) {
            int flow = flowSeed + 95;
            flowKey = flow % 128;
            // optString returns an empty string for a missing key, so the empty check below also
            // handles an extra object without a token.
            eventToken = this.extra.optString(JsonKeys.decodedString14);
            // With a null fallback, put removes the key instead of storing a value, so fields
            // missing from extra stay absent in the event.
            clone.put(JsonKeys.decodedString18, this.extra.optString(JsonKeys.decodedString18, null));
            clone.put(JsonKeys.decodedString16, this.extra.optString(JsonKeys.decodedString16, null));
            if (flow % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }

        // An empty or null token is replaced with a decoded fallback.
        if (TextUtils.isEmpty(eventToken)) {
            int flow = flowKey + 87;
            flowSeed = flow % 128;
            if (flow % 2 != 0) {
                eventToken = decryptString("", (ViewConfiguration.getMaximumFlingVelocity() << 127) + 5).intern();
            } else {
                eventToken = decryptString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4).intern();
            }
        }

        clone.put(JsonKeys.decodedString15, eventToken);
        // A value already present in the stripped copy is kept. The token only fills this key when
        // it is absent.
        if (!clone.has(JsonKeys.decodedString17)) {
            clone.put(JsonKeys.decodedString17, eventToken);
        }

        // isOuid is true only when the event name equals a second decoded name. collectDeviceData
        // is always true here, so the last touch is included.
        final JSONObject finalEvent = this.eventReporter.buildDeviceInfo(clone, this.withCarrier, true, this.name.equals(decryptString("", 7 - (android.view.ViewConfiguration.getScrollBarSize() >> 8)).intern()));
        TaskRunner.postToMain(new SendEventNotifyTask(this, finalEvent));
    }

    /**
     * 16-bit key words. keyWord2 and keyWord3 enter the update of buffer[1], and keyWord0 and
     * keyWord1 enter the update of buffer[0].
     */
    private static char keyWord2 = '\ubf30';
    private static char keyWord3 = '\ud08d';
    private static char keyWord0 = '\u4a91';
    private static char keyWord1 = '\u3861';

    // Decodes an obfuscated string constant with 16 TEA-style rounds per character pair.
    private static String decryptString(String str, int length) {
        char[] input = str != null ? str.toCharArray() : (char[]) null;
        char[] output;
        synchronized (CipherContext.lock) {
            output = new char[input.length];
            char[] buffer = new char[2];
            for (CipherContext.index = 0; CipherContext.index < input.length; CipherContext.index += 2) {
                buffer[0] = input[CipherContext.index];
                buffer[1] = input[CipherContext.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Plus binds tighter than XOR, so this subtracts (b0 + sum) ^ ((b0 << 4) +
                    // keyWord2) ^ ((b0 >>> 5) + keyWord3), and the char arithmetic wraps at 16
                    // bits.
                    buffer[1] -= buffer[0] + sum ^ (buffer[0] << 4) + keyWord2 ^ (buffer[0] >>> 5) + keyWord3;
                    buffer[0] -= buffer[1] + sum ^ (buffer[1] << 4) + keyWord0 ^ (buffer[1] >>> 5) + keyWord1;
                    // sum starts at 58224 and drops by 40503 each round, reversing the order in
                    // which rounds were applied when the string was encoded.
                    sum -= 40503;
                }

                output[CipherContext.index] = buffer[0];
                output[CipherContext.index + 1] = buffer[1];
            }
        }
        return new String(output, 0, length);
    }
}
