package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

final class AdInitializer$5$2 extends SafeTask {
    private static long keyLong = 7496126533258029199L;
    private Response result;
    private ResultListener2 request;

    AdInitializer$5$2(Response result, ResultListener2 request) {
        super();
        this.result = result;
        this.request = request;
    }

    @Override
    public final void doWork() throws Exception {
        int code;
        if (this.result == null) {
            code = -1;
        } else {
            code = this.result.getDetail().getCode();
        }

        this.request.onError(this.result, new StringBuilder().append(decodeString("", ExpandableListView.getPackedPositionType(0L) + 1).intern()).append(code).toString());
    }

    // Decodes an obfuscated string; the first four characters of the prepared buffer serve as the key.
    private static String decodeString(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (CryptoUtil.lock) {
            char[] decoded = CryptoUtil.prepare(keyLong, chars, seed);
            CryptoUtil.index = 4;

            while (CryptoUtil.index < decoded.length) {
                CryptoUtil.temp = CryptoUtil.index - 4;
                decoded[CryptoUtil.index] = (char) (int) (decoded[CryptoUtil.index] ^ decoded[CryptoUtil.index % 4] ^ CryptoUtil.temp * keyLong);
                ++CryptoUtil.index;
            }

            return new String(decoded, 4, decoded.length - 4);
        }
    }
}
