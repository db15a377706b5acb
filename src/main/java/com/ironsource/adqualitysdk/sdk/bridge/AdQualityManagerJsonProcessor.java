/*
 * Answers JSON queries for the manager. process compares the requested type against one decoded
 * name and, on a match, returns manager.getResult(). Every other type yields null, so callers must
 * treat null as meaning the type was not handled. Both paths step the static counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

import org.json.JSONObject;

final class AdQualityManagerJsonProcessor implements JsonProcessor {


    /**
     * XOR constant mixed into each decoded character, together with the position times the
     * padding.
     */
    private static long cipherKey = 5845824811879546565L;

    private static int rollingIndex = 0;


    private static int counter=1;


    private AdQualityManager manager;

    AdQualityManagerJsonProcessor(AdQualityManager manager) {
        this.manager = manager;
    }

    // Decodes an obfuscated string with a position-dependent XOR.
    private static String decryptString(String inputString, int padding) {
        char[] stringChars = inputString != null ? inputString.toCharArray() : null;
        
        // Same scheme as the other decoders: output character i is input ^ (i * padding) ^
        // cipherKey. The lock guards the shared CipherState3 index and key.
        synchronized (CipherState3.lock) {
            CipherState3.key = padding;
            char[] output = new char[stringChars.length];
            CipherState3.index = 0;
            
            while (CipherState3.index < stringChars.length) {
                int current = stringChars[CipherState3.index];
                output[CipherState3.index] = (char) (current ^ CipherState3.index * CipherState3.key ^ cipherKey);
                CipherState3.index++;
            }

            return new String(output);
        }
    }

    @Override
    public final JSONObject process(String type, JSONObject data) {
        // equals is called on type, so a null type throws NullPointerException before any decoding
        // matters.
        if (type.equals(decryptString("", Color.argb(0, 0, 0, 0) + 63793).intern())) {
            int next = counter + 51;
            rollingIndex = next % 128;
            if (next % 2 == 0) {
                return manager.getResult();
            }
            JSONObject result = manager.getResult();
            ((AdQualityManagerJsonProcessor) null).hashCode();
            return result;
        }
        int next = counter + 97;
        rollingIndex = next % 128;

        // null is the "not handled" answer for any unmatched type.
        return null;

    }



}
