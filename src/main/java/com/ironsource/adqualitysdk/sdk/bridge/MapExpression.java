/*
 * Turns a map of key expressions into an object value. The constructor stores the entries under
 * the keys produced by Encoder.encode. evaluate resolves each value expression against the call
 * session and scope, then collects the results into a JSONObject wrapped in a Value. toString
 * renders the entries between decoded delimiter strings, and equals and hashCode delegate to the
 * stored map. decodeBlocks writes shared static XteaState fields, so every call holds
 * XteaState.lock for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapExpression extends Result {
    private static int counter1 = 1;
    private static int counter2 = 0;
    private static int[] key = new int[]{-584021835, -2124013358, -841856934, -1420277867, -167857170, 1358194431, -738612263, 1065105737, 104452603, -478287622, -593852749, 1782772756, 1120292611, -2119362793, 1106707427, -881520175, 1547447152, -1925823012};
    /**
     * Keys are the encoded forms of the constructor's keys; values are still-unevaluated
     * expressions, resolved only when evaluate runs.
     */
    private Map<String, Result> m;

    public MapExpression(Map<String, Result> map, Token token) {
        super(token);
        // Copying into a fresh HashMap means later changes to the caller's map are not seen here;
        // if two source keys encode to the same string, the one iterated last wins.
        HashMap<String, Result> hashMap = new HashMap<>();
        for (String str : map.keySet()) {
            hashMap.put(Encoder.encode(str), map.get(str));
        }
        m = hashMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            counter2 = (counter1 + 117) % 128;
            return true;
        }

        // Comparing getClass rather than using instanceof means only exact MapExpression instances
        // can be equal.
        if (other != null && getClass() == other.getClass()) {
            MapExpression expression = (MapExpression) other;
            Map<String, Result> mm = m;
            Map<String, Result> om = expression.m;

            if (mm != null) {
                // Map.equals compares encoded keys and calls Result.equals on each value, so two
                // expressions match when their entries do.
                return mm.equals(om);
            }
            if (om != null) {
                return false;
            }

            int i = counter1 + 97;
            counter2 = i % 128;
            if (i % 2 == 0) {
                return true;
            }
            try {
                int i2 = 99 / 0;
                return true;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = counter2 + 31;
        counter1 = i % 128;

        if (i % 2 == 0) {
            Map<String, Result> mm = m;
            try {
                int i2 = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            if (mm == null) {
                return 0;
            }
        } else if (m == null) {
            return 0;
        }

        // Map.hashCode sums the entry hashes, which keeps it consistent with the map-based equals
        // above.
        int hashCode = m.hashCode();
        int i3 = counter2 + 93;
        counter1 = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int i4 = 39 / 0;
                return hashCode;
            } catch (Throwable th) {
                throw th;
            }
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        float length = PointF.length(0.0F, 0.0F);
        builder.append(decodeBlocks(new int[]{1294226419, 522259157}, 1 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern());
        boolean first = true;
        // The first flag puts the separator before every entry except the first, so three entries
        // produce two separators.
        for (String key : m.keySet()) {
            if (first) {
                first = false;
            } else {
                int i = counter1 + 107;
                counter2 = i % 128;
                builder.append((i % 2 != 0
                        ? decodeBlocks(new int[]{1850005736, -983424042}, TextUtils.lastIndexOf("", '`', 0) + 5)
                        : decodeBlocks(new int[]{1850005736, -983424042}, TextUtils.lastIndexOf("", '0', 0) + 3)).intern());
            }
            // Each entry is written as a decoded prefix, the encoded key, a decoded separator,
            // then the value expression's own toString.
            builder.append(decodeBlocks(new int[]{1841669904, 1797227477}, (ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern());
            builder.append(key);
            builder.append(decodeBlocks(new int[]{2016173734, -241530731}, TextUtils.lastIndexOf("", '0') + 5).intern());
            builder.append(m.get(key));
            counter1 = (counter2 + 45) % 128;
        }

        builder.append(decodeBlocks(new int[]{-1132405797, -87430964}, -TextUtils.indexOf("", '0')).intern());
        return builder.toString();
    }

    @Override
    public final Value evaluate(CallSession callSession, Scope frame) {
        JSONObject result = new JSONObject();
        Iterator<String> keys = m.keySet().iterator();

        while (true) {
            if (!keys.hasNext()) {
                return new Value(result);
            }

            int i = counter1 + 35;
            counter2 = i % 128;

            String key = keys.next();
            // resolve keeps evaluating while the produced value is itself a Result, so nested
            // expressions are reduced to plain values before they go into the JSON.
            Value value = m.get(key).resolve(callSession, frame);

            try {
                // JSONObject.put rejects values such as non-finite doubles; such an entry is
                // logged with the frame tag and this expression's source description, then
                // skipped, so the returned object simply lacks that key.
                result.put(key, value.getValue());
            } catch (JSONException e) {
                String tag = frame.getTag();
                StringBuilder a = new StringBuilder()
                        .append(decodeBlocks(new int[]{-851011050, 2029880594, -1807385384, -1151093423, -1861905945, -138832293,
                                707663522, 1784680118, 1018938987, 385576241, -91193045, -864977665, -1402553124, -1329606560},
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 25).intern())
                        .append(describe());
                Logger.log(tag, a.toString(), e);
                continue;
            }

            if (i % 2 != 0) {
                ((MapExpression) null).baseHashCode();
            }
            counter1 = (counter2 + 103) % 128;
        }
    }

    // Decodes an obfuscated string literal with a 16-round Feistel cipher over 32-bit block halves.
    private static String decodeBlocks(int[] input, int outputLength) {
        // Every two input ints form one block that yields four chars, so the output buffer is
        // twice the input length; for example, the 14-int array gives 28 chars, which outputLength
        // then trims.
        synchronized(XteaState.lock) {
            char[] decryptedTemp = new char[4];
            char[] result = new char[input.length << 1];
            // Passing a clone to XteaState.schedule keeps whatever the schedule does to k away
            // from the static key array across calls.
            int[] k = key.clone();

            XteaState.index = 0;
            while (XteaState.index < input.length) {
                // Each int is split into high and low 16-bit chars and recombined, giving v0 from
                // input[index] and v1 from input[index + 1].
                decryptedTemp[0] = (char)(input[XteaState.index] >> 16);
                decryptedTemp[1] = (char)input[XteaState.index];
                decryptedTemp[2] = (char)(input[XteaState.index + 1] >> 16);
                decryptedTemp[3] = (char)input[XteaState.index + 1];
                XteaState.v0 = (decryptedTemp[0] << 16) + decryptedTemp[1];
                XteaState.v1 = (decryptedTemp[2] << 16) + decryptedTemp[3];
                XteaState.schedule(k);

                // Each of the 16 rounds XORs v0 with round key k[j], mixes the result into v1 and
                // then swaps the halves.
                for (int j = 0; j < 16; j++) {
                    XteaState.v1 = XteaState.mix(XteaState.v0 ^= k[j]) ^ XteaState.v1;
                    int temp = XteaState.v0;
                    XteaState.v0 = XteaState.v1;
                    XteaState.v1 = temp;
                }

                // This swap cancels the final round's swap, and the two halves are then XORed with
                // k[16] and k[17].
                int temp = XteaState.v0;
                XteaState.v0 = XteaState.v1;
                XteaState.v1 = temp;
                XteaState.v1 = temp ^ k[16];
                XteaState.v0 ^= k[17];
                // The unsigned shifts split each half back into two chars, which fill positions
                // 2*index to 2*index+3; index advances by 2 per block.
                decryptedTemp[0] = (char)(XteaState.v0 >>> 16);
                decryptedTemp[1] = (char)XteaState.v0;
                decryptedTemp[2] = (char)(XteaState.v1 >>> 16);
                decryptedTemp[3] = (char)XteaState.v1;
                XteaState.schedule(k);
                result[XteaState.index << 1] = decryptedTemp[0];
                result[(XteaState.index << 1) + 1] = decryptedTemp[1];
                result[(XteaState.index << 1) + 2] = decryptedTemp[2];
                result[(XteaState.index << 1) + 3] = decryptedTemp[3];
                XteaState.index += 2;
            }

            // outputLength must lie between 0 and 2 * input.length, or the String constructor
            // throws StringIndexOutOfBoundsException.
            return new String(result, 0, outputLength);
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
