/*
 * Runs a fixed, ordered list of Executor handlers as one sequence and returns the value of the
 * last handler that ran. One CallSession, built from the caller's session, is passed to every
 * handler, so each handler sees what earlier handlers stored in it. The loop ends early when a
 * value is hidden, flagged or initialized. Equality and hashing compare the handler array element
 * by element, and toString joins each handler's own text between decoded fragments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

public final class CompositeChain extends Executor {
    // Obfuscation counters; some parities lead to a path that throws
    private static int stateA;
    private static int stateB = 1;
    private static long mask = 6798240897528641737L;
    /**
     * Handlers in execution order; this array is filled once by the constructor.
     */
    private Executor[] handlers;

    /**
     * The list must be non-null. toArray copies its references into an array of exactly
     * list.size() slots, so changing the list later does not change this chain.
     */
    public CompositeChain(List<Executor> list) {
        this.handlers = new Executor[list.size()];
        list.toArray(this.handlers);
    }

    /**
     * XORs each char with index times key and with the low bits of mask, keeping 16 bits. The
     * shared StringHelper index and key fields are static, so the whole loop holds
     * StringHelper.lock. str must be non-null.
     */
    private static String decode(String str, int key) {
        char[] charArray = str == null ? null : str.toCharArray();
        synchronized (StringHelper.lock) {
            StringHelper.key = key;
            char[] output = new char[charArray.length];
            StringHelper.index = 0;
            while (StringHelper.index < charArray.length) {
                output[StringHelper.index] = (char) ((int) (((long) (((char) (charArray[StringHelper.index] ^ (StringHelper.index * StringHelper.key))) ^ ((int) mask))) & 65535L));
                StringHelper.index++;
            }
            str = new String(output);
        }
        return str;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            stateA = (stateB + 105) % 128;
            return true;
        }
        if (object != null) {
            stateB = (stateA + 77) % 128;
            if ((stateA + 77) % 2 == 0) {
                // Always throws a NullPointerException
                ((CompositeChain) null).superHashCode();
            }
            if (getClass() == object.getClass()) {
                CompositeChain compositeChain = (CompositeChain) object;
                boolean z = this.handlers != null;
                Executor[] executorArr = compositeChain.handlers;
                if (!z) {
                    return executorArr == null;
                } else {
                    return Arrays.equals(this.handlers, executorArr);
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        stateA = (stateB + 71) % 128;
        if (this.handlers == null) {
            stateB = (stateA + 9) % 128;
            return 0;
        }
        stateB = (stateA + 27) % 128;
        return Arrays.hashCode(this.handlers);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decode("\u38b2\ube64", 34471 - Color.green(0)).intern());
        Executor[] executorArr = this.handlers;
        int length = executorArr.length;
        stateA = (stateB + 89) % 128;
        for (int i = 0; i < length; i++) {
            stateB = (stateA + 31) % 128;
            Executor executor = executorArr[i];
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            stringBuilder.append(decode("\u38e9\u841a\u410f\u0e30", 48371 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern());
            stringBuilder.append(executor.toString());
            stringBuilder.append(decode("\u38c3", (ViewConfiguration.getLongPressTimeout() >> 16) + 13267).intern());
        }
        float scrollFriction = ViewConfiguration.getScrollFriction();
        stringBuilder.append(decode("\u38b4", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 13696).intern());
        return stringBuilder.toString();
    }

    @Override
    public final Value execute(CallSession callSession, Scope frame) {
        // Returned unchanged when there are no handlers.
        Value value = new Value(null);
        // Created once outside the loop, so all handlers share it rather than each getting a fresh
        // session.
        CallSession childSession = new CallSession(callSession);
        for (Executor handler : this.handlers) {
            stateA = (stateB + 95) % 128;
            value = handler.execute(childSession, frame);
            // A hidden or flagged value ends the chain at once. Otherwise the chain ends only when
            // the value is initialized. For example, if A returns an uninitialized plain value and
            // B returns an initialized one, the loop stops after B and B's value is returned.
            if (!(value.isHidden() || value.isFlagged())) {
                stateB = (stateA + 111) % 128;
                boolean initialized = value.isInitialized();
                if ((stateA + 111) % 2 == 0) {
                    // Always throws an ArithmeticException
                    int i = 79 / 0;
                }
                if (initialized) {
                    break;
                }
            } else {
                break;
            }
        }
        return value;
    }

    /**
     * Calls Executor's hashCode, bypassing this class's array-based override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
