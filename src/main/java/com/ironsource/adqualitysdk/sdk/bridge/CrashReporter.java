/*
 * Serves as an uncaught exception handler tied to one controller. On a crash it reports the
 * throwable through ErrorReporter with three strings from decodeString, releases the controller,
 * then passes the same thread and throwable to the handler the controller holds as its previous
 * one. Release runs before delegation, so the cleanup is not skipped if the previous handler never
 * returns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * Four 16-bit key words for decodeString's rounds: key2 and key3 feed the update of the second
     * char of each pair, key0 and key1 the first.
     */
    private static char key0 = '\u5772';
    private static char key2 = '\ua751';
    private static char key1 = '\u7f9c';
    private static char key3 = '\u4bea';
    private AdEventController controller;

    CrashReporter(AdEventController adEventController) {
        this.controller = adEventController;
    }

    // Decrypts an obfuscated string with a TEA-style block cipher.
    private static String decodeString(String source, int length) {
        // Works on pairs of chars, so the source length must be even or reading index plus one
        // fails; the output is cut to length chars. Each pair runs 16 rounds with sum starting at
        // 58224 and dropping by 40503 per round, and the pair values wrap to 16 bits on every
        // compound assignment. TeaDecoderState fields are static, hence the lock around the loop.
        char[] encrypted = source != null ? source.toCharArray() : null;
        String result;
        synchronized (TeaDecoderState.lock) {
            char[] decrypted = new char[encrypted.length];
            TeaDecoderState.index = 0;
            char[] block = new char[2];
            while (TeaDecoderState.index < encrypted.length) {
                block[0] = encrypted[TeaDecoderState.index];
                block[1] = encrypted[TeaDecoderState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                    sum -= 40503;
                }
                decrypted[TeaDecoderState.index] = block[0];
                decrypted[TeaDecoderState.index + 1] = block[1];
                TeaDecoderState.index += 2;
            }
            result = new String(decrypted, 0, length);
        }
        return result;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        int next = flowCounter + 101;
        flowState = next % 128;
        ErrorReporter.report(decodeString("", TextUtils.indexOf("", '0') + 10)
                .intern(),
                decodeString("",
                View.resolveSizeAndState(0, 0, 0) + 18).intern(),
                decodeString("",
                TextUtils.lastIndexOf("", '0', 0, 0) + 10).intern(), th);
        // Releases the controller's resources before control passes to the previous handler.
        this.controller.release();
        // Forwards the crash so the previously installed handler still sees the same thread and
        // throwable.
        AdEventController.previousHandlerOf(this.controller).uncaughtException(thread, th);
        int after = flowCounter + 93;
        flowState = after % 128;
        if ((after % 2 != 0 ? 82 : 48) != 82) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable rethrown) {
                throw rethrown;
            }
        }
    }
}
