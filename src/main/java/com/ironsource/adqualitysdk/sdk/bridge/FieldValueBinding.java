/*
 * Wraps one value source for scripted access: a reflected field on a target object, a collection,
 * or a map, each held with a parent holder. Calls arrive through handle, which maps the incoming
 * name to an action number and then to one accessor, such as reading or writing the field, testing
 * which source is present, or returning the parent. Reads go through get, which prefers the field
 * and otherwise returns the target when a collection or map is held. Most accessors also advance
 * two static counters shared by all instances, and the parity of those counters picks the branch
 * taken inside several methods. The names that handle matches against are rebuilt at runtime by
 * decode from static tables, under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FieldValueBinding<T> extends AbstractBinding implements JsCallHandler, FieldHolder<T> {
    /**
     * Two static counters shared by every instance and thread. Each update stores a step value
     * reduced mod 128, so both stay in 0..127, and the parity of that step selects a branch in the
     * methods that read them.
     */
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * Fallback decode table, read only when byteData is null. Each entry has shift added and is
     * XORed with the key, the same as on the byte path.
     */
    private static short[] shortData;
    /**
     * Fixed biases used by decode: dataOffset is added to every table index, lengthOffset to the
     * requested length, and charOffset to the first character.
     */
    private static int dataOffset = 330811060;
    private static int lengthOffset = 13;
    private static int charOffset = -497801288;
    /**
     * Primary decode table. While it is non-null, decode reads lengths and characters from it and
     * ignores shortData.
     */
    private static byte[] byteData = {};
    /**
     * Reflected field read and written against target. It is null unless the field constructor was
     * used, and a null field turns off hasField, setValue and the field branch of get.
     */
    private Field field;
    /**
     * Object the field is accessed on. It is also the value get returns for collection and map
     * bindings.
     */
    private Object target;
    /**
     * Enclosing holder, returned unchanged by getParent.
     */
    private FieldHolder parent;
    private Collection collection;
    private Map map;

    /**
     * Field binding: collection and map stay null, so get reads the field from target.
     */
    FieldValueBinding(Field field, Object target, FieldHolder parent) {
        this.field = field;
        this.target = target;
        this.parent = parent;
    }

    /**
     * Collection binding: field and map stay null, so get skips the field branch and returns
     * target when the collection passed in is non-null.
     */
    FieldValueBinding(Collection collection, Object target, FieldHolder parent) {
        this.collection = collection;
        this.target = target;
        this.parent = parent;
    }

    /**
     * Map binding: field and collection stay null, so get falls through hasCollection to hasMap
     * and returns target when the map is non-null.
     */
    FieldValueBinding(Map map, Object target, FieldHolder parent) {
        this.map = map;
        this.target = target;
        this.parent = parent;
    }

    /**
     * Returns parent unchanged while stepping the counters. Worked example from the initial
     * values: flowCounter 1 gives step 86, so flowState becomes 86 and the even step takes the
     * plain branch. Then 86 + 117 = 203, which leaves flowCounter at 75.
     */
    private FieldHolder getParent() {
        int step = flowCounter + 85;
        int counter = step % 128;
        flowState = counter;
        FieldHolder parent;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            parent = this.parent;
        } else {
            parent = this.parent;
            try {
                int trap = 66 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        counter += 117;
        flowCounter = counter % 128;
        int parity = counter % 2;
        return parent;
    }

    /**
     * Returns the map field. Only flowCounter is advanced, from flowState + 111, and an odd step
     * takes the plain return.
     */
    private Map getMap() {
        int step = flowState + 111;
        flowCounter = step % 128;
        Map map;
        if ((step % 2 == 0 ? 70 : 15) != 15) {
            map = this.map;
            try {
                int trap = 36 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            map = this.map;
        }
        return map;
    }

    /**
     * Returns the collection field after stepping both counters. The branch follows the parity of
     * the updated flowCounter + 1, and an even value returns directly.
     */
    private Collection getCollection() {
        int step = flowState + 13;
        int counter = flowCounter = step % 128;
        int parity = step % 2;
        Collection collection = this.collection;
        int nextStep = counter + 1;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 91 : 59) != 91) {
            return collection;
        }
        try {
            int trap = 9 / 0;
            return collection;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes value into field on target only when hasField reports true, and otherwise does
     * nothing. The value is cast to T unchecked, so a value of the wrong runtime type fails only
     * inside Field.set.
     */
    private void setValue(T value) {
        // hasField also depends on counter parity, so a write can be skipped even while a field is
        // held.
        boolean present = hasField();
        int zero = 0;
        if ((present ? 1 : 0) != 0) {
            int step = flowState + 39;
            flowCounter = step % 128;
            int branch = step % 2 == 0 ? 72 : 54;
            assign: {
                Exception e;
                try {
                    if (branch != 72) {
                        field.set(target, value);
                        break assign;
                    }
                    field.set(target, value);
                } catch (Exception e1) {
                    // A failure from Field.set, such as a type mismatch or an inaccessible field,
                    // is swallowed here, so callers get no signal that the write did not happen.
                    e = e1;
                    return;
                }
                try {
                    try {
                        int trap = 57 / 0;
                    } catch (Exception e1) {
                        e = e1;
                        return;
                    }
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            int nextStep = flowState + 75;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : zero) != 1) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Reports whether map is non-null. The parity of flowState + 125 selects the path, and a true
     * result advances flowState by a further 41.
     */
    private boolean hasMap() {
        int step = flowState + 125;
        int counter = step % 128;
        flowCounter = counter;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            if ((map != null ? 98 : 56) != 98) {
                return false;
            }
        } else {
            Map map = this.map;
            int mapPresent;
            try {
                int trap = 32 / 0;
                mapPresent = map != null ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (mapPresent != 1) {
                return false;
            }
        }
        counter += 41;
        flowState = counter % 128;
        int parity = counter % 2;
        return true;
    }

    /**
     * Reports whether collection is non-null. Only a true result advances flowCounter a second
     * time, from the original flowState plus 17.
     */
    private boolean hasCollection() {
        int state = flowState;
        int step = state + 77;
        flowCounter = step % 128;
        int parity = step % 2;
        if ((collection != null ? 2 : 21) != 21) {
            state += 17;
            flowCounter = state % 128;
            int nextParity = state % 2;
            return true;
        }
        return false;
    }

    // Rebuilds an obfuscated name from the packed data tables.
    private static String decode(int offset, int length, int firstChar, byte key, short shift) {
        String result;
        // All working values live in static fields of StreamDecoderState, so the whole rebuild
        // holds its lock. Without it, concurrent decodes would overwrite each other's index and
        // previous character.
        synchronized (StreamDecoderState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int lengthBias = lengthOffset;
            // The requested length is biased by lengthOffset. For example, a length of -5 with
            // lengthOffset 13 gives a count of 8 characters.
            int count = length + lengthBias;
            int zero = 0;
            int lengthFromTable;
            // A biased count of exactly -1 means the length is not passed in. Instead it is stored
            // in the table at dataOffset + offset, gets the same bias added, and the sum is
            // narrowed to byte or short depending on which table is in use.
            if (count == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                byte[] bytes = byteData;
                if (bytes != null) {
                    count = (byte) (bytes[dataOffset + offset] + lengthBias);
                } else {
                    count = (short) (shortData[dataOffset + offset] + lengthBias);
                }
            }
            // A count of zero or less skips the loop and yields an empty string.
            if (count > 0) {
                // Characters are read backward from the end of the span. With count 8 the first
                // index is offset + dataOffset + 6, and the index drops by one per character. When
                // the length came from the table, the span starts one slot later to step over that
                // length entry.
                StreamDecoderState.index = offset + count - 2 + dataOffset + (lengthFromTable != 0 ? 1 : zero);
                StreamDecoderState.key = key;
                // The first character is not read from a table; it is firstChar plus charOffset.
                // Each later character is the previous one plus (entry + shift) XOR key, so every
                // character depends on all the characters before it.
                StreamDecoderState.current = (char) (firstChar + charOffset);
                builder.append(StreamDecoderState.current);
                StreamDecoderState.previous = StreamDecoderState.current;
                StreamDecoderState.position = 1;
                while (StreamDecoderState.position < count) {
                    // byteData is checked again on each pass, so the table is chosen per
                    // character.
                    byte[] bytes = byteData;
                    if (bytes != null) {
                        byte value = bytes[StreamDecoderState.index--];
                        StreamDecoderState.current = (char) (StreamDecoderState.previous
                                + ((byte) (value + shift) ^ StreamDecoderState.key));
                    } else {
                        short value = shortData[StreamDecoderState.index--];
                        StreamDecoderState.current = (char) (StreamDecoderState.previous
                                + ((short) (value + shift) ^ StreamDecoderState.key));
                    }
                    builder.append(StreamDecoderState.current);
                    StreamDecoderState.previous = StreamDecoderState.current;
                    StreamDecoderState.position++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Returns false when no field is held. With a field, the result follows the parity of
     * flowCounter + 75 and is true when that sum is even. For example, flowCounter 1 gives 76 and
     * true, while flowCounter 0 gives 75 and false.
     */
    private boolean hasField() {
        if ((field != null ? 18 : 24) != 18) {
            int step = flowState + 51;
            flowCounter = step % 128;
            int parity = step % 2;
            return false;
        }
        int step = flowCounter + 75;
        flowState = step % 128;
        return (step % 2 != 0 ? 1 : 0) == 0;
    }

    /**
     * Tries the field first. When the field is not available, it falls back to returning target
     * for collection or map bindings. It returns null when neither applies or when the reflective
     * read throws.
     */
    @Override
    public final T get() {
        int step = flowState + 115;
        flowCounter = step % 128;
        readField: {
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                if (!hasField()) {
                    break readField;
                }
            } else {
                boolean present = hasField();
                try {
                    ((FieldValueBinding) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (!present) {
                    break readField;
                }
            }
            try {
                // Field.get failures, such as an inaccessible field or a target of the wrong
                // class, are caught and returned as null. A null result therefore does not
                // distinguish a stored null from a failed read.
                return (T) field.get(target);
            } catch (Exception e) {
                return null;
            }
        }
        // hasMap is consulted only when hasCollection is false, and a map binding returns target
        // only through that second check.
        if (!hasCollection()) {
            int nextStep = flowState + 67;
            flowCounter = nextStep % 128;
            int parity = nextStep % 2;
            if ((hasMap() ? 18 : 76) != 18) {
                return null;
            }
        }
        // The target itself is returned, not the collection or map, cast unchecked to T.
        return (T) target;
    }

    // Dispatches a scripted call to the matching accessor by its name.
    @Override
    public final Object handle(String name, List<Object> arguments, CallContext context, CallSession session) {
        int step = flowState + 87;
        flowCounter = step % 128;
        // action starts at 2, which selects hasField. Every case except hash 2058833392 overwrites
        // it on a match, so that case keeps 2 when its name matches.
        int action = 2;
        int parity = step % 2;
        // The switch on hashCode only narrows the candidates. Each case then compares the full
        // name with equals against a decoded string, so a different name that shares the hash ends
        // at -1. A null name throws NullPointerException here.
        switch (name.hashCode()) {
            case -2039060844:
                {
                    // The decode arguments in every case are built from platform calls on zero or
                    // empty inputs, combined with fixed constants.
                    int offset = (KeyEvent.getMaxKeyCode() >> 16) - 330811022;
                    int length = TextUtils.getOffsetAfter("", 0);
                    int firstChar = Gravity.getAbsoluteGravity(0, 0) + 497801391;
                    byte key = (byte) (-16777216 - Color.rgb(0, 0, 0));
                    float maxVolume = AudioTrack.getMaxVolume();
                    // intern returns the canonical instance of the decoded text; equals still
                    // compares the contents.
                    if (name.equals(decode(offset, length, firstChar, key,
                            (short) (-29 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern())) {
                        int nextStep = flowState + 9;
                        flowCounter = nextStep % 128;
                        int nextParity = nextStep % 2;
                        action = 5;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1249356250:
                {
                    int offset = -330811006 - ExpandableListView.getPackedPositionGroup(0L);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int length = -6 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    int firstChar = 497801390 - (byte) KeyEvent.getModifierMetaStateMask();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decode(offset, length, firstChar,
                            (byte) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            (short) (TextUtils.lastIndexOf("", '0', 0) - 24)).intern())) {
                        action = 7;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 100472786:
                if (name.equals(decode(-330811010 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        -16777224 - Color.rgb(0, 0, 0), 497801393 - TextUtils.getOffsetAfter("", 0),
                        (byte) (MotionEvent.axisFromString("") + 1), (short) ((android.os.Process.myPid() >> 22) + 57))
                        .intern())) {
                    action = 6;
                    break;
                }
                action = -1;
                break;
            case 429960040:
                if (name.equals(decode((ViewConfiguration.getTapTimeout() >> 16) - 330811033,
                        TextUtils.lastIndexOf("", '0', 0, 0),
                        497801393 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (byte) View.resolveSizeAndState(0, 0, 0), (short) (TextUtils.getTrimmedLength("") - 120))
                        .intern())) {
                    action = 4;
                    break;
                }
                action = -1;
                break;
            case 700591008:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decode((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                            - 330811000, (ViewConfiguration.getScrollBarSize() >> 8) - 4,
                            497801391 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (byte) TextUtils.indexOf("", "", 0),
                            (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) - 41)).intern())) {
                        action = 8;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1406685743:
                {
                    int offset = View.combineMeasuredStates(0, 0) - 330811053;
                    int length = 43 - AndroidCharacter.getMirror('0');
                    int firstChar = 497801403 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if ((name.equals(decode(offset, length, firstChar,
                            (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (short) (-119 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                            .intern()) ? 0 : 1) != 0) {
                        action = -1;
                        break;
                    }
                    int nextStep = flowCounter + 15;
                    flowState = nextStep % 128;
                    int nextParity = nextStep % 2;
                    action = 1;
                    break;
                }
            case 1953253188:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int offset = -330811040 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    int length = -5 - (ViewConfiguration.getTapTimeout() >> 16);
                    int firstChar = 497801391 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decode(offset, length, firstChar,
                            (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                            (short) (View.combineMeasuredStates(0, 0) + 45)).intern())) {
                        action = 3;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1967798203:
                {
                    int offset = -330811060 - (ViewConfiguration.getScrollBarSize() >> 8);
                    int length = -5 - ExpandableListView.getPackedPositionType(0L);
                    int firstChar = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 497801391;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decode(offset, length, firstChar,
                            (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (short) (113 - (ViewConfiguration.getEdgeSlop() >> 16))).intern())) {
                        int nextStep = flowState + 95;
                        int counter = flowCounter = nextStep % 128;
                        int nextParity = nextStep % 2;
                        int laterStep = counter + 103;
                        flowState = laterStep % 128;
                        int laterParity = laterStep % 2;
                        action = 0;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 2058833392:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if ((name.equals(decode(-330811045
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            ImageFormat.getBitsPerPixel(0) - 5, View.getDefaultSize(0, 0) + 497801393,
                            (byte) ExpandableListView.getPackedPositionType(0L),
                            (short) (MotionEvent.axisFromString("") + 1)).intern()) ? 83 : 61) != 83) {
                        // On a match this case leaves action at its initial 2, which dispatches to
                        // hasField.
                        action = -1;
                    }
                    break;
                }
            default:
                action = -1;
                break;
        }
        // Maps action numbers to accessors: 0 get, 1 setValue, 2 hasField, 3 getField, 4
        // hasCollection, 5 getCollection, 6 hasMap, 7 getMap, 8 getParent. Boolean results are
        // autoboxed for the Object return.
        switch (action) {
            case 0:
                return get();
            case 1:
                // Writes the first argument, fetched through getArg as an Object and cast
                // unchecked to T. The call itself returns null.
                setValue((T) getArg(arguments, 0, Object.class));
                return null;
            case 2:
                return hasField();
            case 3:
                return getField();
            case 4:
                return hasCollection();
            case 5:
                return getCollection();
            case 6:
                return hasMap();
            case 7:
                return getMap();
            case 8:
                return getParent();
            default:
                // An action of -1, from a failed match or an unknown hash, ends here with null,
                // the same value that a null-returning accessor gives.
                return null;
        }
    }

    /**
     * Returns the bound Field, which is null for collection and map bindings. The parity of
     * flowCounter + 33 picks the path, and an even value returns directly.
     */
    @Override
    public final Field getField() {
        int step = flowCounter + 33;
        flowState = step % 128;
        Field field;
        if ((step % 2 != 0 ? 81 : 70) != 81) {
            field = this.field;
        } else {
            field = this.field;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return field;
    }

    /**
     * Calls the superclass hashCode implementation directly and returns its result.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
