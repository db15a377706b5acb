package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.util.List;

final class Parser$4 implements Parser.ParserCallback {
    private static int counter;

    private static int state = 1;
    private static long key = -4691974292153484720L;
    private Parser parser;

    Parser$4(Parser parser2) {
        parser = parser2;
    }

    @Override
    public final Object call(List subTokens) {
        int i = counter + 17;
        state = i % 128;
        int i2 = i % 2;
        Result result = process(subTokens);
        int i3 = counter + 11;
        state = i3 % 128;
        if (i3 % 2 != 0) {
            return result;
        }
        Object[] obj = null;
        int length = obj.length;
        return result;
    }

    private Result process(List<Token> subTokens) {
        Result result = Parser.access$28700(parser, subTokens);
        if (!(result instanceof ErrorResult)) {
            int i = counter + 19;
            state = i % 128;
            boolean isValue;
            if (i % 2 != 0) {
                isValue = result instanceof ValueResult;
            } else {
                isValue = result instanceof ValueResult;
                int zero = 42 / 0;
            }
            if (isValue) {
                int i2 = counter + 65;
                state = i2 % 128;
                return result;
            }
            Parser.access$28800(parser, decode("", 62417 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern() + result);
            return null;
        }
        int i = counter + 65;
        state = i % 128;
        int i2 = i % 2;
        return result;
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    private static String decode(String raw, int key2) {
        char[] delta = raw != null ? raw.toCharArray() : null;
        synchronized (StringHelper.lock) {
            StringHelper.key = key2;
            char[] result2 = new char[delta.length];
            StringHelper.index = 0;
            while (StringHelper.index < delta.length) {
                result2[StringHelper.index] = (char) (delta[StringHelper.index] ^ (StringHelper.index * StringHelper.key) ^ ((int) key));
                StringHelper.index++;
            }
            return new String(result2);
        }
    }
}
