package com.ironsource.adqualitysdk.sdk.bridge;

public final class MultiplyExpression extends ArithmeticOperation {
    private static int branchIndex;
    private static int branchState = 1;
    private static char[] charTable = {28};

    public MultiplyExpression(Result exp1, Result exp2, Token token) {
        super(exp1, exp2, token);
    }

    // Decodes an obfuscated string constant from the char table.
    private static String decode(int[] params, String bits, boolean reverse) {
        try {
            byte[] bytes = bits != null ? bits.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (CharCipher.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bytes != null) {
                    char[] doubled = new char[length];
                    CharCipher.index = 0;
                    char previous = '\0';
                    while (CharCipher.index < length) {
                        if (bytes[CharCipher.index] == 1) {
                            doubled[CharCipher.index] = (char) ((chars[CharCipher.index] << 1) + 1 - previous);
                        } else {
                            doubled[CharCipher.index] = (char) ((chars[CharCipher.index] << 1) - previous);
                        }
                        previous = doubled[CharCipher.index];
                        CharCipher.index++;
                    }
                    chars = doubled;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CharCipher.index = 0;
                    while (CharCipher.index < length) {
                        reversed[CharCipher.index] = chars[length - CharCipher.index - 1];
                        CharCipher.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    CharCipher.index = 0;
                    while (CharCipher.index < length) {
                        chars[CharCipher.index] = (char) (chars[CharCipher.index] - params[2]);
                        CharCipher.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final Number apply(Number exp1, Number exp2) {
        int i = branchState + 121;
        int index = i % 128;
        branchIndex = index;
        doubleResult: {
            if ((!(exp1 instanceof Double) ? 84 : 47) == 84) {
                int next = index + 115;
                branchState = next % 128;
                int nextParity = next % 2;
                int zero = 0;
                int one = 1;
                if ((nextParity == 0 ? 0 : 1) != 1) {
                    boolean z = exp2 instanceof Double;
                    int isDouble;
                    try {
                        int length = ((Object[]) null).length;
                        isDouble = z ? 1 : 0;
                    } catch (Throwable armor) {
                        throw armor;
                    }
                    if (isDouble == 1) {
                        break doubleResult;
                    }
                } else if (exp2 instanceof Double) {
                    break doubleResult;
                }
                if ((exp1 instanceof Long ? 0 : one) != 0) {
                    index += 77;
                    branchState = index % 128;
                    if (index % 2 == 0) {
                        boolean z = exp2 instanceof Long;
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable armor) {
                            throw armor;
                        }
                        if (!z) {
                            return exp1.intValue() * exp2.intValue();
                        }
                    } else if ((exp2 instanceof Long ? 82 : zero) != 82) {
                        return exp1.intValue() * exp2.intValue();
                    }
                }
                return exp1.longValue() * exp2.longValue();
            }
        }
        Double product = exp1.doubleValue() * exp2.doubleValue();
        int next = branchState + 27;
        branchIndex = next % 128;
        return product;
    }

    @Override
    public final String getSymbol() {
        int i = branchIndex + 17;
        branchState = i % 128;
        String l = ((i % 2 == 0 ? 0 : 1) != 1 ? decode(new int[]{0, 1, 15, 1}, "\u0001", true)
                : decode(new int[]{0, 1, 15, 1}, "\u0001", false)).intern();
        int next = branchIndex + 79;
        branchState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i2 = 48 / 0;
                return l;
            } catch (Throwable armor) {
                throw armor;
            }
        }
        return l;
    }
}
