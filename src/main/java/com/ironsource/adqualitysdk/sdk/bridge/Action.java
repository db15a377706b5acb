package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Action {

   private static int counter = 1;
   private static int state;
   private static char[] table = {};

    private String name;
    private String[] paramNames;
    private Executor executor;

    public Action(String raw, String fnName, JSONObject meta) {
        this.name = Encoder.encode(fnName);
        List names = JsonUtils.mapArray(meta.optJSONArray(decode(new int[]{}, "", false).intern()), new JsonUtils.JsonArrayMapper() {
            @Override
            public final Object map(JSONArray source, int index) {
                return Encoder.encode(source.optString(index));
            }
        });
        paramNames = new String[names.size()];
        names.toArray(paramNames);
        try {
            String strAction = meta.optString(decode(new int[]{}, "\u0001\u0001\u0001\u0001", false).intern());
            List<Token> tokens = TokenParser.parse(raw, fnName, strAction);
            executor = new Parser(raw, fnName).build(tokens);
        } catch (Throwable ex) {
            Logger.log(raw, decode(new int[]{}, "", false).intern() + name, ex);
        }
    }

    // Decodes an obfuscated string constant from the shared character table.
    private static String decode(int[] spec, String bits, boolean reverse) {
        try {
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            String result;
            synchronized (ShiftDecodeState.lock) {
                int offset = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] source = table;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (bitBytes != null) {
                    char[] decoded = new char[length];
                    ShiftDecodeState.index = 0;
                    char previous = '\0';
                    while (ShiftDecodeState.index < length) {
                        if (bitBytes[ShiftDecodeState.index] == 1) {
                            decoded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) - previous);
                        }
                        previous = decoded[ShiftDecodeState.index];
                        ShiftDecodeState.index++;
                    }
                    chars = decoded;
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
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        reversed[ShiftDecodeState.index] = chars[length - ShiftDecodeState.index - 1];
                        ShiftDecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        chars[ShiftDecodeState.index] = (char) (chars[ShiftDecodeState.index] - spec[2]);
                        ShiftDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final Value execute(CallSession callSession, Scope frame, List<Object> paramValues) {
        Map<String, Object> params = buildParams(frame, paramValues, Arrays.asList(paramNames));
        CallSession call = new CallSession(params, callSession.getContext());
        if (executor != null) {
            int i = counter + 97;
            state = i % 128;
            boolean even = i % 2 == 0;
            Value result = executor.execute(call, frame);
            if (even) {
                return result;
            }
            Object[] obj = null;
            int length = obj.length;
            return result;
        }
        Logger.log(frame.getTag(), decode(new int[]{}, "", true).intern() + name + decode(new int[]{}, "", true).intern(), null);
        int i3 = counter + 79;
        state = i3 % 128;
        return null;
    }

    public final String getName() {
        int i = state;
        int i2 = i + 59;
        counter = i2 % 128;
        String str = this.name;
        int i3 = i + 111;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] obj = null;
            int length = obj.length;
        }
        return str;
    }

    private Map<String, Object> buildParams(Scope frame, List<Object> values, List<String> keys) {
        int i = counter + 1;
        state = i % 128;
        boolean sizesMatch;
        if (i % 2 != 0) {
            int valuesSize = values.size();
            int keysSize = keys.size();
            int zero = 2 / 0;
            sizesMatch = valuesSize == keysSize;
        } else {
            sizesMatch = values.size() == keys.size();
        }
        if (!sizesMatch) {
            Logger.log(frame.getTag(), this.name + decode(new int[]{}, "", false).intern() + keys.size() + decode(new int[]{}, "", true).intern() + values.size(), null);
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        for (int i3 = 0; i3 < values.size(); i3++) {
            int i4 = counter + 95;
            state = i4 % 128;
            params.put(keys.get(i3), values.get(i3));
        }
        return params;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
