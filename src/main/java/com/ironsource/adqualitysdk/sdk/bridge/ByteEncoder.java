/*
 * NO_WRAP leaves out the line breaks that Base64 otherwise inserts every 76 characters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Base64;

/** Bytes as text that fits in a URL: Base64 on one line. */
final class ByteEncoder {
    private ByteEncoder() {
    }

    static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
