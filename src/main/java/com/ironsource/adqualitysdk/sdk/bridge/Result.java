package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class Result {
    private static int counter1 = 1;
    private static int counter2 = 0;
    private Token source;
    private static char[] table = new char[] {'>', '\u0082', 'C', '\u0137', '\u0128', '\u0130', '\u00e3', '\u0137', '\u0124', '\u00e3', '\u00e3', '\u0127', '\u0132', '\u012b'};

    public Result(Token token) {
        source = token;
    }

    public abstract Value evaluate(CallSession callSession, Scope frame);

    public final int getLine() {
        if (source == null) {
            return -1;
        }
        counter1 = (counter2 + 113) % 128;
        int line = source.getLine();
        counter1 = (counter2 + 13) % 128;
        return line;
    }

    // Keeps evaluating while the produced value is itself an expression.
    public final Value resolve(CallSession callSession, Scope frame) {
        Result result = this;
        while (true) {
            Value evaluate = result.evaluate(callSession, frame);
            if (evaluate == null || !(evaluate.getValue() instanceof Result)) {
                return evaluate;
            }
            counter2 = (counter1 + 93) % 128;
            result = (Result) evaluate.getValue();
            counter2 = (counter1 + 87) % 128;
        }
    }

    // Joins the objects with a separator, quoting strings.
    static String concatObjects(Object[] rs) {
        StringBuilder sb = new StringBuilder();
        int l = rs.length;
        int i = 0;
        boolean first = true;

        while (i < l) {
            int i2 = counter2 + 105;
            counter1 = i2 % 128;
            Object r;

            if (i2 % 2 == 0) {
                r = rs[i];

                try {
                    int i3 = 77 / 0;
                } catch (Throwable th) {
                    throw th;
                }

                if (!first) {
                    sb.append(decodeText(new int[]{0, 2, 92, 2}, "\0\0", true).intern());
                }
            }
            else {
                r = rs[i];

                if (!first) {
                    sb.append(decodeText(new int[]{0, 2, 92, 2}, "\0\0", true).intern());
                }
            }

            if (r instanceof String) {
                sb.append(decodeText(new int[] {2, 1, 101, 1}, "\u0001", false).intern());
                sb.append(r);
                sb.append(decodeText(new int[] {2, 1, 101, 1}, "\u0001", false).intern());
            }
            else {
                sb.append(r);
            }

            first = false;
            i++;
        }

        String s = sb.toString();
        counter2 = (counter1 + 89) % 128;
        return s;
    }

    // Decodes an obfuscated string literal from the character table.
    private static String decodeText(int[] params, String text, boolean flag) {
        byte[] textBytes = null;
        if (text != null) {
            try {
                textBytes = text.getBytes("ISO-8859-1");
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        synchronized(Cipher.lock) {
            int start = params[0];
            int length = params[1];
            int textOffset = params[2];
            int shift = params[3];
            char[] result = new char[length];
            System.arraycopy(table, start, result, 0, length);
            if(textBytes != null) {
                char[] temp = new char[length];
                char prev = 0;

                for(Cipher.index = 0; Cipher.index < length; Cipher.index++) {
                    if (textBytes[Cipher.index] == 1) {
                        temp[Cipher.index] = (char)((result[Cipher.index] << 1) + 1 - prev);
                    }
                    else {
                        temp[Cipher.index] = (char)((result[Cipher.index] << 1) - prev);
                    }

                    prev = temp[Cipher.index];
                }

                result = temp;
            }

            if (shift > 0) {
                char[] temp = new char[length];
                System.arraycopy(result, 0, temp, 0, length);
                System.arraycopy(temp, 0, result, length - shift, shift);
                System.arraycopy(temp, shift, result, 0, length - shift);
            }

            char[] revResult;

            if(flag) {
                revResult = new char[length];

                for(Cipher.index = 0; Cipher.index < length; Cipher.index++) {
                    revResult[Cipher.index] = result[length - Cipher.index - 1];
                }

                result = revResult;
            }

            if(textOffset > 0) {
                Cipher.index = 0;

                while(Cipher.index < length){
                    result[Cipher.index] = (char)(result[Cipher.index] - params[2]);
                    Cipher.index++;
                }
            }

            return  new String(result);
        }
    }

    public final String describe() {
        StringBuilder append;
        counter2 = (counter1 + 45) % 128;
        if (source != null) {
            append = new StringBuilder(decodeText(new int[]{3, 11, 195, 7}, null, true).intern()).append(source);
            counter1 = (counter2 + 37) % 128;
        } else {
            append = new StringBuilder();
        }
        return append.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
