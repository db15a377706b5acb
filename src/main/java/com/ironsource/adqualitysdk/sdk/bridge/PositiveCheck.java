package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class PositiveCheck extends OrderComparison {

    private static char gridSize = '\u0001';

    private static int primaryCounter = 1;

    private static int secondaryCounter;

    private static char[] grid = {'>'};

    public PositiveCheck(Result left, Result right, Token operator) {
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
        int i = primaryCounter + 109;
        secondaryCounter = i % 128;
        String U = decode("\u00b5", 1 - (android.os.Process.myTid() >> 22),
                (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 120)).intern();
        int i2 = secondaryCounter + 29;
        primaryCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 0) {
            return U;
        }
        try {
            int i3 = 54 / 0;
            return U;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    final boolean test(int val) {
        int i = primaryCounter + 39;
        secondaryCounter = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            if ((val > 0 ? 74 : 58) != 58) {
                return true;
            }
        } else {
            try {
                ((PositiveCheck) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
            if (val > 0) {
                return true;
            }
        }
        int i2 = primaryCounter + 113;
        secondaryCounter = i2 % 128;
        return false;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
