/*
 * Script-callable handlers that read positional arguments and pass SafeTask callbacks and delays
 * to Scope, either on the given scope instance or through Scope's static methods. createInvoker
 * turns an action name into an InvokerFunction for direct calls and createDeferred into a
 * DeferredFunction that can be scheduled; both log and return null when lookup or argument reading
 * throws. readCallbackArg and readLongArg share the parsing of a task and an optional delay. The
 * static cursor and stateIndex counters are updated on most calls and steer which position
 * readCallbackArg reads.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public final class ScriptHandlers extends AbstractBinding {
    /**
     * Subtracted from every char in decodeString after offset is added.
     */
    private static int decodeShift = 35;
    private static int stateIndex;
    private static int cursor = 1;

    /**
     * Reads an optional delay: an Integer at position 1 if present, otherwise the value at
     * position 2 when there are more than two arguments, otherwise 0. For [task, 500] it returns
     * 500, for [task, "x", 250] it returns 250, and for [task] it returns 0.
     */
    private static long readLongArg(List<Object> list) {
        long durationMillis = 0L;
        int intValue;
        if ((list.size() > 1 ? 40 : 41) != 41) {
            int next = stateIndex + 3;
            cursor = next % 128;
            if (hasArg(list, 1, Integer.class)) {
                intValue = getArg(list, 1, Integer.class).intValue();
                long value = intValue;
                return value;
            }
        }
        if ((list.size() > 2 ? 24 : 59) == 59) {
            return durationMillis;
        }
        int next = stateIndex + 55;
        cursor = next % 128;
        intValue = getArg(list, 2, Integer.class).intValue();
        durationMillis = intValue;
        return durationMillis;
    }

    /**
     * Which position holds the callback follows the parity of stateIndex + 35: an even sum reads
     * position 1 and an odd sum reads position 0, so the result depends on the shared counter
     * state.
     */
    private static SafeTask readCallbackArg(List<Object> list) {
        int next = stateIndex + 35;
        cursor = next % 128;
        return (next % 2 == 0 ? 0 : 1) != 1 ? getArg(list, 1, SafeTask.class) : getArg(list, 0, SafeTask.class);
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String encoded, int offset, boolean reverse, int rotation, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // The lock guards ShiftCipherState's shared index, current char and rotation fields;
        // rotation is applied before the optional reversal.
        synchronized (ShiftCipherState.lock) {
            char[] result = new char[length];
            ShiftCipherState.index = 0;
            // Each char is shifted by offset minus decodeShift; with offset 40 and decodeShift 35,
            // a char of code 10 becomes 15.
            while (ShiftCipherState.index < length) {
                ShiftCipherState.current = source[ShiftCipherState.index];
                result[ShiftCipherState.index] = (char) (ShiftCipherState.current + offset);
                result[ShiftCipherState.index] -= decodeShift;
                ShiftCipherState.index++;
            }
            if (rotation > 0) {
                ShiftCipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - ShiftCipherState.rotation, ShiftCipherState.rotation);
                System.arraycopy(copy, ShiftCipherState.rotation, result, 0, length - ShiftCipherState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipherState.index = 0;
                while (ShiftCipherState.index < length) {
                    reversed[ShiftCipherState.index] = result[length - ShiftCipherState.index - 1];
                    ShiftCipherState.index++;
                }
                result = reversed;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    /**
     * Schedules the callback on this scope with the delay from readLongArg; the callback is read
     * first, so its counter update precedes the delay's.
     */
    public final Object runCallback(Scope scope, List<Object> parts) {
        int next = cursor + 75;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 20 : 53) != 53) {
            scope.schedule(readCallbackArg(parts), readLongArg(parts));
            try {
                int unused = 71 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            scope.schedule(readCallbackArg(parts), readLongArg(parts));
        }
        return null;
    }

    /**
     * Passes the callback to this scope's invoke, with no delay argument.
     */
    public final Object invokeSimple(Scope scope, List<Object> parts) {
        int next = stateIndex + 81;
        cursor = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            scope.invoke(readCallbackArg(parts));
        } else {
            scope.invoke(readCallbackArg(parts));
            try {
                ((ScriptHandlers) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Looks up the action named by the first argument in this scope and wraps it with the session
     * and scope; only Exception is caught, so an Error from the lookup still propagates.
     */
    public final Object createInvoker(Scope scope, List<Object> parts, CallSession session) {
        InvokerFunction invokerFunction;
        try {
            String actionName = getArg(parts, 0, String.class);
            Action act = getAction(scope, actionName);
            invokerFunction = new InvokerFunction(act, session, scope);
        } catch (Exception e) {
            // The failure is logged under the scope's tag with a message built by decodeString,
            // and null is returned in place of an invoker.
            String tag = scope.getTag();
            int offset = View.MeasureSpec.getMode(0) + 132;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float length = PointF.length(0.0F, 0.0F);
            Logger.error(tag,
                    decodeString("",
                    offset, false, 14 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 21).intern(), e);
            return null;
        }
        int next = cursor + 65;
        stateIndex = next % 128;
        return invokerFunction;
    }

    /**
     * Calls the Invocable in position 0 with the list in position 1 and returns its result; an
     * InvokerFunction from createInvoker fits this slot.
     */
    public final Object invokeFunction(List<Object> parts) {
        int next = cursor + 87;
        stateIndex = next % 128;
        Invocable invoker = getArg(parts, 0, Invocable.class);
        List<Object> in = getListArg(parts, 1);
        Object ret = invoker.call(in);
        int next2 = cursor + 83;
        stateIndex = next2 % 128;
        if ((next2 % 2 != 0 ? 82 : 28) != 82) {
            return ret;
        }
        try {
            ((ScriptHandlers) null).superHashCode();
            return ret;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Hands the callback to the static Scope.release; no scope instance is needed.
     */
    public final Object releaseCallback(List<Object> parts) {
        int next = cursor + 55;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 86 : 82) != 86) {
            Scope.release(readCallbackArg(parts));
        } else {
            Scope.release(readCallbackArg(parts));
            try {
                int unused = 79 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next2 = cursor + 107;
        stateIndex = next2 % 128;
        if ((next2 % 2 != 0 ? 9 : 1) != 1) {
            try {
                ((ScriptHandlers) null).superHashCode();
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Builds a DeferredFunction from the action named in position 0 and the list in position 1;
     * that list is stored as given and is what the action later receives, with the task prepended.
     */
    public final SafeTask createDeferred(Scope scope, List<Object> parts, CallSession session) {
        DeferredFunction deferredFunction;
        try {
            String actionName = getArg(parts, 0, String.class);
            Action act = getAction(scope, actionName);
            List<Object> in = getListArg(parts, 1);
            deferredFunction = new DeferredFunction(in, act, session, scope);
        } catch (Exception e) {
            // On failure the error is logged under the scope tag and callers receive null rather
            // than a task.
            String tag = scope.getTag();
            int offset = (ViewConfiguration.getTouchSlop() >> 8) + 133;
            int rotation = 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            float minVolume = AudioTrack.getMinVolume();
            Logger.error(tag,
                    decodeString("",
                    offset, true, rotation, 30 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), e);
            return null;
        }
        int next = stateIndex + 95;
        cursor = next % 128;
        return deferredFunction;
    }

    /**
     * Passes the callback and optional delay to the static Scope.dispatch; both branches make the
     * same call.
     */
    public final Object dispatchCall(List<Object> parts) {
        int next = cursor + 9;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            Scope.dispatch(readCallbackArg(parts), readLongArg(parts));
            try {
                ((ScriptHandlers) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            Scope.dispatch(readCallbackArg(parts), readLongArg(parts));
        }
        int next2 = stateIndex + 63;
        cursor = next2 % 128;
        return null;
    }

    /**
     * Passes the callback to the static Scope.close.
     */
    public final Object closeHandle(List<Object> parts) {
        int next = stateIndex + 53;
        cursor = next % 128;
        Scope.close(readCallbackArg(parts));
        int next2 = stateIndex + 107;
        cursor = next2 % 128;
        if ((next2 % 2 == 0 ? 29 : 93) != 93) {
            try {
                int length = ((Object[]) null).length;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Passes the callback to this scope's unbind rather than invoking it here.
     */
    public final Object invokeCallback(Scope scope, List<Object> parts) {
        int next = stateIndex + 57;
        cursor = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            scope.unbind(readCallbackArg(parts));
            try {
                ((ScriptHandlers) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            scope.unbind(readCallbackArg(parts));
        }
        int next2 = stateIndex + 23;
        cursor = next2 % 128;
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
