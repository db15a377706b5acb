/*
 * Reaches a class and its methods by name through ReflectUtils, with each class and method name
 * produced by decodeString from the shared char table. findTargetClass loads the class by passing
 * false as ReflectUtils.forName's second argument. getInstance calls a method on that class with a
 * null receiver and a Context. registerReceiver and unregisterReceiver invoke methods on a given
 * object with a BroadcastReceiver and, for registration, an IntentFilter. Access and invocation
 * failures are swallowed: the receiver methods just return and getInstance returns null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ReflectionHelper {
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * Picks decodeString's input: bytes when this is set, chars when only decodeFromChars is set,
     * the int codes otherwise; both flags start true, so every call here takes the byte path.
     */
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    /**
     * Subtracted from every table entry that decodeString looks up.
     */
    private static int tableOffset = 239;
    /**
     * Lookup table indexed by each input code adjusted by the call's offset.
     */
    private static char[] table = {};

    public static Class findTargetClass() {
        int next = flowCounter + 11;
        flowState = next % 128;
        float length = PointF.length(0.0F, 0.0F);
        Class targetClass = ReflectUtils.forName(decodeString(127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), null, null,
                "")
                .intern(), false);
        int after = flowCounter + 115;
        flowState = after % 128;
        if ((after % 2 == 0 ? 29 : 27) != 27) {
            try {
                int nullLength = ((Object[]) null).length;
                return targetClass;
            } catch (Throwable e) {
                throw e;
            }
        }
        return targetClass;
    }

    public static void registerReceiver(Object obj, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        int next = flowCounter + 15;
        flowState = next % 128;
        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The method is found by name and by the runtime arguments, then invoked on obj; an
            // access or invocation failure returns quietly, so callers get no sign that
            // registration did not happen.
            ReflectUtils.getMethod(obj,
                    decodeString(128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), null, null,
                    "")
                    .intern(), Arrays.asList(new Object[]{broadcastReceiver, intentFilter})).invoke(obj, broadcastReceiver, intentFilter);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return;
        }
        int after = flowCounter + 121;
        flowState = after % 128;
    }

    public static Object getInstance(Context context) {
        int next = flowCounter + 13;
        flowState = next % 128;
        int zero = 0;
        try {
            // Invoked with a null receiver, so the looked-up method must be static; its return
            // value is passed through unchanged.
            return ReflectUtils.getMethod(findTargetClass(),
                    decodeString(126 - TextUtils.indexOf("", '0', 0, 0), null, null,
                    "").intern(),
                    Arrays.asList(new Object[]{context})).invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException e) {
            int after = flowState + 117;
            flowCounter = after % 128;
            if ((after % 2 == 0 ? 1 : zero) != 1) {
                try {
                    ((ReflectionHelper) null).superHashCode();
                    return null;
                } catch (Throwable rethrown) {
                    throw rethrown;
                }
            }
            return null;
        }
    }

    // Decodes an obfuscated string by looking up reversed codes in the char table.
    private static String decodeString(int offset, int[] codes, String charSource, String byteSource) {
        try {
            // Any failure here, including an unknown charset name, reaches the outer catch and is
            // rethrown as is through rethrow.
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            String result;
            // The table copy, base and index handling share static TableDecoderState fields, so
            // the lock keeps concurrent decodes from mixing their index and length.
            synchronized (TableDecoderState.lock) {
                char[] table = ReflectionHelper.table;
                int base = tableOffset;
                // Byte path reads the input from its end, so the output is reversed: with bytes
                // [3, 5] and offset 1, decoded[0] is table[6] minus base and decoded[1] is
                // table[4] minus base; the char and int paths subtract offset instead of adding
                // it.
                if (decodeFromBytes) {
                    char[] decoded = new char[TableDecoderState.length = bytes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        decoded[TableDecoderState.index] = (char) (table[bytes[TableDecoderState.length - 1 - TableDecoderState.index] + offset] - base);
                        TableDecoderState.index++;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[TableDecoderState.length = chars.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        decoded[TableDecoderState.index] = (char) (table[chars[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - base);
                        TableDecoderState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[TableDecoderState.length = codes.length];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    decoded[TableDecoderState.index] = (char) (table[codes[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - base);
                    TableDecoderState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void unregisterReceiver(Object obj, BroadcastReceiver broadcastReceiver) {
        int next = flowState + 31;
        flowCounter = next % 128;
        try {
            // Same lookup-and-invoke pattern as registerReceiver with the receiver as the only
            // argument; failures return silently.
            ReflectUtils.getMethod(obj,
                    decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 127, null, null,
                    "")
                    .intern(), Arrays.asList(new Object[]{broadcastReceiver})).invoke(obj, broadcastReceiver);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return;
        }
        int after = flowState + 67;
        flowCounter = after % 128;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause; callers write
        // throw rethrow(x) so the statement reads as terminating, and no RuntimeException is ever
        // returned.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
