/*
 * Queues event and batch building onto one private background thread and fills device-info JSON
 * with clock readings, the session token, the session type, the event index and, optionally, the
 * last touch. sendEvent and sendEventBatch post SendEventTask and SendBatchTask to the handler.
 * Those tasks call back into buildDeviceInfo on that thread, then post the finished JSON to the
 * main thread for the caller's EventCallback. SendEventTask also advances the package-visible
 * index and count fields. Because every task goes through the same single-looper handler, they run
 * one at a time in the order they were posted.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends DeviceInfoBuilder. Its buildDeviceInfo runs the base builder first and then adds or
 * rewrites its own timing and session entries in the returned object.
 */
public final class EventReporter extends DeviceInfoBuilder {
    // State for the opaque branch checks; flowKey stays odd and flowSeed stays even.
    static int flowKey = 1;
    static int flowSeed;
    /**
     * Bound to a single HandlerThread, so queued tasks run one at a time and the unsynchronized
     * index and count updates in SendEventTask do not race each other.
     */
    private Handler handler;
    /**
     * SendEventTask increments this only for events whose name matches one decoded name; getIndex
     * reports it in every later device-info object.
     */
    int index;
    /**
     * Starts at 1. Each SendEventTask reads it as the event's sequence number and then increments
     * it, so successive events get 1, 2, 3 and so on.
     */
    int count;
    /**
     * Session type given at construction, written unchanged into every device-info object.
     */
    private int mode;
    private String sessionId;

    /**
     * Each instance starts its own HandlerThread, and its looper backs the handler used by both
     * send methods.
     */
    EventReporter(Context context, DeviceSettings deviceSettings, int sessionType, String sessionToken) {
        super(context, deviceSettings);
        this.mode = sessionType;
        this.index = 0;
        this.count = 1;
        this.sessionId = sessionToken;
        HandlerThread thread = new HandlerThread(decryptString("", 1 + android.view.Gravity.getAbsoluteGravity(0, 0)).intern());
        thread.start();
        // Tasks posted here run on the new thread rather than on the caller's thread, so the send
        // methods return before any JSON is built.
        handler = new Handler(thread.getLooper());
    }

    /**
     * Only queues the work. The callback fires later on the main thread, after SendEventTask
     * builds the event and posts a SendEventNotifyTask.
     */
    public final synchronized void sendEvent(String type, JSONObject data, JSONObject extra, boolean withCarrier, EventCallback callback) {
        handler.post(new SendEventTask(this, type, data, extra, withCarrier, callback));
        int flow = flowKey + 39;
        flowSeed = flow % 128;
        if (flow % 2 != 0) {
            int trap = 73 / 0;
        }
    }

    @Override
    public final JSONObject buildDeviceInfo(JSONObject baseDeviceInfo, boolean advertisingIdTracking, boolean collectDeviceData, boolean isOuid) throws JSONException {
        long elapsedRealtime;
        long uptimeMillis;
        // Both clocks are read together under the instance lock, before the base builder runs, so
        // the pair describes the same moment.
        synchronized (this) {
            elapsedRealtime = Clock.elapsedRealtime();
            uptimeMillis = Clock.uptimeMillis();
        }
        JSONObject deviceInfo = super.buildDeviceInfo(baseDeviceInfo, advertisingIdTracking, collectDeviceData, isOuid);
        try {
            // optLong yields 0 when the key is absent, so a missing recorded time takes the same
            // path as a recorded 0. The key is removed either way so it never leaves this method
            // under that name.
            long recordedRealtime = deviceInfo.optLong(JsonKeys.decodedString44);
            deviceInfo.remove(JsonKeys.decodedString44);
            if (recordedRealtime != 0) {
                // Shifts uptime back by the same gap that separates now from the recorded
                // realtime. For example, elapsed 10000, uptime 8000 and recorded 9400 give 8000 -
                // (10000 - 9400) = 7400.
                long calculatedUptime = uptimeMillis - (elapsedRealtime - recordedRealtime);
                // The current readings are kept under two separate keys before the variables are
                // replaced with the recorded values.
                deviceInfo.put(decryptString("", 1 + android.graphics.Color.alpha(0)).intern(), elapsedRealtime);
                float minVolume = AudioTrack.getMinVolume();
                deviceInfo.put(unscrambleString("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3, (byte) (74 + android.view.MotionEvent.axisFromString(""))).intern(), uptimeMillis);
                elapsedRealtime = recordedRealtime;
                uptimeMillis = calculatedUptime;
            }
            // In the example above these writes store 9400 and 7400. Without a recorded time they
            // store the readings taken at entry.
            deviceInfo.put(unscrambleString("", 3 + android.text.TextUtils.indexOf((CharSequence) "", "", 0), (byte) (3 - (android.view.ViewConfiguration.getScrollBarSize() >> 8))).intern(), elapsedRealtime);
            deviceInfo.put(decryptString("", -(byte) KeyEvent.getModifierMetaStateMask()).intern(), uptimeMillis);
            int sessionKeyLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 4;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            deviceInfo.put(unscrambleString("", sessionKeyLength, (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 79)).intern(), this.sessionId);
            deviceInfo.put(decryptString("", 1 - android.view.View.MeasureSpec.getMode(0)).intern(), this.mode);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            deviceInfo.put(decryptString("", scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1).intern(), getIndex());
            // SendEventTask passes true here and SendBatchTask passes false, so only single events
            // carry the last-touch entry.
            if (collectDeviceData) {
                putLastTouch(deviceInfo);
            }
        } catch (JSONException e) {
            Logger.log(decryptString("", 1 - (android.view.ViewConfiguration.getTapTimeout() >> 16)).intern(), decryptString("", (android.view.ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1).intern(), e);
        }
        return deviceInfo;
    }

    // Returns the current index, or 1 while it is still zero.
    private int getIndex() {
        // When index is non-zero it is returned as is. When it is zero the result is 0 or 1,
        // chosen by the parity of the updated static counter.
        int flow = flowKey + 121;
        int next = flow % 128;
        flowSeed = next;
        if (flow % 2 != 0) {
            int length = ((Object[]) null).length;
            if (index != 0) {
                return index;
            }
        } else if (index != 0) {
            return index;
        }
        next += 7;
        flowKey = next % 128;
        if (next % 2 == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Uses the same queue as sendEvent, so batches and single events are built in the order they
     * were submitted.
     */
    public final void sendEventBatch(JSONArray jsonArray, boolean withCarrier, EventCallback callback) {
        handler.post(new SendBatchTask(this, withCarrier, jsonArray, callback));
        int flow = flowSeed + 99;
        flowKey = flow % 128;
        if (flow % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Reads the most recent touch from the TouchOverlayManager singleton and packs its x, y and
     * two elapsed times into one nested object through JsonUtils.createInfoJson.
     */
    private synchronized void putLastTouch(JSONObject jsonObject) {
        flowKey = (flowSeed + 73) % 128;
        TouchOverlayManager touchOverlayManager = TouchOverlayManager.getInstance();
        ProxyModule proxyModule = touchOverlayManager.getLastTouch();
        JSONObject info = JsonUtils.createInfoJson(proxyModule.getX(), proxyModule.getY(), proxyModule.getElapsedNanos(), proxyModule.getElapsedMillis());
        try {
            jsonObject.put(decryptString("", -(android.text.TextUtils.indexOf((CharSequence) "", '0', 0, 0))).intern(), info);
        } catch (JSONException e) {
            Logger.log(decryptString("", 1 - android.view.View.resolveSize(0, 0)).intern(), unscrambleString("", 30 + (android.view.ViewConfiguration.getWindowTouchSlop() >> 8), (byte) (30 - (android.view.ViewConfiguration.getScrollBarSize() >> 8))).intern(), e);
            return;
        }
        flowSeed = (flowKey + 37) % 128;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String str, int i) {
        char[] input = str != null ? str.toCharArray() : (char[]) null;
        char[] output;
        synchronized (CryptoUtil.lock) {
            output = CryptoUtil.expand(key, input, i);
            // The first four expanded chars act as a per-string salt. Each later char is XORed
            // with output[position % 4] and (position - 4) * key, keeping the low 16 bits.
            // Position 5, for example, uses output[1] and 1 * key. Those four chars are dropped
            // from the result.
            for (CryptoUtil.position = 4; CryptoUtil.position < output.length; CryptoUtil.position++) {
                CryptoUtil.temp = CryptoUtil.position - 4;
                output[CryptoUtil.position] = (char) (int) (output[CryptoUtil.position] ^ output[CryptoUtil.position % 4] ^ CryptoUtil.temp * key);
            }
        }
        return new String(output, 4, output.length - 4);
    }

    /**
     * Receives the finished event JSON. The notify tasks invoke it on the main thread through
     * TaskRunner.postToMain.
     */
    public interface EventCallback {
        void onEventGenerated(JSONObject event);
    }

    /**
     * Grid width c used by unscrambleString to split a char into row (value / c) and column (value
     * % c).
     */
    private static char keyChar = 4;
    /**
     * Multiplier applied per position in decryptString.
     */
    private static long key = 5141826403481057327L;
    /**
     * Grid read row-major as row * keyChar + column by unscrambleString.
     */
    private static char[] charTable = {};

    // Decodes an obfuscated string constant.
    private static String unscrambleString(String str, int j, byte b) {
        char[] input = str != null ? str.toCharArray() : (char[]) null;
        synchronized (CipherContextB.lock) {
            char[] table = charTable;
            char c = keyChar;
            char[] output = new char[j];
            int pairEnd = j;
            // For odd lengths the last char is decoded alone, and pairEnd is reduced so the pair
            // loop never reads past the input.
            if (j % 2 != 0) {
                pairEnd--;
                output[pairEnd] = (char) (input[pairEnd] - b);
            }
            if (pairEnd > 1) {
                for (CipherContextB.index = 0; CipherContextB.index < pairEnd; CipherContextB.index += 2) {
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
                        // Same column: both rows move up one and wrap, so row 0 becomes row c - 1.
                        // With c = 4, values 1 and 9 (rows 0 and 2, column 1) map to grid cells 13
                        // and 5.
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

}
