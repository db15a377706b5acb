/*
 * Builds a JSON object describing the host app. It reads the first-install and last-update times
 * for the context's own package through InstallInfo, adds each only when positive, adds boolean
 * entries for the z argument and for test mode, and stores the given package name. Key strings are
 * produced at runtime by stringDecode, which works under the BitCipherState lock and its shared
 * index. After the puts, the manager's metadata and then its extra data are merged into the same
 * object, in that order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoBuilder {
    /**
     * stateIndex and stateCounter feed each other through modulo 128 arithmetic on each call.
     * Their parity picks which stringDecode variant a branch uses.
     */
    private static int stateIndex = 1;
    private static char[] decodeTable = {};
    private static int stateCounter = 0;

    public static JSONObject buildAppInfo(String packageName, AdQualityManager adQualityManager, InstallInfo installInfo, Context context, boolean z, DeviceSettings deviceSettings) {
        JSONObject jsonObject = new JSONObject();
        // Both timestamps are looked up for context.getPackageName(), not for the packageName
        // argument, which is only written as a value further down.
        long firstInstallTime = installInfo.getFirstInstallTime(context.getPackageName());
        long lastUpdateTime = installInfo.getLastUpdateTime(context.getPackageName());
        try {
            // A zero or negative time leaves the key out rather than writing a placeholder value.
            if (firstInstallTime > 0) {
                // Example from the initial state: stateIndex 1 gives i3 = 104, so stateCounter
                // becomes 104, and because 104 is even, i2 is 1 and the key is decoded with
                // reversal enabled.
                int i3 = stateIndex + 103;
                stateCounter = i3 % 128;
                int i2 = i3 % 2 != 0 ? 0 : 1;
                int[] values;
                String key;
                if (i2 != 0) {
                    values = new int[0];
                    key = stringDecode(values, "", true).intern();
                } else {
                    values = new int[0];
                    key = stringDecode(values, "", false).intern();
                }
                jsonObject.put(key, firstInstallTime);
            }
            if (lastUpdateTime > 0) {
                // Here stateIndex is derived from stateCounter, the reverse of the step above, so
                // the two counters alternate as each other's source.
                int i4 = stateCounter + 41;
                stateIndex = i4 % 128;
                jsonObject.put(stringDecode(new int[0], "", true).intern(), lastUpdateTime);
            }

            int[] values;
            String key;
            // The flag is only written when true; false is represented by the key being absent.
            if (z) {
                values = new int[0];
                key = stringDecode(values, "", false).intern();
                jsonObject.put(key, true);
            }
            if (deviceSettings.isTestMode()) {
                int i6 = stateCounter + 87;
                stateIndex = i6 % 128;
                values = new int[0];
                // This key is decoded with a null key string, so stringDecode skips its bit step
                // for it.
                jsonObject.put(stringDecode(values, (String) null, true).intern(), true);
            }
            values = new int[0];
            key = stringDecode(values, "", true).intern();
            jsonObject.put(key, packageName);
        } catch (JSONException e) {
            String key1 = stringDecode(new int[0], "", true).intern();
            String key2 = stringDecode(new int[0], "", false).intern();
            Logger.logError(key1, key2, e);
        }
        // The merges sit outside the try, so metadata and extra data are added even when a put
        // above failed.
        JsonUtils.merge(jsonObject, adQualityManager.getMetadata());
        JsonUtils.merge(jsonObject, adQualityManager.getExtraData());
        return jsonObject;
    }

    /**
     * Rethrows any Throwable without declaring it. The unchecked cast to T lets callers write
     * "throw sneakyThrow(e)", so the compiler sees a RuntimeException while the original exception
     * propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    // Decodes an obfuscated string from a slice of the decode table, applying bit, rotation, reversal and offset steps.
    private static String stringDecode(int[] positions, String key, boolean reverse) {
        // keyBytes stays null when key is null, which turns off the per-character bit step below.
        byte[] keyBytes = null;
        if (key != null) {
            try {
                keyBytes = key.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        synchronized (BitCipherState.lock) {
            // positions holds four ints: the start offset into decodeTable, the output length, a
            // value subtracted from every char, and a left-rotation amount.
            int start = positions[0];
            int len = positions[1];
            int version = positions[2];
            int delta = positions[3];
            char[] table = decodeTable;
            char[] result = new char[len];
            System.arraycopy(table, start, result, 0, len);
            if (keyBytes != null) {
                char[] temp = new char[len];
                // BitCipherState.index is shared static state, so every loop resets it and all
                // steps run inside the synchronized block.
                BitCipherState.index = 0;
                char prev = 0;
                while (BitCipherState.index < len) {
                    // Each char is doubled, plus one when the matching key byte equals 1, minus
                    // the previously produced char, so each output depends on the one before it.
                    // Example: chars 3 and 5 with key bytes 1 and 0 give 3*2+1-0 = 7, then 5*2-7 =
                    // 3.
                    int bit = keyBytes[BitCipherState.index] == 1 ? 1 : 0;
                    if (bit == 1) {
                        temp[BitCipherState.index] = (char) ((result[BitCipherState.index] << 1) + 1 - prev);
                    } else {
                        temp[BitCipherState.index] = (char) ((result[BitCipherState.index] << 1) - prev);
                    }
                    prev = temp[BitCipherState.index];
                    BitCipherState.index++;
                }
                result = temp;
            }
            if (delta > 0) {
                char[] temp = new char[len];
                System.arraycopy(result, 0, temp, 0, len);
                // Rotates left by delta. With len 5 and delta 2, split is 3, chars 0..1 move to
                // positions 3..4 and chars 2..4 move to 0..2, so "abcde" becomes "cdeab".
                int split = len - delta;
                System.arraycopy(temp, 0, result, split, delta);
                System.arraycopy(temp, delta, result, 0, split);
            }
            if (reverse) {
                char[] temp = new char[len];
                BitCipherState.index = 0;
                while (BitCipherState.index < len) {
                    temp[BitCipherState.index] = result[(len - BitCipherState.index) - 1];
                    BitCipherState.index++;
                }
                result = temp;
            }
            if (version > 0) {
                BitCipherState.index = 0;
                while (BitCipherState.index < len) {
                    // Subtracts positions[2], the same value read into version, from every char;
                    // this offset is applied after rotation and reversal.
                    result[BitCipherState.index] = (char) (result[BitCipherState.index] - positions[2]);
                    BitCipherState.index++;
                }
            }
            return new String(result);
        }
    }
}
