package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

public final class EqualityOperation extends ComparisonOperation {

    private static int primaryCounter = 1;

    private static char gridSize = '\u0001';

    private static int secondaryCounter;

    private static char[] grid = {'='};

    public EqualityOperation(Result left, Result right, Token operator) {
        super(left, right, operator);
    }

    // Decodes an obfuscated string pair by pair using a square character grid.
    private static String decode(String str, int i, byte b2) {
        char[] e = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (CharDecoderState.LOCK) {
            char[] cArr = grid;
            char c = gridSize;
            char[] cArr2 = new char[i];
            if (i % 2 != 0) {
                i--;
                cArr2[i] = (char) (e[i] - b2);
            }
            if (i > 1) {
                CharDecoderState.index = 0;
                while (CharDecoderState.index < i) {
                    CharDecoderState.charA = e[CharDecoderState.index];
                    CharDecoderState.charB = e[CharDecoderState.index + 1];
                    if (CharDecoderState.charA == CharDecoderState.charB) {
                        cArr2[CharDecoderState.index] = (char) (CharDecoderState.charA - b2);
                        cArr2[CharDecoderState.index + 1] = (char) (CharDecoderState.charB - b2);
                    } else {
                        CharDecoderState.rowA = CharDecoderState.charA / c;
                        CharDecoderState.colA = CharDecoderState.charA % c;
                        CharDecoderState.rowB = CharDecoderState.charB / c;
                        CharDecoderState.colB = CharDecoderState.charB % c;
                        if (CharDecoderState.colA == CharDecoderState.colB) {
                            CharDecoderState.rowA = (CharDecoderState.rowA + c - 1) % c;
                            CharDecoderState.rowB = (CharDecoderState.rowB + c - 1) % c;
                            int first = CharDecoderState.rowA * c + CharDecoderState.colA;
                            int second = CharDecoderState.rowB * c + CharDecoderState.colB;
                            cArr2[CharDecoderState.index] = cArr[first];
                            cArr2[CharDecoderState.index + 1] = cArr[second];
                        } else if (CharDecoderState.rowA == CharDecoderState.rowB) {
                            CharDecoderState.colA = (CharDecoderState.colA + c - 1) % c;
                            CharDecoderState.colB = (CharDecoderState.colB + c - 1) % c;
                            int first = CharDecoderState.rowA * c + CharDecoderState.colA;
                            int second = CharDecoderState.rowB * c + CharDecoderState.colB;
                            cArr2[CharDecoderState.index] = cArr[first];
                            cArr2[CharDecoderState.index + 1] = cArr[second];
                        } else {
                            int first = CharDecoderState.rowA * c + CharDecoderState.colB;
                            int second = CharDecoderState.rowB * c + CharDecoderState.colA;
                            cArr2[CharDecoderState.index] = cArr[first];
                            cArr2[CharDecoderState.index + 1] = cArr[second];
                        }
                    }
                    CharDecoderState.index += 2;
                }
            }
            result = new String(cArr2);
        }
        return result;
    }

    @Override
    public final String getSymbol() {
        int i = primaryCounter + 23;
        secondaryCounter = i % 128;
        int length;
        int shift;
        if ((i % 2 != 0 ? 21 : 9) != 21) {
            length = 1 - TextUtils.indexOf("", '0');
            shift = Color.green(0) + 58;
        } else {
            length = 0 << TextUtils.indexOf("", 'c');
            shift = 100 - Color.green(0);
        }
        String intern = decode("ww", length, (byte) shift).intern();
        int i13 = secondaryCounter + 67;
        primaryCounter = i13 % 128;
        int i14 = i13 % 2;
        return intern;
    }

    @Override
    final boolean test(int val) {
        int counter = primaryCounter;
        int i = counter + 113;
        secondaryCounter = i % 128;
        int i2 = i % 2;
        if (i2 != 0) {
            int notEqual;
            try {
                int length = ((Object[]) null).length;
                notEqual = val == 0 ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (notEqual == 0) {
                return true;
            }
        } else if (val == 0) {
            return true;
        }
        counter += 77;
        secondaryCounter = counter % 128;
        if ((counter % 2 == 0 ? 0 : 1) != 0) {
            try {
                int i3 = 37 / 0;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    @Override
    final boolean matches(Object obj, Object obj2) {
        int counter = primaryCounter;
        int i = counter + 31;
        secondaryCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            if (obj != obj2) {
                return false;
            }
        } else {
            int different;
            try {
                int i2 = 10 / 0;
                different = obj == obj2 ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (different == 1) {
                return false;
            }
        }
        counter += 63;
        secondaryCounter = counter % 128;
        int parity = counter % 2;
        return true;
    }
}
