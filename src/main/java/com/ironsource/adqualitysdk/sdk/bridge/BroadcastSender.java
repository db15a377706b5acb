/*
 * Sends a broadcast whose intent carries a JSON object as a string extra, through Broadcaster, and
 * also holds a static table-based character mapper. The static initializer calls initTables first,
 * so charTable, handlerKey and the branch flags are set before decode or sendBroadcast can use
 * them. The two methods share nothing beyond the static counters keyId and pointer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BroadcastSender {

    private static int keyId = 1;
    private static int pointer;
    private static boolean useByteInput;
    private static boolean keyLength;
    private static int handlerKey;
    private static char[] charTable;
    private static Map<String, Object> encryptedData;
    private static Map<String, Integer> intKeys;
    private static Map<String, Integer> count;

    static {
        initTables();

        BroadcastSender.encryptedData = new HashMap<>();
        BroadcastSender.intKeys = new HashMap<>();
        BroadcastSender.count = new HashMap<>();
        // pointer is still 0 at this point, so keyId starts as (0 + 23) % 128 = 23, and the modulo
        // keeps these counters in 0..127.
        keyId = (pointer + 23) % 128;
    }

    static final void initTables(){
        keyLength = true;
        useByteInput = true;
        handlerKey = 253;
        charTable = new char[]{'\u0137'};
    }

    // Maps each input value, read in reverse, through the character table.
    private static String decode(int shift, int[] codes, String chars, String bytes) throws UnsupportedEncodingException {
        // Java bytes are signed, so ISO-8859-1 characters from 0x80 up give negative values, and a
        // lookup index outside charTable throws ArrayIndexOutOfBoundsException.
        byte[] byteInput = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
        char[] charInput = chars != null ? chars.toCharArray() : null;
        String result;
        // The loop index and length live in the shared static TableCipherState, so the lock keeps
        // concurrent calls from overwriting each other's position.
        synchronized (TableCipherState.LOCK) {
            char[] resultChars = charTable;
            int key = handlerKey;
            // initTables sets useByteInput to true, so this branch runs and bytes must be
            // non-null; the char and int branches run only if the flags are changed.
            if (useByteInput) {
                char[] output = new char[TableCipherState.length = byteInput.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    // Output position i reads input position length-1-i, so the result is
                    // reversed: for two bytes b0,b1 the output is table[b1+shift]-key followed by
                    // table[b0+shift]-key.
                    output[TableCipherState.index] = (char) (resultChars[byteInput[TableCipherState.length - 1 - TableCipherState.index] + shift] - key);
                    TableCipherState.index++;
                }
                return new String(output);
            }
            if (keyLength) {
                char[] output = new char[TableCipherState.length = charInput.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    // Unlike the byte branch, this branch and the int branch subtract shift from
                    // the input value before the lookup.
                    output[TableCipherState.index] = (char) (resultChars[charInput[TableCipherState.length - 1 - TableCipherState.index] - shift] - key);
                    TableCipherState.index++;
                }
                return new String(output);
            }
            char[] output = new char[TableCipherState.length = codes.length];
            TableCipherState.index = 0;
            while (TableCipherState.index < TableCipherState.length) {
                output[TableCipherState.index] = (char) (resultChars[codes[TableCipherState.length - 1 - TableCipherState.index] - shift] - key);
                TableCipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    /**
     * jsonObject must be non-null because toString is called on it; receivers get the JSON as a
     * string under Reference.EXTRA_JSON, not as a JSONObject.
     */
    public static void sendBroadcast(Context context, String action, JSONObject jsonObject, Object... args) {
        final Intent intent = new Intent(action).
                putExtra(Reference.EXTRA_JSON, jsonObject.toString());
        Broadcaster.getInstance(context).send(intent);
        // The counter update comes after the send, so it is skipped if the send throws.
        pointer = (keyId + 115) % 128;
    }
}
