/*
 * Holds the settings of a field search (a target class, a match index, an exact-type flag and a
 * list of classes) on top of the state its parent keeps, and exposes them to script calls through
 * handle. Builder fills one FieldSearchConfig through its own handle, mapping each recognised
 * method name to a setter that returns the builder so calls chain, and build hands back that same
 * instance. Both handle methods pick a branch by the name's hashCode, then confirm it with equals
 * against a string rebuilt at call time by decode or decryptString. The static rolling counters
 * are shared by all instances and updated on almost every call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class FieldSearchConfig extends BaseTableInvoker {
    // counters whose parity decides the branches taken below
    private static int rollingIndex = 1;
    private static int rollingCounter;
    // character table used by decode
    private static char[] charTable = {};

    /**
     * Set by configure or assignMatchIndex; reset puts 0 or 1 depending on counter parity; read
     * back by getMatchIndex.
     */
    private int matchIndex;

    /**
     * True after every reset; changed only through configure or assignExactType.
     */
    private boolean exactType;

    /**
     * Null after reset until configure or assignTargetClass sets it.
     */
    private Class targetClass;

    /**
     * Created once and never replaced: reset clears it in place, so lists already handed out by
     * getExcludedTypes or excludedTypesOf see later changes.
     */
    private List<Class> classes = new ArrayList<>();

    {
        // Runs after the field initializers above, because Java runs them in text order; reset
        // clears classes, which must already exist. Every new instance therefore starts in the
        // reset state.
        reset();
    }

    /**
     * Sets matchIndex and returns the value given; the counter steps around it leave matchIndex
     * untouched and keep both counters within 0..127, e.g. rollingIndex 1 makes rollingCounter (1
     * + 9) % 128 = 10.
     */
    static int assignMatchIndex(FieldSearchConfig config, int mode2) {
        rollingCounter = (rollingIndex + 9) % 128;
        int i = rollingCounter % 2;
        config.matchIndex = mode2;
        rollingIndex = (rollingCounter + 27) % 128;
        int i2 = rollingIndex % 2;
        return mode2;
    }

    /**
     * Stores targetClass on the given config and returns it.
     */
    static Class assignTargetClass(FieldSearchConfig config, Class targetClass) {
        rollingIndex = (rollingCounter + 45) % 128;
        boolean even = rollingIndex % 2 == 0;
        config.targetClass = targetClass;
        if (even) {
            try {
                ((FieldSearchConfig) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return targetClass;
    }

    // decodes an obfuscated string from charTable
    private static String decode(int[] spec, String bits, boolean reverse) {
        // The whole transform runs under ShiftDecoderState.lock, because its loop index lives in
        // the static ShiftDecoderState.index, which every caller shares.
        try {
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            String result;
            synchronized (ShiftDecoderState.lock) {
                // spec holds four ints: start in charTable, length, amount to subtract, and
                // rotation count.
                int offset = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] table = charTable;
                char[] chars = new char[length];
                // Works on a copied slice, so charTable itself is never altered.
                System.arraycopy(table, offset, chars, 0, length);
                // When bits is given, each output char is twice the input char, plus one where the
                // matching byte is 1, minus the previous output char; e.g. inputs 5 and 7 with
                // bytes 1 and 0 give 11, then 14 - 11 = 3.
                if (bitBytes != null) {
                    char[] decoded = new char[length];
                    ShiftDecoderState.index = 0;
                    char previous = '\0';
                    while (ShiftDecoderState.index < length) {
                        if (bitBytes[ShiftDecoderState.index] == 1) {
                            decoded[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) + 1 - previous);
                        } else {
                            decoded[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) - previous);
                        }
                        previous = decoded[ShiftDecoderState.index];
                        ShiftDecoderState.index++;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                // Reversal runs after rotation, so swapping these two steps would change the
                // result.
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        reversed[ShiftDecoderState.index] = chars[length - ShiftDecoderState.index - 1];
                        ShiftDecoderState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts the third spec value from every char, as the last step.
                if (shift > 0) {
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        chars[ShiftDecoderState.index] = (char) (chars[ShiftDecoderState.index] - spec[2]);
                        ShiftDecoderState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            // Any failure, checked ones included, leaves unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the config's live classes list, not a copy, so Builder.addClass can add to it
     * directly.
     */
    static List<Class> excludedTypesOf(FieldSearchConfig config) {
        rollingCounter = (rollingIndex + 123) % 128;
        int i = rollingCounter % 2;
        List<Class> list = config.classes;
        rollingCounter = (rollingIndex + 33) % 128;
        int i2 = rollingCounter % 2;
        return list;
    }

    /**
     * Sets exactType and returns the value given.
     */
    static boolean assignExactType(FieldSearchConfig config, boolean enabled2) {
        rollingIndex = (rollingCounter + 61) % 128;
        int i = rollingIndex % 2;
        config.exactType = enabled2;
        rollingCounter = (rollingIndex + 93) % 128;
        int i2 = rollingCounter % 2;
        return enabled2;
    }

    /**
     * Reads targetClass, null until one is set; the counter updates do not change it.
     */
    public final Class getTargetClass() {
        rollingCounter = (rollingIndex + 11) % 128;
        Class targetClass2;
        if (rollingCounter % 2 != 0) {
            targetClass2 = this.targetClass;
            try {
                ((FieldSearchConfig) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            targetClass2 = this.targetClass;
        }
        rollingCounter = (rollingIndex + 97) % 128;
        int i = rollingCounter % 2;
        return targetClass2;
    }

    /**
     * Reads exactType, which is true right after reset.
     */
    public final boolean isExactType() {
        rollingIndex = (rollingCounter + 5) % 128;
        boolean z;
        if (rollingIndex % 2 == 0) {
            z = exactType;
            try {
                int i2 = 4 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            z = exactType;
        }
        rollingCounter = (rollingIndex + 117) % 128;
        int i3 = rollingCounter % 2;
        return z;
    }

    /**
     * Reads rollingCounter once so both rollingIndex updates start from the same value: with
     * rollingCounter 10 they give 7 and then 101.
     */
    public final int getMatchIndex() {
        int counter = rollingCounter;
        rollingIndex = (counter + 125) % 128;
        int value = this.matchIndex;
        rollingIndex = (counter + 91) % 128;
        return value;
    }

    /**
     * Returns the live classes list, the same object excludedTypesOf gives.
     */
    public final List<Class> getExcludedTypes() {
        rollingIndex = (rollingCounter + 77) % 128;
        int i = rollingIndex % 2;
        List<Class> list = classes;
        rollingCounter = (rollingIndex + 115) % 128;
        if (rollingCounter % 2 == 0) {
            return list;
        }
        try {
            int i4 = 91 / 0;
            return list;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    protected final void reset() {
        // Restores defaults: parent state through super.reset, targetClass null, exactType true,
        // classes emptied. matchIndex becomes 0 when (rollingCounter + 81) % 128 is odd and 1 when
        // it is even; e.g. rollingCounter 0 gives 81, odd, so 0.
        rollingIndex = (rollingCounter + 81) % 128;
        if (rollingIndex % 2 != 0) {
            super.reset();
            this.targetClass = null;
            this.matchIndex = 0;
        } else {
            super.reset();
            this.targetClass = null;
            this.matchIndex = 1;
        }
        this.exactType = true;
        // Clears in place rather than replacing the list, so outstanding references stay tied to
        // this config.
        this.classes.clear();
        rollingCounter = (rollingIndex + 19) % 128;
        if (rollingCounter % 2 != 0) {
            try {
                ((FieldSearchConfig) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final Object handle(String m, List<Object> args, CallContext callContext, CallSession context2) {
        // idx stays -1 unless both the hash and the full string match, so a different name that
        // shares a hash falls through to super.handle.
        int idx = -1;
        // The hashCode switch narrows to one candidate cheaply; equals against the rebuilt name
        // confirms it.
        switch (m.hashCode()) {
            case -1697766748:
                if (m.equals(decode(new int[]{}, "", false).intern())) {
                    idx = 1;
                }
                break;
            case -1694235413:
                if (m.equals(decode(new int[]{}, "", true).intern())) {
                    rollingIndex = (rollingCounter + 81) % 128;
                    idx = 3;
                }
                break;
            case -514282226:
                if (m.equals(decode(new int[]{}, "", false).intern())) {
                    rollingIndex = (rollingCounter + 19) % 128;
                    idx = 2;
                }
                break;
            case 206689723:
                if (m.equals(decode(new int[]{}, "", true).intern())) {
                    rollingIndex = (rollingCounter + 121) % 128;
                    idx = 0;
                }
                break;
            case 463659024:
                if (m.equals(decode(new int[]{}, "", false).intern())) {
                    idx = 4;
                }
                break;
            default:
                break;
        }
        // 0 configures from seven arguments and 1 to 4 read back the settings; anything else, an
        // unmatched name included, goes to the parent's handler.
        switch (idx) {
            case 0:
                // Arguments are read by position in the order configure declares them: class,
                // match index, exact-type flag, required and excluded modifier masks, superclass
                // flag, depth.
                configure(getArg(args, 0, Class.class), getArg(args, 1, Integer.class).intValue(), getArg(args, 2, Boolean.class).booleanValue(), getArg(args, 3, Integer.class).intValue(), getArg(args, 4, Integer.class).intValue(), getArg(args, 5, Boolean.class).booleanValue(), getArg(args, 6, Integer.class).intValue());
                // configure has no result, so the call yields null.
                return null;
            case 1:
                return getTargetClass();
            case 2:
                // Primitive results are boxed because handle returns Object.
                return Integer.valueOf(getMatchIndex());
            case 3:
                return Boolean.valueOf(isExactType());
            case 4:
                return getExcludedTypes();
            default:
                return super.handle(m, args, callContext, context2);
        }
    }

    /**
     * reset comes first so nothing from an earlier configuration survives; then the parent takes
     * the modifier masks, superclass flag and depth, and the three local settings are written
     * last. Calling reset after them would wipe targetClass and matchIndex. The classes list is
     * always empty when configure returns.
     */
    public final void configure(Class targetClass, int matchIndex, boolean exactType, int requiredModifiers, int excludedModifiers, boolean includeSuperclasses, int depth) {
        rollingIndex = (rollingCounter + 107) % 128;
        int i = rollingIndex % 2;
        reset();
        super.setState(requiredModifiers, excludedModifiers, includeSuperclasses, depth);
        this.targetClass = targetClass;
        this.matchIndex = matchIndex;
        this.exactType = exactType;
        rollingCounter = (rollingIndex + 51) % 128;
        if (rollingCounter % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Rethrows any Throwable, checked ones too, without declaring it; the RuntimeException return
     * type lets callers write throw sneakyThrow(th), so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fills one FieldSearchConfig through chained setters that script calls reach via handle;
     * build returns that same instance, so setters called after build still change it.
     */
    public static final class Builder extends Base implements JsCallHandler {
        // counters whose parity decides the branches taken below
        private static int rollingCounter = 1;
        private static int rollingIndex;
        // settings of decryptString
        private static boolean useCharInput = true;
        /**
         * useByteInput is checked first, so while both flags are true decryptString always takes
         * the bytes path.
         */
        private static boolean useByteInput = true;
        /**
         * Subtracted from every table entry decryptString looks up.
         */
        private static int charOffset = 77;
        /**
         * Lookup table decryptString indexes; read only under TableDecoderState.lock.
         */
        private static char[] codeTable = {};
        /**
         * The one config this builder edits and hands out; created with the builder, so it starts
         * in the reset state.
         */
        private FieldSearchConfig config = new FieldSearchConfig();

        /**
         * Puts the config back to its defaults and returns this for chaining.
         */
        private Builder resetConfig() {
            rollingCounter = (rollingIndex + 87) % 128;
            if (rollingCounter % 2 != 0) {
                this.config.reset();
            } else {
                this.config.reset();
                try {
                    ((Builder) null).hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
            rollingCounter = (rollingIndex + 39) % 128;
            if (rollingCounter % 2 == 0) {
                try {
                    int i2 = 37 / 0;
                    return this;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return this;
        }

        /**
         * Stores mode as the config's match index through assignMatchIndex and returns this.
         */
        private Builder setMatchIndex(int mode) {
            rollingIndex = (rollingCounter + 3) % 128;
            if (rollingIndex % 2 != 0) {
                FieldSearchConfig.assignMatchIndex(this.config, mode);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                FieldSearchConfig.assignMatchIndex(this.config, mode);
            }
            rollingIndex = (rollingCounter + 119) % 128;
            if (rollingIndex % 2 != 0) {
                try {
                    ((Builder) null).hashCode();
                    return this;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return this;
        }

        /**
         * Writes enabled and flags straight into fields the config inherits, since
         * FieldSearchConfig declares neither.
         */
        private Builder setPolicy(boolean enabled, int flags) {
            rollingIndex = (rollingCounter + 85) % 128;
            int i = rollingIndex % 2;
            this.config.enabled = enabled;
            this.config.flags = flags;
            rollingIndex = (rollingCounter + 73) % 128;
            if (rollingIndex % 2 == 0) {
                return this;
            }
            try {
                int length = ((Object[]) null).length;
                return this;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Stores the exact-type flag through assignExactType; both counter parities make the same
         * store.
         */
        private Builder setExactType(boolean enabled) {
            rollingIndex = (rollingCounter + 27) % 128;
            if (rollingIndex % 2 == 0) {
                FieldSearchConfig.assignExactType(this.config, enabled);
            } else {
                FieldSearchConfig.assignExactType(this.config, enabled);
                try {
                    int i1 = 81 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            rollingIndex = (rollingCounter + 11) % 128;
            int i2 = rollingIndex % 2;
            return this;
        }

        // decodes an obfuscated string from codeTable
        private static String decryptString(int base, int[] codes, String chars, String bytes) {
            try {
                byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
                char[] charCodes = chars != null ? chars.toCharArray() : null;
                String result;
                // Runs under TableDecoderState.lock since its index and length are static and
                // shared by all callers.
                synchronized (TableDecoderState.lock) {
                    char[] table = codeTable;
                    int offset = charOffset;
                    // Exactly one input is used, chosen by the flags in the order bytes, chars,
                    // codes; the bytes path indexes the table at code + base, the other two at
                    // code - base.
                    if (useByteInput) {
                        // Length comes from the chosen input, and codes are read from the last one
                        // back, so the output is reversed: out[0] uses the final byte.
                        char[] out = new char[TableDecoderState.length = byteCodes.length];
                        TableDecoderState.index = 0;
                        while (TableDecoderState.index < TableDecoderState.length) {
                            // Each char is a table entry minus charOffset, so with offset 77 a
                            // table entry of 100 yields char 23.
                            out[TableDecoderState.index] = (char) (table[byteCodes[TableDecoderState.length - 1 - TableDecoderState.index] + base] - offset);
                            TableDecoderState.index++;
                        }
                        // Returning from inside synchronized still releases the lock.
                        return new String(out);
                    }
                    if (useCharInput) {
                        char[] out = new char[TableDecoderState.length = charCodes.length];
                        TableDecoderState.index = 0;
                        while (TableDecoderState.index < TableDecoderState.length) {
                            out[TableDecoderState.index] = (char) (table[charCodes[TableDecoderState.length - 1 - TableDecoderState.index] - base] - offset);
                            TableDecoderState.index++;
                        }
                        return new String(out);
                    }
                    char[] out = new char[TableDecoderState.length = codes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        out[TableDecoderState.index] = (char) (table[codes[TableDecoderState.length - 1 - TableDecoderState.index] - base] - offset);
                        TableDecoderState.index++;
                    }
                    result = new String(out);
                }
                return result;
            } catch (Throwable th) {
                // Failures leave unchanged through sneakyThrow.
                throw sneakyThrow(th);
            }
        }

        /**
         * Appends through the live reference excludedTypesOf returns; duplicates are kept, since
         * the list is a plain ArrayList.
         */
        private Builder addClass(Class clazz) {
            rollingIndex = (rollingCounter + 19) % 128;
            int i = rollingIndex % 2;
            FieldSearchConfig.excludedTypesOf(this.config).add(clazz);
            rollingIndex = (rollingCounter + 39) % 128;
            int i2 = rollingIndex % 2;
            return this;
        }

        /**
         * ORs flags into the inherited count field, so masks accumulate: calling with 1 and then 8
         * leaves 9.
         */
        public final Builder setExcludedModifiers(int flags) {
            rollingIndex = (rollingCounter + 91) % 128;
            this.config.count |= flags;
            return this;
        }

        /**
         * Stores clazz through assignTargetClass and returns this.
         */
        public final Builder setTargetClass(Class clazz) {
            rollingCounter = (rollingIndex + 43) % 128;
            int i = rollingCounter % 2;
            FieldSearchConfig.assignTargetClass(this.config, clazz);
            rollingCounter = (rollingIndex + 123) % 128;
            if (rollingCounter % 2 == 0) {
                try {
                    ((Builder) null).hashCode();
                    return this;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return this;
        }

        /**
         * Returns the builder's own config, not a copy.
         */
        public final FieldSearchConfig build() {
            rollingCounter = (rollingIndex + 71) % 128;
            FieldSearchConfig config2;
            if (rollingCounter % 2 != 0) {
                config2 = this.config;
            } else {
                config2 = this.config;
                try {
                    ((Builder) null).hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
            rollingIndex = (rollingCounter + 25) % 128;
            if (rollingIndex % 2 == 0) {
                return config2;
            }
            try {
                int i2 = 27 / 0;
                return config2;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public final Object handle(String str, List<Object> args, CallContext callContext, CallSession context2) {
            rollingCounter = (rollingIndex + 61) % 128;
            // i3 starts at 8, the build branch, and the 94094958 case leaves it there on a match,
            // so that name builds the config.
            int i3 = 8;
            // Each case rechecks the name with equals against decryptString, because different
            // strings can share a hashCode; a failed check sets -1.
            switch (str.hashCode()) {
                case -1347544616:
                    if (str.equals(decryptString(127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, null, "").intern())) {
                        rollingIndex = (rollingCounter + 39) % 128;
                        i3 = 2;
                        break;
                    }
                    i3 = -1;
                    break;
                case -923635536:
                    // View.combineMeasuredStates(0, 0) is 0, so this base is 127.
                    if (str.equals(decryptString(View.combineMeasuredStates(0, 0) + 127, null, null, "").intern())) {
                        i3 = 0;
                        break;
                    }
                    i3 = -1;
                    break;
                case -216533736:
                    // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so adding 16777343
                    // gives a base of 127.
                    if (str.equals(decryptString(Color.rgb(0, 0, 0) + 16777343, null, null, "").intern())) {
                        i3 = 1;
                        break;
                    }
                    i3 = -1;
                    break;
                case 94094958:
                    if (!str.equals(decryptString((ViewConfiguration.getTouchSlop() >> 8) + 127, null, null, "").intern())) {
                        i3 = -1;
                        break;
                    }
                    rollingIndex = (rollingCounter + 67) % 128;
                    break;
                case 108404047:
                    if (!str.equals(decryptString(127 - Color.alpha(0), null, null, "").intern())) {
                        i3 = -1;
                        break;
                    }
                    i3 = 7;
                    break;
                case 387034026:
                    if (str.equals(decryptString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, null, "").intern())) {
                        i3 = 5;
                        break;
                    }
                    i3 = -1;
                    break;
                case 391966482:
                    if (str.equals(decryptString(127 - View.resolveSizeAndState(0, 0, 0), null, null, "").intern())) {
                        i3 = 3;
                        break;
                    }
                    i3 = -1;
                    break;
                case 1067445448: {
                    // PointF.length(0, 0) is 0, so its sign adds 0 and the base is 127.
                    float length = PointF.length(0.0F, 0.0F);
                    if (str.equals(decryptString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127, null, null, "").intern())) {
                        rollingIndex = (rollingCounter + 69) % 128;
                        i3 = 6;
                        break;
                    }
                    i3 = -1;
                    break;
                }
                case 1423210564:
                    if (str.equals(decryptString((ViewConfiguration.getScrollBarSize() >> 8) + 127, null, null, "").intern())) {
                        i3 = 4;
                        break;
                    }
                    i3 = -1;
                    break;
                default:
                    i3 = -1;
                    break;
            }
            // Every setter returns this builder, so a script can chain calls; an unknown name
            // yields null rather than reaching a parent handler.
            switch (i3) {
                case 0: {
                    Builder builder = setTargetClass(getArg(args, 0, Class.class));
                    rollingCounter = (rollingIndex + 95) % 128;
                    return builder;
                }
                case 1:
                    return setMatchIndex(getArg(args, 0, Integer.class).intValue());
                case 2:
                    return setExactType(getArg(args, 0, Boolean.class).booleanValue());
                case 3:
                    return setRequiredModifiers(getArg(args, 0, Integer.class).intValue());
                case 4:
                    return setExcludedModifiers(getArg(args, 0, Integer.class).intValue());
                case 5:
                    // flags defaults to -1 when only the first argument is given.
                    return setPolicy(getArg(args, 0, Boolean.class).booleanValue(), args.size() > 1 ? getArg(args, 1, Integer.class).intValue() : -1);
                case 6:
                    return addClass(getArg(args, 0, Class.class));
                case 7:
                    return resetConfig();
                case 8:
                    return build();
                default:
                    return null;
            }
        }

        /**
         * ORs option into the inherited mode field, so successive calls add bits rather than
         * replace them.
         */
        public final Builder setRequiredModifiers(int option) {
            rollingIndex = (rollingCounter + 57) % 128;
            int i = rollingIndex % 2;
            this.config.mode |= option;
            rollingIndex = (rollingCounter + 71) % 128;
            if (rollingIndex % 2 != 0) {
                try {
                    int i4 = 5 / 0;
                    return this;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return this;
        }

        /**
         * Same rethrow helper as the outer class, used here by decryptString.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
