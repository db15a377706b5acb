package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

final class AdSessionHelper$3 extends SafeTask {
    private static boolean useReverseA = true;
    private static boolean useReverseB = true;
    private static int offset = 39;
    private static char[] table = {};
    final AdSessionHelper helper;
    private Context context;
    private Intent intent;

    AdSessionHelper$3(AdSessionHelper helper, Intent intent, Context context) {
        super();
        this.helper = helper;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void doWork() {
        try {
            if (this.intent.getAction().equals(decodeString(127 - TextUtils.indexOf("", ""), null, null, "").intern())) {
                String tag = AdSessionHelper.getLogTag();
                float maxVolume = AudioTrack.getMaxVolume();
                Logger.logInfo(tag, decodeString(128 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)), null, null, "").intern());
                if (this.intent.getBooleanExtra(decodeString(126 - TextUtils.indexOf("", '0', 0), null, null, "").intern(), false)) {
                    Logger.logInfo(AdSessionHelper.getLogTag(), decodeString(126 - ImageFormat.getBitsPerPixel(0), null, null, "").intern());
                    TaskRunner.run(new AdSessionHelper$3$1(this));
                    return;
                }

                if (AdSessionHelper.isReady(this.helper, this.context)) {
                    TaskRunner.run(new AdSessionHelper$3$3(this));
                    return;
                }
                TaskRunner.run(new AdSessionHelper$3$2(this));
            }
        } catch (Exception e) {
            String tag = AdSessionHelper.getLogTag();
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(tag, decodeString((timeout < 0L ? -1 : (timeout == 0L ? 0 : 1)) + 126, null, null, "").intern(), e, false);
        }
    }

    /**
     * Decodes an obfuscated string by reading the given codes in reverse order through the static table.
     */
    private static String decodeString(int shift, int[] codes, String chars, String bytes) {
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (CipherStateK.lock) {
                char[] table = AdSessionHelper$3.table;
                int offset = AdSessionHelper$3.offset;
                if (useReverseB) {
                    char[] decoded = new char[CipherStateK.length = byteCodes.length];
                    CipherStateK.index = 0;
                    while (CipherStateK.index < CipherStateK.length) {
                        decoded[CipherStateK.index] = (char) (table[byteCodes[CipherStateK.length - 1 - CipherStateK.index] + shift] - offset);
                        CipherStateK.index++;
                    }
                    return new String(decoded);
                }
                if (useReverseA) {
                    char[] decoded = new char[CipherStateK.length = charCodes.length];
                    CipherStateK.index = 0;
                    while (CipherStateK.index < CipherStateK.length) {
                        decoded[CipherStateK.index] = (char) (table[charCodes[CipherStateK.length - 1 - CipherStateK.index] - shift] - offset);
                        CipherStateK.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[CipherStateK.length = codes.length];
                CipherStateK.index = 0;
                while (CipherStateK.index < CipherStateK.length) {
                    decoded[CipherStateK.index] = (char) (table[codes[CipherStateK.length - 1 - CipherStateK.index] - shift] - offset);
                    CipherStateK.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
