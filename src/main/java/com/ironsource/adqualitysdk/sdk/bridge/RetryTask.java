/*
 * Runs a flush for the controller when the task executes. If the flush throws anything, the
 * throwable is logged with two strings from decodeString and the controller is asked to retry
 * later instead of letting the error escape.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;

final class RetryTask extends SafeTask {
    private static int flowCounter;
    /**
     * Key for CryptoUtil.transform and for the per-position xor in decodeString.
     */
    private static long decodeKey = 6790984903972822797L;
    private static int flowState = 1;
    private RetryCallback outer;

    RetryTask(RetryCallback retryCallback) {
        this.outer = retryCallback;
    }

    // Decodes an obfuscated string by xoring each char with a key stream.
    private static String decodeString(String source, int length) {
        // After transform, the first four chars act as a repeating key: each char from index 4 on
        // is xored with the char at index mod 4 and with (index minus 4) times decodeKey truncated
        // to 16 bits, so index 6 uses decoded[2] and twice the key. Those four key chars are then
        // dropped, so transform must yield at least four chars.
        char[] chars = source != null ? source.toCharArray() : null;
        String result;
        synchronized (CryptoUtil.lock) {
            char[] decoded = CryptoUtil.transform(decodeKey, chars, length);
            CryptoUtil.index = 4;
            while (CryptoUtil.index < decoded.length) {
                CryptoUtil.temp = CryptoUtil.index - 4;
                decoded[CryptoUtil.index] = (char) (decoded[CryptoUtil.index] ^ decoded[CryptoUtil.index % 4] ^ CryptoUtil.temp * decodeKey);
                CryptoUtil.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    @Override
    public final void doWork() {
        int next = flowCounter + 51;
        flowState = next % 128;
        int parity = next % 2;
        try {
            // Catches Throwable, so errors as well as exceptions from the flush end up logged and
            // rescheduled.
            AdEventController.flushFor(this.outer.outer);
        } catch (Throwable e) {
            Logger.logException(decodeString("",
                    Color.alpha(0) + 1).intern(),
                    decodeString("",
                    KeyEvent.keyCodeFromString("") + 1).intern(), e);
            // After a failed flush, rescheduling is left to the controller's retry-later path.
            AdEventController.retryLaterFor(this.outer.outer);
            return;
        }
        int after = flowCounter + 23;
        flowState = after % 128;
        int afterParity = after % 2;
    }
}
