/*
 * Wraps one dynamically typed object, the kind Action.execute returns, together with three boolean
 * flags. The mark and set methods return this so calls can be chained. asBoolean and asNumber read
 * the wrapped object by its runtime type, and toString frames String values with two constants
 * produced by the private decode routine.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;

public final class Value {

/**
 * seq and counter are static, so every instance shares them, and most methods overwrite one of
 * them with a value modulo 128. They hold none of the wrapped data.
 */
private static int seq = 1;
private static int counter;
/**
 * decode clones this array for each call, so mixKeys works on a copy and the static array itself
 * is never changed.
 */
private static int[] key = {};

    /**
     * The wrapped object may be null; asBoolean then gives false and asNumber gives null.
     */
    private Object value;
    private boolean flagged;
    private boolean hidden;
    private boolean initialized;

    public Value(Object object) {
        value = object;
    }

    public final Object getValue() {
        int i = seq + 35;
        counter = i % 128;
        Object toReturn = value;
        if (i % 2 != 0) {
            Object[] obj = null;
            int length = obj.length;
        }
        int i2 = seq + 117;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            return toReturn;
        }
        Object[] obj = null;
        int length = obj.length;
        return toReturn;
    }

    public final boolean isFlagged() {
        int i = counter + 87;
        seq = i % 128;
        int i2 = i % 2;
        boolean ret = flagged;
        int i3 = seq + 7;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return ret;
    }

    /**
     * No method of this final class clears flagged once it is set.
     */
    public final Value markFlagged() {
        int i = counter + 17;
        seq = i % 128;
        int i2 = i % 2;
        flagged = true;
        return this;
    }

    public final boolean isHidden() {
        int i = counter;
        int x = i + 35;
        seq = x % 128;
        int i3 = x % 2;
        boolean ret = hidden;
        int i4 = i + 29;
        seq = i4 % 128;
        int i5 = i4 % 2;
        return ret;
    }

    /**
     * Unlike markFlagged and markInitialized, this can also turn the flag off.
     */
    public final Value setHidden(boolean isHidden) {
        int i = counter;
        int i3 = i + 111;
        seq = i3 % 128;
        if (i3 % 2 == 0) {
            hidden = isHidden;
            int zero = 15 / 0;
        } else {
            hidden = isHidden;
        }
        int x = i + 91;
        seq = x % 128;
        if (x % 2 != 0) {
            return this;
        }
        Object[] obj = null;
        int length = obj.length;
        return this;
    }

    public final boolean isInitialized() {
        int i = seq + 97;
        counter = i % 128;
        boolean ret = initialized;
        if (i % 2 != 0) {
            Object[] obj = null;
            int length = obj.length;
        }
        int x = seq + 13;
        counter = x % 128;
        if (x % 2 == 0) {
            return ret;
        }
        Object[] obj = null;
        int length = obj.length;
        return ret;
    }

    public final Value markInitialized() {
        int i = counter + 95;
        seq = i % 128;
        initialized = true;
        int i2 = seq + 87;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            int zero = 96 / 0;
        }
        return this;
    }

    /**
     * Coercion rules: null gives false, a Boolean is returned as is, Integer and Long are true
     * when non-zero, and a Double of 0.0 is false. A String is true only when non-empty, so ""
     * gives false and "0" gives true. Any other type, such as a list, gives true.
     */
    public final boolean asBoolean() {
        Object obj = value;
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof Integer) {
            return ((Integer) obj).intValue() != 0;
        }
        if (obj instanceof Long) {
            return ((Long) obj).longValue() != 0L;
        }
        if (obj instanceof Double) {
            int i = counter + 15;
            seq = i % 128;
            if (((Double) obj).doubleValue() == 0.0) {
                return false;
            }
            int i2 = seq + 59;
            counter = i2 % 128;
            return i2 % 2 == 0;
        }
        if (obj instanceof String) {
            if (!TextUtils.isEmpty((String) obj)) {
                int i = counter + 13;
                seq = i % 128;
                return true;
            }
            int i = seq + 37;
            counter = i % 128;
            return false;
        }
        return true;
    }

    /**
     * The wrapped Integer, Long or Double comes back unchanged, with no widening. Every other type
     * gives null, including a numeric String like "5".
     */
    public final Number asNumber() {
        Object obj = value;
        if (obj instanceof Integer) {
            int i = counter + 61;
            seq = i % 128;
            return (Integer) obj;
        }
        if (obj instanceof Long) {
            int i = counter;
            int i2 = i + 23;
            seq = i2 % 128;
            Long l = (Long) obj;
            if (i2 % 2 == 0) {
                Object[] arr = null;
                int length = arr.length;
            }
            seq = (i + 1) % 128;
            return l;
        }
        if (obj instanceof Double) {
            return (Double) obj;
        }
        return null;
    }

    @Override
    public final String toString() {
        int i = seq + 37;
        counter = i % 128;
        boolean isString;
        if (i % 2 != 0) {
            isString = value instanceof String;
            Object[] obj = null;
            int length = obj.length;
        } else {
            isString = value instanceof String;
        }
        // The prefix and the suffix come from the same data array. The second decode argument is
        // how many decoded characters are kept.
        if (isString) {
            return new StringBuilder()
                    .append(decode(new int[]{-1232128693, 605670136}, KeyEvent.getDeadChar(0, 0) + 1).intern()).append(value)
                    .append(decode(new int[]{-1232128693, 605670136}, -TextUtils.lastIndexOf("", '0', 0, 0)).intern())
                    .toString();
        }
        // String.valueOf turns a null value into the text "null" instead of throwing.
        String valueOf = String.valueOf(value);
        int i2 = counter + 35;
        seq = i2 % 128;
        if ((i2 % 2 == 0 ? 15 : 10) != 10) {
            int zero = 39 / 0;
        }
        return valueOf;
    }

    // Decodes an obfuscated string constant with the block cipher state.
    private static String decode(int[] data, int limit) {
        StringBuilder result;
        // The lock is needed because XteaState's index, left and right are static and shared, so
        // two threads decoding at once would mix up each other's halves.
        synchronized (XteaState.lock) {
            char[] output = new char[4];
            char[] result2 = new char[(data.length << 1)];
            int[] sum = (int[]) key.clone();
            XteaState.index = 0;
            // The loop consumes two ints per block and writes four chars. An array of two ints
            // therefore yields four chars, and data must have an even length for the index + 1
            // read to stay in bounds.
            while (XteaState.index < data.length) {
                output[0] = (char) (data[XteaState.index] >> 16);
                output[1] = (char) data[XteaState.index];
                output[2] = (char) (data[XteaState.index + 1] >> 16);
                output[3] = (char) data[XteaState.index + 1];
                XteaState.left = (output[0] << 16) + output[1];
                XteaState.right = (output[2] << 16) + output[3];
                XteaState.mixKeys(sum);
                // There are sixteen Feistel rounds: left is XORed with that round's key word,
                // right takes round(left) XOR right, and then the halves swap.
                for (int i = 0; i < 16; i++) {
                    XteaState.left ^= sum[i];
                    XteaState.right = XteaState.round(XteaState.left) ^ XteaState.right;
                    int temp = XteaState.left;
                    XteaState.left = XteaState.right;
                    XteaState.right = temp;
                }
                // Swapping back undoes the last round's swap before the two final key words,
                // sum[16] and sum[17], are XORed in.
                int temp2 = XteaState.left;
                XteaState.left = XteaState.right;
                XteaState.right = temp2;
                XteaState.right ^= sum[16];
                XteaState.left ^= sum[17];
                int data1 = XteaState.left;
                int data2 = XteaState.right;
                output[0] = (char) (XteaState.left >>> 16);
                output[1] = (char) XteaState.left;
                output[2] = (char) (XteaState.right >>> 16);
                output[3] = (char) XteaState.right;
                XteaState.mixKeys(sum);
                result2[XteaState.index << 1] = output[0];
                result2[(XteaState.index << 1) + 1] = output[1];
                result2[(XteaState.index << 1) + 2] = output[2];
                result2[(XteaState.index << 1) + 3] = output[3];
                XteaState.index += 2;
            }
            // The output buffer holds twice as many chars as data has ints. limit cuts the result
            // to its first limit chars, so limit must not exceed that size.
            result = new StringBuilder(new String(result2, 0, limit));
        }
        return result.toString();
    }
}
