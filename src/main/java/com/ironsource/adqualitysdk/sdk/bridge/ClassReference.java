package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

public final class ClassReference extends Result {
    private static int key = 113;
    private static int counter1 = 1;
    private static int counter2 = 0;
    private String value;

    public ClassReference(String str, Token token) {
        super(token);
        value = Encoder.encode(str);
    }

    @Override
    public final boolean equals(Object other) {
        counter2 = (counter1 + 79) % 128;
        if (this == other) {
            counter2 = (counter1 + 97) % 128;
            return true;
        }

        if (other != null && getClass() == other.getClass()) {
            ClassReference error = (ClassReference) other;

            String myVal = value;
            String otherVal = error.value;

            if (myVal != null) return myVal.equals(otherVal);

            return otherVal == null;
        }

        int i = counter2 + 21;
        counter1 = i % 128;
        if (i % 2 == 0) {
            try {
                int i2 = 77 / 0;
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = counter2;
        counter1 = (i + 1) % 128;

        String str = this.value;

        if (str != null) {
            i += 9;
            counter1 = i % 128;
            if (i % 2 == 0) {
                int hashCode = str.hashCode();
                try {
                    int i2 = ((Object[]) null).length;
                    return hashCode;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return str.hashCode();
        }

        i += 101;
        counter1 = i % 128;
        if (i % 2 != 0) {
            return 0;
        }
        try {
            ((ClassReference) null).baseHashCode();
            return 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final String toString() {
        int i = counter1;
        counter2 = (i + 73) % 128;
        String str = this.value;
        int i2 = i + 97;
        counter2 = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                int i3 = 27 / 0;
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    @Override
    public final Value evaluate(CallSession callSession, Scope frame) {
        Value result = new Value(frame.getClasses().find(Strings.format(this.value, decodeString("\u0013\u0013\u0001\f\u0003\uffce", 209 - Color.blue(0), true, 5 - TextUtils.lastIndexOf("", '0', 0, 0), 6 - TextUtils.getOffsetAfter("", 0)).intern())));
        counter2 = (counter1 + 31) % 128;
        return result;
    }

    // Decodes an obfuscated string literal: shifts each char, rotates, then optionally reverses.
    private static String decodeString(String encoded, int skew, boolean transpose, int shift1, int shift2) {
        char[] buffer = encoded != null ? encoded.toCharArray() : null;

        synchronized(DecodeState.lock) {
            char[] result1 = new char[shift2];
            DecodeState.index = 0;

            while(DecodeState.index < shift2) {
                DecodeState.temp = buffer[DecodeState.index];
                result1[DecodeState.index] = (char)(DecodeState.temp + skew);
                result1[DecodeState.index] = (char)(result1[DecodeState.index] - key);
                DecodeState.index++;
            }

            if (0 < shift1) {
                DecodeState.shift = shift1;
                char[] result2 = new char[shift2];
                System.arraycopy(result1, 0, result2, 0, shift2);
                System.arraycopy(result2, 0, result1, shift2 - DecodeState.shift, DecodeState.shift);
                System.arraycopy(result2, DecodeState.shift, result1, 0, shift2 - DecodeState.shift);
            }

            if (transpose) {
                char[] result2 = new char[shift2];

                for(DecodeState.index = 0; DecodeState.index < shift2; DecodeState.index++) {
                    result2[DecodeState.index] = result1[shift2 - DecodeState.index - 1];
                }

                result1 = result2;
            }

            return new String(result1);
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
