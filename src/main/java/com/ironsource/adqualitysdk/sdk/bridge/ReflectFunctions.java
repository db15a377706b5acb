/*
 * Reflection helpers exposed as bindings. They check whether a method exists, convert numbers to
 * chars, build array classes and create instances. When instance creation fails, it is logged and
 * null is returned. A private decoder builds log text from a character table under a shared lock,
 * and rethrow lets checked exceptions pass through unwrapped.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectFunctions extends AbstractBinding {
    private static int getDefaultStringEncoding = 1;
    /**
     * Together with wantAddhelper, this picks which code source decode reads. The byte path is
     * tried first.
     */
    private static boolean getDefaultStringEncodingWSM = true;
    private static int branchState = 0;
    /**
     * Base subtracted from every table entry that decode looks up.
     */
    private static int MAX_HEIGHT = 51;
    private static boolean wantAddhelper = true;
    /**
     * Character table that decode indexes.
     */
    private static char[] MAX_WIDTH = {};

    public static boolean hasMethod(List<Object> list) {
        // Index 0 is the target, index 1 the method name and index 2 the argument list. The result
        // is true exactly when ReflectUtils finds a matching method.
        if (ReflectUtils.getMethod(getArg(list, 0, Object.class), getArg(list, 1, String.class), getArg(list, 2, List.class)) == null) {
            return false;
        }
        int counter = getDefaultStringEncoding;
        int first = counter + 87;
        branchState = first % 128;
        int second = counter + 71;
        branchState = second % 128;
        return true;
    }

    public static char toChar(List<Object> list) {
        int counter = getDefaultStringEncoding + 83;
        branchState = counter % 128;
        // The cast keeps only the low 16 bits. For example, 65601 becomes 65601 - 65536 = 65,
        // which is 'A'.
        char value = (char) getArg(list, 0, Number.class).intValue();
        int next = branchState + 87;
        getDefaultStringEncoding = next % 128;
        if (next % 2 != 0) {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    }

    public static Class arrayClassOf(List<Object> list) {
        int counter = branchState + 69;
        getDefaultStringEncoding = counter % 128;
        // A zero-length array is created only to get its runtime class. For example, String.class
        // yields String[].class.
        Class cls = Array.newInstance(getArg(list, 0, Class.class), 0).getClass();
        int next = branchState + 21;
        getDefaultStringEncoding = next % 128;
        if (next % 2 != 0) {
            return cls;
        }
        int trap = 93 / 0;
        return cls;
    }

    public static Object newInstance(Scope scope, List<Object> list) {
        Class cls = getArg(list, 0, Class.class);
        // Arguments default to an empty list when only the class is given.
        List args = new ArrayList<>();
        if (list.size() > 1) {
            args = getArg(list, 1, List.class);
        }
        List paramTypes;
        if (list.size() > 2) {
            int counter = getDefaultStringEncoding + 31;
            branchState = counter % 128;
            paramTypes = getArg(list, 2, List.class);
        } else {
            paramTypes = null;
        }
        Exception error;
        // Explicit parameter types pin the exact constructor signature. Without them, ReflectUtils
        // picks the constructor from the arguments alone.
        if (paramTypes != null) {
            int counter = branchState + 1;
            getDefaultStringEncoding = counter % 128;
            try {
                Class[] types = new Class[paramTypes.size()];
                paramTypes.toArray(types);
                Object instance = ReflectUtils.newInstance(cls, args, types);
                if (counter % 2 == 0) {
                    ((ReflectFunctions) null).superHashCode();
                }
                return instance;
            } catch (Exception e) {
                error = e;
            }
        } else {
            try {
                return ReflectUtils.newInstance(cls, args);
            } catch (Exception e) {
                error = e;
            }
        }
        // Any construction failure is logged under the ad unit's tag with the class name, the
        // arguments and, only when types were given, the type list. The method then returns null,
        // so null signals failure to callers.
        Logger.log(scope.getAdUnit().getTag(),
                new StringBuilder()
                        .append(decode(TextUtils.indexOf("", "", 0) + 127, null, null, "").intern())
                        .append(cls.getName())
                        .append(decode(127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, null, "").intern())
                        .append(args)
                        .append(paramTypes != null
                                ? new StringBuilder()
                                        .append(decode(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null, "").intern())
                                        .append(paramTypes).toString()
                                : "")
                        .toString(),
                error);
        return null;
    }

    // Decodes an obfuscated string by looking up each code (read backwards) in the character table.
    private static String decode(int offset, int[] codes, String chars, String bytes) {
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            // Holds the lock because the loop index and length are shared static fields on
            // CryptoHelper. Concurrent decodes without it would corrupt each other's position.
            synchronized (CryptoHelper.lock) {
                char[] table = MAX_WIDTH;
                int base = MAX_HEIGHT;
                // The static flags choose the source array. The byte path adds offset to each
                // code, while the char and int paths subtract it.
                if (getDefaultStringEncodingWSM) {
                    char[] result = new char[CryptoHelper.length = byteCodes.length];
                    CryptoHelper.index = 0;
                    while (CryptoHelper.index < CryptoHelper.length) {
                        // Each output char is the table entry at the code plus offset, minus the
                        // base. Codes are read from last to first, so result[0] comes from the
                        // final code.
                        result[CryptoHelper.index] = (char) (table[byteCodes[CryptoHelper.length - 1 - CryptoHelper.index] + offset] - base);
                        CryptoHelper.index++;
                    }
                    return new String(result);
                }
                if (wantAddhelper) {
                    char[] result = new char[CryptoHelper.length = charCodes.length];
                    CryptoHelper.index = 0;
                    while (CryptoHelper.index < CryptoHelper.length) {
                        result[CryptoHelper.index] = (char) (table[charCodes[CryptoHelper.length - 1 - CryptoHelper.index] - offset] - base);
                        CryptoHelper.index++;
                    }
                    return new String(result);
                }
                char[] result = new char[CryptoHelper.length = codes.length];
                CryptoHelper.index = 0;
                while (CryptoHelper.index < CryptoHelper.length) {
                    result[CryptoHelper.index] = (char) (table[codes[CryptoHelper.length - 1 - CryptoHelper.index] - offset] - base);
                    CryptoHelper.index++;
                }
                return new String(result);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets checked exceptions escape without wrapping. The
        // RuntimeException return type only allows callers to write throw rethrow(...), and this
        // method never returns normally.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
