/*
 * Assembles a device description as JSON. buildDeviceInfo starts from a stripped clone of an
 * optional base object and always adds the user id. When device data collection is requested, it
 * also adds the device id and type, time zone offset in hours, model, manufacturer, the
 * advertising tracking flag, and values from TelemetryCollector, SystemInfoCollector and
 * ClickValidator. Keys are decoded at runtime by xorDecode and tableDecode, with shift arguments
 * computed from platform calls and constants. Both decoders keep their working state in static
 * fields guarded by a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {
    /**
     * getSettings and buildDeviceInfo update decodeIndex and decodeCounter from each other modulo
     * 128, and the parity of the result picks a branch.
     */
    private static int decodeIndex = 1;
    private static char[] decodeTable = {};
    private static int decodeCounter = 0;
    /**
     * These fixed settings are read by the decoders; with useReverse true, tableDecode takes its
     * key-bytes path.
     */
    private static boolean useReverse = true;
    private static int shiftKey = 46;
    private static boolean useForward = true;
    private static long xorKey = 8343188203220433163L;

    private Context context;
    private DeviceSettings settings;

    public DeviceInfoBuilder(Context context, DeviceSettings settings) {
        this.context = context;
        this.settings = settings;

        new InstallInfo(this.context);
    }

    /**
     * Throws any Throwable unchecked; tableDecode uses it to rethrow an encoding failure.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    // Decodes an obfuscated string by XOR-ing each char with its index times the shift and a fixed key.
    private static String xorDecode(String text, int shift) {
        char[] chars = null;
        if (text != null) {
            chars = text.toCharArray();
        }
        synchronized (StringHelper.lock) {
            // multiplier and index are static fields on StringHelper, so they are only touched
            // while holding StringHelper.lock.
            StringHelper.multiplier = shift;
            char[] chars2 = new char[chars.length];
            StringHelper.index = 0;

            while (StringHelper.index < chars.length) {
                // Multiplication binds tighter than XOR, so each char is XORed with index times
                // shift and with xorKey. The cast to char keeps the low 16 bits; for example, with
                // shift 2 the char at index 3 is also XORed with 6.
                chars2[StringHelper.index] = (char) (chars[StringHelper.index] ^ StringHelper.index * StringHelper.multiplier ^ xorKey);
                StringHelper.index++;
            }
            return new String(chars2);
        }
    }

    // Decodes an obfuscated string by looking up its reversed chars in the decode table.
    private static String tableDecode(int shift, int[] ints, String text, String key) {
        try {
            byte[] keyBytes = null;
            if (key != null) {
                keyBytes = key.getBytes("");
            }
            char[] chars = null;
            if (text != null) {
                chars = text.toCharArray();
            }

            synchronized (CipherStateK.lock) {
                char[] table = decodeTable;
                int key2 = shiftKey;
                // There are three paths, and each subtracts shiftKey from the table char it looks
                // up. With useReverse, key bytes are read back to front and each byte plus shift
                // indexes decodeTable. Otherwise useForward reads text chars back to front minus
                // shift, or, failing that, the ints array minus shift.
                if (!useReverse) {
                    char[] chars2;
                    if (useForward) {
                        CipherStateK.length = chars.length;
                        chars2 = new char[CipherStateK.length];
                        CipherStateK.index = 0;
                        while (CipherStateK.index < CipherStateK.length) {
                            chars2[CipherStateK.index] = (char) (table[chars[CipherStateK.length - 1 - CipherStateK.index] - shift] - key2);
                            CipherStateK.index++;
                        }
                        return new String(chars2);
                    } else {
                        CipherStateK.length = ints.length;
                        chars2 = new char[CipherStateK.length];
                        CipherStateK.index = 0;
                        while (CipherStateK.index < CipherStateK.length) {
                            chars2[CipherStateK.index] = (char) (table[ints[CipherStateK.length - 1 - CipherStateK.index] - shift] - key2);
                            CipherStateK.index++;
                        }
                        return new String(chars2);
                    }
                } else {
                    // The length is assigned inline into CipherStateK, so the loop bound comes
                    // from keyBytes.
                    char[] chars2 = new char[CipherStateK.length = keyBytes.length];
                    CipherStateK.index = 0;

                    while (CipherStateK.index < CipherStateK.length) {
                        chars2[CipherStateK.index] = (char) (table[keyBytes[CipherStateK.length - 1 - CipherStateK.index] + shift] - key2);
                        CipherStateK.index++;
                    }
                    return new String(chars2);
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the settings given to the constructor after advancing the counters.
     */
    public final DeviceSettings getSettings() {
        int next = decodeIndex + 79;
        decodeCounter = next % 128;
        DeviceSettings deviceSettings = settings;
        // Example from the initial state: decodeIndex 1 gives next 80, which is even, so this
        // branch is skipped.
        if (next % 2 != 0) {
            // Throws a NullPointerException on this branch.
            ((Object) null).hashCode();
        }
        return deviceSettings;
    }

    public JSONObject buildDeviceInfo(
            JSONObject baseDeviceInfo,
            boolean advertisingIdTracking,
            boolean shouldCollectDeviceData,
            boolean isOuid) throws JSONException {
        int next = decodeCounter + 117;
        decodeIndex = next % 128;
        // With decodeCounter 0, next is 117 and odd, so this branch is skipped. After one
        // getSettings call, decodeCounter is 80 and next is 197, also odd.
        if (next % 2 == 0) {
            // Throws a NullPointerException on this branch.
            ((Object) null).hashCode();
        }
        JSONObject deviceInfo = baseDeviceInfo;
        // A null base is replaced by an empty object, so cloneAndStrip never receives null.
        if (deviceInfo == null) {
            deviceInfo = new JSONObject();
        }

        JSONObject cleanedInfo = JsonUtils.cloneAndStrip(deviceInfo);

        // TextUtils.indexOf on an empty string returns -1, so the shift here is 127.
        String key1 = tableDecode(TextUtils.indexOf("", '0') + 128, null, null, "").intern();
        cleanedInfo.put(key1, settings.getUserId());

        // The user id is written before this check, so it is the only added field when device data
        // collection is off.
        boolean shouldSkip = !shouldCollectDeviceData;
        if (shouldSkip) {
            return cleanedInfo;
        }

        next = decodeCounter + 99;
        decodeIndex = next % 128;

        // Device configuration extraction
        long cpuTime = android.os.Process.getElapsedCpuTime();
        // The shift is 12672 minus the sign of elapsed CPU time: 12671 when the time is positive,
        // 12672 when it is zero.
        String key2 = xorDecode("", 12672 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)).intern();
        cleanedInfo.put(key2, settings.getDeviceId());

        float complexValue = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the sign term is 0 and the shift is 127.
        int tableShift = 127 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
        String key3 = tableDecode(tableShift, null, null, "").intern();
        cleanedInfo.put(key3, settings.getDeviceIdType());

        int cacheShift = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        String key4 = xorDecode("", cacheShift + 1117).intern();
        double offset = Calendar.getInstance().getTimeZone().getRawOffset();
        // getRawOffset is in milliseconds and ignores daylight saving. Dividing by 3,600,000 as a
        // double gives hours, e.g. 19,800,000 becomes 5.5.
        cleanedInfo.put(key4, offset / (1000 * 60 * 60));

        String key5 = xorDecode("", ExpandableListView.getPackedPositionGroup(0L) + 58099).intern();
        // Color.argb(0, 0, 0, 0) is 0, so the value is decoded with shift 9007. The value here is
        // itself a decoded constant, not read from the device.
        String value5 = xorDecode("", 9007 - Color.argb(0, 0, 0, 0));
        cleanedInfo.put(key5, value5.intern());

        String key6 = tableDecode((ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, null, "").intern();
        cleanedInfo.put(key6, TelemetryCollector.getTelemetryValue());

        long uptime = SystemClock.uptimeMillis();
        // For any positive uptime the sign term is 1 and the shift is 127.
        String key7 = tableDecode(128 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), null, null, "").intern();
        cleanedInfo.put(key7, SystemInfoCollector.getSystemInfo(context));

        cleanedInfo.put(tableDecode((ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, null, null, "").intern(),
                Build.MODEL);
        cleanedInfo.put(xorDecode("", (byte) KeyEvent.getModifierMetaStateMask() + 49832).intern(),
                Build.MANUFACTURER);
        // lastIndexOf on an empty string gives -1 and resolveSizeAndState(0, 0, 0) gives 0, so
        // both key and value use shift 127.
        cleanedInfo.put(tableDecode(TextUtils.lastIndexOf("", '0', 0, 0) + 128, null, null, "").intern(),
                tableDecode(View.resolveSizeAndState(0, 0, 0) + 127, null, null, "").intern());
        cleanedInfo.put(xorDecode("", 53507 - TextUtils.indexOf("", "", 0)).intern(),
                ClickValidator.getValidationState());
        cleanedInfo.put(xorDecode("", 17117 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(),
                ClickValidator.getContextState(context));
        // The collectors write straight into cleanedInfo after the fixed keys, in this order.
        TelemetryCollector.appendTelemetry(context, cleanedInfo);
        ClickValidator.appendContextData(context, cleanedInfo);
        ClickValidator.appendContextFlags(context, cleanedInfo, isOuid);
        ClickValidator.appendStateData(cleanedInfo);
        ClickValidator.appendRuntimeData(cleanedInfo);

        String flagKey = tableDecode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null, null, "").intern();
        // The tracking flag is put between the ClickValidator calls, so the later appenders run
        // after it is present.
        cleanedInfo.put(flagKey, advertisingIdTracking);
        ClickValidator.appendPackageData(context, cleanedInfo);
        ClickValidator.appendEnvironmentData(context, cleanedInfo);
        ClickValidator.appendExtraData(cleanedInfo);
        return cleanedInfo;
    }
}
