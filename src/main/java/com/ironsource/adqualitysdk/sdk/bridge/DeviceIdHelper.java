/*
 * Returns a device identifier: getDeviceId reads a string from Settings.Secure and, when that is
 * null, reports the miss and calls getOrCreateUuid, which returns a random UUID kept in private
 * SharedPreferences. The setting name, preference file name, preference keys and report strings
 * are all produced at runtime by decode from byteBuffer rather than held as literals. decode works
 * on the shared static ByteCipherState under its lock, while getDeviceId, report, getOrCreateUuid
 * and track also advance the static counters keyId and bufferPointer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.provider.Settings;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

public final class DeviceIdHelper {

    private static int bufferPointer = 1;
    private static int keyId;
    private static int pointer = 80;
    private static int handlerKey = 105729051;
    private static int mappingKey = 2021359355;
    private static short[] shortBuffer;
    private static byte[] byteBuffer = {-5, 10, -5, -5, -6, -3, 14, -10, 13, 14, 2, -11, 9, -13, 13, -1, 1, -13, 34, -20, -1, -13, 17, -7, 21, -17, -1, -13, -3, 18, -16, 17, 19, 47, -33, -21, 17, 0, -6, -54, -5, 73, -68, -1, -15, 19, -17, 13, -9, 9, -2, 71, -71, -7, 5, -10, 30, 53, -14, -22, -5, -22, 27, -5, -6, -3, 14, -10, 13, 33, -72, 5, -17, 15, -1, 70, -84, 77, -71, 10, -8, -9, 6, 44, -2, 54, -72, 11, 61, -55, -13, 3, -5, 1, -5, 5, -1, -15, 19, -17, 13, -9, 9, -2, 57, -51, -11, -1, -2, 0, -4, 0, 0, 0, 0, 0};

    // Reads the secure setting and falls back to a stored random UUID when it is missing.
    public static String getDeviceId(Context context) {
        keyId = (bufferPointer + 33) % 128;
        // The application context's resolver is used, so any non-null Context works as input.
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        // Each decode argument is a fixed constant adjusted by a platform call; changing either
        // part changes which characters come out.
        String s = Settings.Secure.getString(contentResolver, decode(TextUtils.indexOf("", "", 0) - 105729051, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 70, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 2021359258 , (byte) (android.os.Process.getGidForName("") + 1), (short) (-1 - android.os.Process.getGidForName(""))).intern());
        if (s == null) {
            bufferPointer = (keyId + 73) % 128;
            // The miss is reported before the fallback, so a report is sent on every call where
            // the setting is null, even when a stored UUID already exists.
            report(decode(-105729042 - (ViewConfiguration.getTapTimeout() >> 16), -50 - ExpandableListView.getPackedPositionChild(0L), KeyEvent.normalizeMetaState(0) - 2021359280, (byte) (-1 - ImageFormat.getBitsPerPixel(0)), (short) (-1 - ExpandableListView.getPackedPositionChild(0L))).intern(),
                    decode(-105729012 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 34, -2021359289 - TextUtils.indexOf("", '0', 0, 0), (byte) (ViewConfiguration.getLongPressTimeout() >> 16), (short) (-1 - TextUtils.lastIndexOf("", '0', 0))).intern());
            s = getOrCreateUuid(context);
        }
        keyId = (bufferPointer + 7) % 128;
        // Counter check; the null dereference throws on an odd state.
        if (keyId % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return s;
    }

    // Decodes an obfuscated string from the byte table.
    private static String decode(int length, int distance, int temp, byte offset, short slot) {
        String result;
        synchronized (ByteCipherState.LOCK) {
            final StringBuilder resultBuilder = new StringBuilder();
            // count starts as distance + pointer; pointer is 80 as declared and is not reassigned
            // in this class, so the caller's distance sets how many characters come out.
            int base = pointer;
            int count = distance + base;
            // A count of exactly -1 means the length is stored in the table itself at index
            // handlerKey + length, and the start index below is then moved one further.
            boolean fromTable = count == -1;
            if (fromTable) {
                byte[] bytes = byteBuffer;
                if (bytes != null) {
                    // Callers pass a length close to -handlerKey, so handlerKey + length is a
                    // small index inside byteBuffer.
                    count = (byte) (bytes[handlerKey + length] + base);
                } else {
                    count = (short) (shortBuffer[handlerKey + length] + base);
                }
            }
            // A count of zero or less yields an empty string.
            if (count > 0) {
                ByteCipherState.index = length + count - 2 + handlerKey + (fromTable ? 1 : 0);
                ByteCipherState.xorKey = offset;
                // The first character comes straight from temp + mappingKey; every later character
                // is a delta from the one before it.
                ByteCipherState.current = (char) (temp + mappingKey);
                resultBuilder.append(ByteCipherState.current);
                ByteCipherState.previous = ByteCipherState.current;
                ByteCipherState.step = 1;
                while (ByteCipherState.step < count) {
                    byte[] bytes = byteBuffer;
                    if (bytes != null) {
                        byte value = bytes[ByteCipherState.index--];
                        // Each step reads the table backwards and adds ((value + slot) as a byte)
                        // XOR offset to the previous character: with previous 'a' (97), value 3,
                        // slot 0 and offset 1, the next character is 97 + (3 ^ 1) = 99, 'c'.
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((byte) (value + slot) ^ ByteCipherState.xorKey));
                    } else {
                        short value = shortBuffer[ByteCipherState.index--];
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((short) (value + slot) ^ ByteCipherState.xorKey));
                    }
                    resultBuilder.append(ByteCipherState.current);
                    ByteCipherState.previous = ByteCipherState.current;
                    ByteCipherState.step++;
                }
            }
            result = resultBuilder.toString();
        }
        return result;
    }

    /**
     * Forwards to Logger.report.
     */
    public static void report(String eventName, String message) {
        keyId = (bufferPointer + 25) % 128;
        Logger.report(eventName, message);
        bufferPointer = (keyId + 33) % 128;
        if (bufferPointer % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Looks up a stored id in a private SharedPreferences file and creates one on first use; the
     * file name and key both come from decode, so they must stay stable for a stored id to be
     * found again.
     */
    private static String getOrCreateUuid(Context context) {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The signum of the zoom controls timeout (-1, 0 or 1) is added to the constant to form
        // decode's length argument.
        int nameOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 105728968;
        int nameDistance = -69 - KeyEvent.normalizeMetaState(0);
        int nameBase = (ViewConfiguration.getLongPressTimeout() >> 16) - 2021359240;
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        SharedPreferences preferences = context.getSharedPreferences(decode(nameOffset, nameDistance, nameBase, (byte) (1 - (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1)), (short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern(), 0);
        int keyOffset = Color.red(0) - 105728957;
        float maxVolume = AudioTrack.getMaxVolume();
        String deviceId = preferences.getString(decode(keyOffset, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 63, -2021359240 - Color.blue(0), (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16), (short) (TextUtils.indexOf("", "", 0, 0))).intern(), null);
        // isEmpty covers both a missing key, which returns the null default, and a stored empty
        // string.
        if (TextUtils.isEmpty(deviceId)) {
            keyId = (bufferPointer + 119) % 128;
            deviceId = UUID.randomUUID().toString();
            // commit writes synchronously, so the new UUID is stored before it is returned and
            // later calls read it back instead of generating another.
            preferences.edit().putString(decode(-105728957 - Color.blue(0), TextUtils.lastIndexOf("", '0') - 61, -2021359240 - TextUtils.getOffsetAfter("", 0), (byte) (KeyEvent.getMaxKeyCode() >> 16), (short) (AndroidCharacter.getMirror('0') - 48)).intern(), deviceId).commit();
        }
        keyId = (bufferPointer + 89) % 128;
        return deviceId;
    }

    /**
     * Forwards to Logger.track.
     */
    public static void track(String category, String action) {
        keyId = (bufferPointer + 61) % 128;
        boolean odd = keyId % 2 != 0;
        Logger.track(category, action);
        if (odd) {
            int n = 56 / 0;
        }
        keyId = (bufferPointer + 23) % 128;
        if (keyId % 2 != 0) {
            int n = 58 / 0;
        }
    }

}
