/*
 * Holds the criteria for a reflective method search and exposes them to scripts through handle,
 * which maps a call name to a setter, getter or the base class. Builder wraps one config and
 * offers chainable calls, also reached through its own handle, that write the fields through the
 * static store helpers and the base fields directly; build hands back that same config. Call names
 * are matched first by String.hashCode and then by equals against text from the private decode
 * routines, which run under their cipher class's lock because they work through shared static
 * scratch fields. The two static counters carry none of the search settings.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * What a method search (MethodFinder) asks for: the return type (exactly, or any subtype), return
 * types to leave out, the parameter count (-1: any) and types (null: any), and which of the
 * matches to take (matchIndex of them are skipped); the modifier and superclass settings are the
 * base's.
 */
public class MethodSearchConfig extends BaseTableInvoker {
    /**
     * Shared by all instances and updated without locking; each update takes a value mod 128, so
     * they stay within 0 to 127.
     */
    private static int flowToggle = 1;
    private static int flowCounter;
    /**
     * Key for decode: passed to StringCipher.prepare and multiplied by each character's position.
     */
    private static long cipherKey = 412138912713809279L;

    /**
     * The return type to match; reset sets it to null.
     */
    private Class returnType;
    /**
     * How many matching methods to skip before taking one; 0 after reset takes the first.
     */
    private int matchIndex;
    private boolean exactReturnType;
    private int parameterCount;
    /**
     * Created once with the object and afterwards cleared, replaced by init, or appended to
     * through excludedReturnTypesOf.
     */
    private List<Class> excludedReturnTypes = new ArrayList<>();
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list change the search.
     */
    private List<Class> parameterTypes;

    /**
     * reset runs after the field initializers, so excludedReturnTypes already exists when it is
     * cleared.
     */
    public MethodSearchConfig() {
        reset();
    }

    // Field setters and getters used by the builder.
    static int storeMatchIndex(MethodSearchConfig config, int modifiers) {
        int i = flowToggle;
        int i1 = i + 79;
        flowCounter = i1 % 128;
        int i2 = i1 % 2 != 0 ? 0 : 9;
        // Writes the argument into matchIndex despite the parameter name and returns it unchanged.
        config.matchIndex = modifiers;
        if (i2 != 9) {
            int length = ((Object[]) null).length;
        }
        i += 41;
        flowCounter = i % 128;
        int i3 = i % 2;
        return modifiers;
    }

    static Class storeReturnType(MethodSearchConfig config, Class returnType) {
        int i = flowCounter + 85;
        flowToggle = i % 128;
        int i1 = i % 2 == 0 ? 0 : 1;
        // Stores the class reference as given; null is accepted and kept.
        config.returnType = returnType;
        if (i1 != 1) {
            ((MethodSearchConfig) null).hashCode();
        }
        int i2 = flowToggle + 29;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return returnType;
    }

    /**
     * Turns an encoded string into text: StringCipher.prepare builds a working array whose first
     * four chars act as a key header, then every later char is XORed with its position times
     * cipherKey and with one header char, and the header is dropped.
     */
    private static String decode(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // StringCipher.index and position are static and shared, so the whole pass holds
        // StringCipher.lock.
        synchronized (StringCipher.lock) {
            char[] parseString = StringCipher.prepare(cipherKey, chars, seed);
            StringCipher.index = 4;
            while (StringCipher.index < parseString.length) {
                StringCipher.position = StringCipher.index - 4;
                // Multiplication binds tighter than XOR, so the term is position * cipherKey as a
                // long, and casting back to char keeps its low 16 bits; at index 5 the position is
                // 1 and the header char used is index 1.
                parseString[StringCipher.index] = (char) (parseString[StringCipher.index] ^ StringCipher.position * cipherKey ^ parseString[StringCipher.index % 4]);
                StringCipher.index++;
            }
            // Skips the four header chars; a working array of length 4 yields an empty string.
            result = new String(parseString, 4, parseString.length - 4);
        }
        return result;
    }

    static List<Class> storeParameterTypes(MethodSearchConfig config, List<Class> interfaces) {
        int i = flowCounter;
        int i1 = i + 25;
        flowToggle = i1 % 128;
        int i2 = i1 % 2;
        // The list is stored by reference, so the builder and the caller share it with the config.
        config.parameterTypes = interfaces;
        int i3 = i + 67;
        flowToggle = i3 % 128;
        int i4 = i3 % 2;
        return interfaces;
    }

    static List<Class> excludedReturnTypesOf(MethodSearchConfig config) {
        int i = flowToggle + 23;
        flowCounter = i % 128;
        int i1 = i % 2 != 0 ? 67 : 60;
        // Returns the live list, so the builder's add changes this config directly.
        List<Class> list = config.excludedReturnTypes;
        if (i1 != 60) {
            ((MethodSearchConfig) null).hashCode();
        }
        int i2 = flowCounter + 21;
        flowToggle = i2 % 128;
        if ((i2 % 2 == 0 ? 45 : 43) != 43) {
            int length = ((Object[]) null).length;
            return list;
        }
        return list;
    }

    /**
     * Replaces every setting in one step; reached through handle action 0.
     */
    private void init(Class<?> returnType, int matchIndex, boolean exactReturnType, List<Class> excludedReturnTypes,
            List<Class> parameterTypes, int parameterCount, int requiredModifiers, int excludedModifiers,
            boolean includeSuperclasses, int depth) {
        int i = flowToggle + 61;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            // Calling reset first clears base state and the excluded list before the new values go
            // in.
            reset();
            this.returnType = returnType;
            this.matchIndex = matchIndex;
            this.exactReturnType = exactReturnType;
            // Replaces the list reset just cleared with the caller's list, kept by reference.
            this.excludedReturnTypes = excludedReturnTypes;
            this.parameterTypes = parameterTypes;
            this.parameterCount = parameterCount;
            // The modifier and superclass arguments go to the base in one call, in this order.
            super.setState(requiredModifiers, excludedModifiers, includeSuperclasses, depth);
        } else {
            reset();
            this.returnType = returnType;
            this.matchIndex = matchIndex;
            this.exactReturnType = exactReturnType;
            this.excludedReturnTypes = excludedReturnTypes;
            this.parameterTypes = parameterTypes;
            this.parameterCount = parameterCount;
            super.setState(requiredModifiers, excludedModifiers, includeSuperclasses, depth);
            ((MethodSearchConfig) null).hashCode();
        }
        int i1 = flowToggle + 5;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
    }

    static boolean storeExactReturnType(MethodSearchConfig config, boolean exact) {
        int i = flowToggle;
        int i1 = i + 45;
        flowCounter = i1 % 128;
        int i2 = i1 % 2 != 0 ? 1 : 0;
        // Stored as given and returned unchanged.
        config.exactReturnType = exact;
        if (i2 == 1) {
            int length = ((Object[]) null).length;
        }
        i += 35;
        flowCounter = i % 128;
        int i3 = i % 2;
        return exact;
    }

    static int storeParameterCount(MethodSearchConfig config, int level) {
        int i = flowCounter;
        int i1 = i + 17;
        flowToggle = i1 % 128;
        int i2 = i1 % 2;
        // Stored as given; -1 keeps the any-count meaning that reset sets.
        config.parameterCount = level;
        int i3 = i + 67;
        flowToggle = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 1) {
            int length = ((Object[]) null).length;
            return level;
        }
        return level;
    }

    public final int getParameterCount() {
        int i = flowToggle + 87;
        flowCounter = i % 128;
        int i2 = i % 2;
        // The counter updates around the read do not change the value returned.
        int i3 = this.parameterCount;
        int i4 = flowCounter + 101;
        flowToggle = i4 % 128;
        int i5 = i4 % 2;
        return i3;
    }

    public final int getMatchIndex() {
        int i = flowToggle + 93;
        flowCounter = i % 128;
        int i2 = i % 2;
        // Read as stored; no bounds are checked against the number of matches here.
        int i3 = this.matchIndex;
        int i4 = flowToggle;
        int i5 = i4 + 69;
        flowCounter = i5 % 128;
        int i6 = i5 % 2;
        return i3;
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change this config.
     */
    public final List<Class> getExcludedReturnTypes() {
        List<Class> list;
        int i = flowToggle;
        int i2 = i + 33;
        flowCounter = i2 % 128;
        if (!(i2 % 2 == 0)) {
            list = this.excludedReturnTypes;
            ((MethodSearchConfig) null).hashCode();
        } else {
            list = this.excludedReturnTypes;
        }
        int i3 = flowCounter + 13;
        flowToggle = i3 % 128;
        int i4 = i3 % 2;
        return list;
    }

    public final Class getReturnType() {
        int i = flowCounter;
        int i2 = i + 55;
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        // Null when no return type has been set since reset.
        Class cls = this.returnType;
        int i4 = i + 47;
        flowToggle = i4 % 128;
        int i5 = i4 % 2;
        return cls;
    }

    public final boolean isExactReturnType() {
        int i = flowCounter;
        int i2 = i + 83;
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        // Read as last written by init, storeExactReturnType or reset.
        boolean z = this.exactReturnType;
        int i4 = i + 91;
        flowToggle = i4 % 128;
        int i5 = i4 % 2;
        return z;
    }

    public final List<Class> getParameterTypes() {
        List<Class> list;
        int i = flowCounter;
        int i2 = i + 89;
        flowToggle = i2 % 128;
        if ((i2 % 2 == 0 ? (char) 31 : '_') != '_') {
            list = this.parameterTypes;
            int i3 = 7 / 0;
        } else {
            // Returns the stored reference, which is null after reset.
            list = this.parameterTypes;
        }
        return list;
    }

    @Override
    protected final void reset() {
        int i = flowToggle + 11;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? (char) 95 : 0) != '\000') {
            // Base state is reset before this class's own fields.
            super.reset();
            this.returnType = null;
            this.matchIndex = 0;
            this.exactReturnType = true;
        } else {
            super.reset();
            this.returnType = null;
            this.matchIndex = 0;
            this.exactReturnType = false;
        }
        // Cleared in place rather than replaced, so a list handed in through init is emptied for
        // its owner too.
        this.excludedReturnTypes.clear();
        this.parameterTypes = null;
        // -1 is the any-count value, so a fresh config filters on no parameter count.
        this.parameterCount = -1;
        int i2 = flowToggle + 121;
        flowCounter = i2 % 128;
        if ((i2 % 2 == 0 ? (char) 0 : 1) == 1) {
            int length = ((Object[]) null).length;
        }
    }

    // Dispatches a call by its encoded method name.
    @Override
    public final Object handle(String name, List<Object> list, CallContext callContext, CallSession callContext2) {
        int action;
        // First narrows by hashCode, then confirms with equals against the decoded name so that a
        // colliding name does not pick the wrong action.
        switch (name.hashCode()) {
            case 206689723: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The seed passed to decode comes from a runtime value here, so the compared text
                // is built on each call.
                if (!name.equals(decode("", elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1).intern())) {
                    action = -1;
                    break;
                }
                int i = flowCounter + 15;
                flowToggle = i % 128;
                int i2 = i % 2;
                action = 0;
                break;
            }
            case 853613177:
                if (name.equals(decode("", -TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    action = 5;
                    break;
                }
                action = -1;
                break;
            case 1937715060:
                if (!name.equals(decode("", -TextUtils.indexOf("", '0', 0)).intern())) {
                    action = -1;
                    break;
                } else {
                    int i = flowCounter + 39;
                    int i2 = i % 128;
                    flowToggle = i2;
                    action = i % 2 == 0 ? 0 : 1;
                    i2 += 83;
                    flowCounter = i2 % 128;
                    int i3 = i2 % 2;
                    break;
                }
            case -1459300997:
                if (name.equals(decode("", 1 - Color.blue(0)).intern())) {
                    action = 3;
                    break;
                }
                action = -1;
                break;
            case -1241061379:
                if (name.equals(decode("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1).intern())) {
                    action = 2;
                    break;
                }
                action = -1;
                break;
            case -1088102080:
                if (name.equals(decode("", (ViewConfiguration.getTouchSlop() >> 8) + 1).intern())) {
                    action = 4;
                    break;
                }
                action = -1;
                break;
            case 1891399424: {
                if (!name.equals(decode("", Drawable.resolveOpacity(0, 0) + 1).intern())) {
                    action = -1;
                    break;
                }
                int i = flowCounter + 61;
                flowToggle = i % 128;
                int i2 = i % 2;
                action = 6;
                break;
            }
            default:
                action = -1;
                break;
        }
        // Action numbers: 0 is init, 1 to 6 are the getters, and -1 falls through to the base
        // class.
        switch (action) {
            case 0:
                // Ten positional arguments in init's order: return type, match index, exact flag,
                // excluded list, parameter types, parameter count, required modifiers, excluded
                // modifiers, superclass flag, depth.
                init(getArg(list, 0, Class.class), getArg(list, 1, Integer.class).intValue(), getArg(list, 2, Boolean.class).booleanValue(), getArg(list, 3, List.class), getArg(list, 4, List.class), getArg(list, 5, Integer.class).intValue(), getArg(list, 6, Integer.class).intValue(), getArg(list, 7, Integer.class).intValue(), getArg(list, 8, Boolean.class).booleanValue(), getArg(list, 9, Integer.class).intValue());
                return null;
            case 1:
                return getReturnType();
            case 2:
                // Primitive results are boxed because handle returns Object.
                return Integer.valueOf(getMatchIndex());
            case 3:
                return Boolean.valueOf(isExactReturnType());
            case 4:
                return getExcludedReturnTypes();
            case 5: {
                List<Class> interfaces2 = getParameterTypes();
                int i = flowToggle + 93;
                flowCounter = i % 128;
                if (!(i % 2 != 0)) {
                    return interfaces2;
                }
                int i2 = 35 / 0;
                return interfaces2;
            }
            case 6:
                return Integer.valueOf(getParameterCount());
            default:
                // Unmatched names go to BaseTableInvoker, so the base's own calls still resolve on
                // this object.
                return super.handle(name, list, callContext, callContext2);
        }
    }

    /**
     * Chainable front end to one MethodSearchConfig; every setter changes that config in place and
     * returns this builder.
     */
    public static final class Builder extends BaseTableInvoker.Base implements JsCallHandler {
        private static int flowCounter;
        private static int flowToggle = 1;
        private static char[] shuffleTable = {};
        private static boolean fromChars = true;
        private static boolean fromBytes = true;
        private static int tableOffset = 141;
        private static char[] lookupTable = {};
        /**
         * Created with the builder; build returns this same object, so later builder calls keep
         * changing a config already handed out.
         */
        private MethodSearchConfig config = new MethodSearchConfig();

        /**
         * Decodes a run of shuffleTable: layout holds start, length, shift and rotation. The chars
         * are optionally rebuilt from the mask bits, then rotated, optionally reversed, and
         * finally shifted down, and this order must be kept to get the text back.
         */
        private static String decodeShuffled(int[] layout, String mask, boolean reversed) {
            try {
                byte[] bytes = mask != null ? mask.getBytes("") : null;
                String result;
                // ShuffleCipher.index is static scratch, so all steps run under
                // ShuffleCipher.lock.
                synchronized (ShuffleCipher.lock) {
                    // layout must have at least four entries; only layout[0] to layout[3] are
                    // read.
                    int start = layout[0];
                    int length = layout[1];
                    int shift = layout[2];
                    int rotation = layout[3];
                    char[] table = shuffleTable;
                    char[] chars = new char[length];
                    // Copies length chars starting at start; the table must hold start + length
                    // chars.
                    System.arraycopy(table, start, chars, 0, length);
                    // A null mask skips this step; otherwise each output is twice the input char,
                    // plus the mask bit, minus the previous output, so inputs 3 and 5 with bits 1
                    // and 0 give 7 and then 3.
                    if (bytes != null) {
                        char[] decoded = new char[length];
                        ShuffleCipher.index = 0;
                        char previous = '\0';
                        while (ShuffleCipher.index < length) {
                            if (bytes[ShuffleCipher.index] == 1) {
                                decoded[ShuffleCipher.index] = (char) ((chars[ShuffleCipher.index] << 1) + 1 - previous);
                            } else {
                                decoded[ShuffleCipher.index] = (char) ((chars[ShuffleCipher.index] << 1) - previous);
                            }
                            // Each char depends on the one decoded before it, so the loop must run
                            // front to back.
                            previous = decoded[ShuffleCipher.index];
                            ShuffleCipher.index++;
                        }
                        chars = decoded;
                    }
                    if (rotation > 0) {
                        char[] scratch = new char[length];
                        System.arraycopy(chars, 0, scratch, 0, length);
                        // A left rotation: with length 5 and rotation 2, abcde becomes cdeab.
                        int mid = length - rotation;
                        System.arraycopy(scratch, 0, chars, mid, rotation);
                        System.arraycopy(scratch, rotation, chars, 0, mid);
                    }
                    if (reversed) {
                        // Reversal builds a new array because reading and writing the same one
                        // would overwrite chars still needed.
                        char[] reversedChars = new char[length];
                        ShuffleCipher.index = 0;
                        while (ShuffleCipher.index < length) {
                            reversedChars[ShuffleCipher.index] = chars[length - ShuffleCipher.index - 1];
                            ShuffleCipher.index++;
                        }
                        chars = reversedChars;
                    }
                    // Subtracts layout[2], which is shift, from every char; 0 leaves them as they
                    // are.
                    if (shift > 0) {
                        ShuffleCipher.index = 0;
                        while (ShuffleCipher.index < length) {
                            chars[ShuffleCipher.index] = (char) (chars[ShuffleCipher.index] - layout[2]);
                            ShuffleCipher.index++;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            } catch (Throwable e) {
                // Checked exceptions, such as from getBytes, leave unwrapped through sneakyThrow.
                throw sneakyThrow(e);
            }
        }

        /**
         * Sets how many matches to skip before the one taken.
         */
        private Builder setMatchIndex(int matchIndex) {
            int i = flowToggle + 89;
            flowCounter = i % 128;
            int i1 = i % 2;
            MethodSearchConfig.storeMatchIndex(this.config, matchIndex);
            int i2 = flowCounter + 79;
            flowToggle = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
                return this;
            }
            return this;
        }

        /**
         * The given bits are merged into the base's mode field; for example mode 1 with bits 8
         * gives 9.
         */
        private Builder requireModifiers(int modifiers) {
            int i = flowCounter + 1;
            flowToggle = i % 128;
            BaseTableInvoker target;
            int value;
            if (i % 2 != 0) {
                target = this.config;
                value = modifiers | target.mode;
            } else {
                target = this.config;
                value = modifiers ^ target.mode;
            }
            target.mode = value;
            int i1 = flowToggle + 1;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int length = ((Object[]) null).length;
                return this;
            }
            return this;
        }

        /**
         * Adds to the config's live excluded list; adding the same class twice keeps two entries,
         * as ArrayList allows duplicates.
         */
        private Builder excludeReturnType(Class returnType) {
            int i = flowCounter + 29;
            flowToggle = i % 128;
            int i1 = i % 2;
            MethodSearchConfig.excludedReturnTypesOf(this.config).add(returnType);
            int i2 = flowCounter + 55;
            flowToggle = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 36 / 0;
                return this;
            }
            return this;
        }

        /**
         * The list is kept by reference; null means any parameter types.
         */
        private Builder setParameterTypes(List<Class> parameterTypes) {
            int i = flowCounter + 117;
            flowToggle = i % 128;
            int i1 = i % 2;
            MethodSearchConfig.storeParameterTypes(this.config, parameterTypes);
            int i2 = flowCounter + 119;
            flowToggle = i2 % 128;
            int i3 = i2 % 2;
            return this;
        }

        /**
         * Hands back the config object itself; the builder stays usable and still points at it.
         */
        private MethodSearchConfig build() {
            int i = flowCounter + 69;
            int i1 = flowToggle = i % 128;
            int i2 = i % 2;
            MethodSearchConfig classConfig = this.config;
            int i3 = i1 + 27;
            flowCounter = i3 % 128;
            if (i3 % 2 == 0) {
                return classConfig;
            }
            int i4 = 59 / 0;
            return classConfig;
        }

        /**
         * Decodes by table lookup from one of three sources, the mask's bytes, the text's chars or
         * the codes array, chosen by fromBytes and then fromChars. Each source is walked from its
         * last element to its first, so output[0] comes from the last element, and every looked-up
         * char has tableOffset subtracted.
         */
        private static String decodeTable(int shift, int[] codes, String text, String mask) {
            try {
                byte[] bytes = mask != null ? mask.getBytes("") : null;
                char[] chars = text != null ? text.toCharArray() : null;
                String result;
                // TableCipher.length and index are shared statics, so the lookup runs under
                // TableCipher.lock.
                synchronized (TableCipher.lock) {
                    char[] table = lookupTable;
                    int offset = tableOffset;
                    // fromBytes starts true and this class never reassigns it, so the bytes path
                    // is the one taken.
                    if (fromBytes) {
                        char[] decoded = new char[TableCipher.length = bytes.length];
                        TableCipher.index = 0;
                        while (TableCipher.index < TableCipher.length) {
                            // Byte sources add shift to the index, while the char and code paths
                            // below subtract it.
                            decoded[TableCipher.index] = (char) (table[bytes[TableCipher.length - 1 - TableCipher.index] + shift] - offset);
                            TableCipher.index++;
                        }
                        return new String(decoded);
                    }
                    if (fromChars) {
                        char[] decoded = new char[TableCipher.length = chars.length];
                        TableCipher.index = 0;
                        while (TableCipher.index < TableCipher.length) {
                            decoded[TableCipher.index] = (char) (table[chars[TableCipher.length - 1 - TableCipher.index] - shift] - offset);
                            TableCipher.index++;
                        }
                        return new String(decoded);
                    }
                    // Reached only when both flags are false.
                    char[] decoded = new char[TableCipher.length = codes.length];
                    TableCipher.index = 0;
                    while (TableCipher.index < TableCipher.length) {
                        decoded[TableCipher.index] = (char) (table[codes[TableCipher.length - 1 - TableCipher.index] - shift] - offset);
                        TableCipher.index++;
                    }
                    result = new String(decoded);
                }
                return result;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        private Builder reset() {
            int i = flowToggle + 71;
            flowCounter = i % 128;
            int i1 = i % 2;
            // Clears the same config in place, including the excluded list, so a config already
            // built from this builder is reset too.
            this.config.reset();
            int i2 = flowToggle + 113;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                ((Builder) null).hashCode();
                return this;
            }
            return this;
        }

        /**
         * Merges the given bits into the base's count field.
         */
        private Builder excludeModifiers(int modifiers) {
            int i = flowCounter + 103;
            flowToggle = i % 128;
            BaseTableInvoker target;
            int value;
            if (i % 2 == 0) {
                target = this.config;
                value = modifiers & target.count;
            } else {
                target = this.config;
                value = modifiers | target.count;
            }
            target.count = value;
            int i1 = flowToggle + 87;
            flowCounter = i1 % 128;
            if (i1 % 2 == 0) {
                return this;
            }
            int length = ((Object[]) null).length;
            return this;
        }

        private Builder setExactReturnType(boolean exact) {
            int i = flowToggle + 85;
            flowCounter = i % 128;
            int i1 = i % 2;
            MethodSearchConfig.storeExactReturnType(this.config, exact);
            int i2 = flowToggle + 9;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                return this;
            }
            int i3 = 92 / 0;
            return this;
        }

        private Builder setSuperclassSearch(boolean includeSuperclasses, int depth) {
            int i = flowToggle + 63;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                // enabled and flags on the base take the superclass choice and the depth.
                this.config.enabled = includeSuperclasses;
                this.config.flags = depth;
                int i1 = 22 / 0;
            } else {
                this.config.enabled = includeSuperclasses;
                this.config.flags = depth;
            }
            int i2 = flowToggle + 29;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                ((Builder) null).hashCode();
                return this;
            }
            return this;
        }

        /**
         * Stores the count as given through storeParameterCount.
         */
        private Builder setParameterCount(int count) {
            int i = flowCounter + 19;
            flowToggle = i % 128;
            if (i % 2 != 0) {
                MethodSearchConfig.storeParameterCount(this.config, count);
            } else {
                MethodSearchConfig.storeParameterCount(this.config, count);
                int i1 = 51 / 0;
            }
            return this;
        }

        private Builder setReturnType(Class returnType) {
            int i = flowCounter + 3;
            flowToggle = i % 128;
            int i1 = i % 2;
            // Passes the class through to storeReturnType unchanged.
            MethodSearchConfig.storeReturnType(this.config, returnType);
            int i2 = flowToggle + 21;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                return this;
            }
            int length = ((Object[]) null).length;
            return this;
        }

        // Dispatches a call by its encoded method name.
        @Override
        public final Object handle(String name, List<Object> list, CallContext callContext, CallSession callContext2) {
            // Every action returns, so the loop body runs once per call.
            while (true) {
                // action starts at 8, so the first case keeps it on a match and adds an excluded
                // return type.
                int action = 8;
                switch (name.hashCode()) {
                    case -2020212392:
                        if (name.equals(decodeShuffled(new int[]{}, "", false).intern())) {
                            break;
                        }
                        action = -1;
                        break;
                    case -600792781:
                        if (name.equals(decodeShuffled(new int[]{}, "", true).intern())) {
                            action = 3;
                            break;
                        }
                        action = -1;
                        break;
                    case 94094958:
                        if (name.equals(decodeShuffled(new int[]{}, "", true).intern())) {
                            action = 10;
                            int i = flowCounter + 63;
                            flowToggle = i % 128;
                            int i1 = i % 2;
                            break;
                        }
                        action = -1;
                        break;
                    case 108404047:
                        if (name.equals(decodeShuffled(new int[]{}, "", false).intern())) {
                            action = 9;
                            break;
                        }
                        action = -1;
                        break;
                    case 132643084:
                        if (name.equals(decodeShuffled(new int[]{}, null, true).intern())) {
                            int i = flowToggle + 95;
                            flowCounter = i % 128;
                            int i1 = i % 2;
                            action = 2;
                            break;
                        }
                        action = -1;
                        break;
                    case 200590504:
                        if (name.equals(decodeShuffled(new int[]{}, "", true).intern())) {
                            action = 4;
                            break;
                        }
                        action = -1;
                        break;
                    case 387034026:
                        if (name.equals(decodeShuffled(new int[]{}, "", true).intern())) {
                            action = 7;
                            break;
                        }
                        action = -1;
                        break;
                    case 391966482:
                        if (name.equals(decodeShuffled(new int[]{}, "", true).intern())) {
                            action = 5;
                            int i = flowToggle + 53;
                            flowCounter = i % 128;
                            int i1 = i % 2;
                            break;
                        }
                        action = -1;
                        break;
                    case 393987200:
                        if (name.equals(decodeShuffled(new int[]{}, "", false).intern())) {
                            action = 0;
                            break;
                        }
                        action = -1;
                        break;
                    case 1423210564:
                        if (name.equals(decodeShuffled(new int[]{}, "", true).intern())) {
                            action = 6;
                            break;
                        }
                        action = -1;
                        break;
                    case 1773646829:
                        // This one name is decoded with decodeTable rather than decodeShuffled.
                        if (name.equals(decodeTable(127 - (ViewConfiguration.getTouchSlop() >> 8), null, null, "").intern())) {
                            action = 1;
                            break;
                        }
                        action = -1;
                        break;
                    default:
                        action = -1;
                        break;
                }
                switch (action) {
                    case 0:
                        // Setters read only the leading arguments they need; extra arguments are
                        // ignored.
                        return setReturnType(getArg(list, 0, Class.class));
                    case 1:
                        return setParameterTypes(getArg(list, 0, List.class));
                    case 2:
                        return setParameterCount(getArg(list, 0, Integer.class).intValue());
                    case 3:
                        return setMatchIndex(getArg(list, 0, Integer.class).intValue());
                    case 4:
                        return setExactReturnType(getArg(list, 0, Boolean.class).booleanValue());
                    case 5:
                        return requireModifiers(getArg(list, 0, Integer.class).intValue());
                    case 6:
                        return excludeModifiers(getArg(list, 0, Integer.class).intValue());
                    case 7:
                        // With one argument the depth defaults to -1.
                        return setSuperclassSearch(getArg(list, 0, Boolean.class).booleanValue(), list.size() > 1 ? getArg(list, 1, Integer.class).intValue() : -1);
                    case 8: {
                        Builder classConfigBuilder = excludeReturnType(getArg(list, 0, Class.class));
                        int i = flowCounter + 123;
                        flowToggle = i % 128;
                        if (i % 2 == 0) {
                            int length = ((Object[]) null).length;
                            return classConfigBuilder;
                        }
                        return classConfigBuilder;
                    }
                    case 9:
                        return reset();
                    case 10:
                        // build returns the config, while every other action returns the builder
                        // for chaining.
                        return build();
                    default:
                        // Unlike the outer handle, unknown names return null here instead of
                        // reaching a base class.
                        return null;
                }
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the original throwable is thrown as is; the
            // RuntimeException return type only lets callers write throw sneakyThrow(e).
            throw (T) thrown;
        }
    }
}
