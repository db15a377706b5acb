/*
 * Adapts a single Result into an Executor. execute delegates to the Result's resolve, using the
 * caller's session and scope as given, and returns a Value holding null when nothing is wrapped.
 * Equality and hashing delegate to the wrapped Result. toString appends a decoded fragment to the
 * Result's text, or returns that fragment alone when the Result is null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public class WrapperChain extends Executor {
    private static long keyMask = 8110956788394885432L;
    // Obfuscation counters; some parities lead to a path that throws
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * May be null, and every method handles that case.
     */
    private Result wrapped;

    public WrapperChain(Result result) {
        this.wrapped = result;
    }

    /**
     * Same scheme as the other chain classes: each char is XORed with index times key and with the
     * low bits of keyMask, kept to 16 bits. It holds StringHelper.lock because the index and key
     * fields are shared statics. str must be non-null.
     */
    private static String decode(String str, int key) {
        char[] charArray = str == null ? null : str.toCharArray();
        synchronized (StringHelper.lock) {
            StringHelper.key = key;
            char[] output = new char[charArray.length];
            StringHelper.index = 0;
            while (StringHelper.index < charArray.length) {
                output[StringHelper.index] = (char) ((int) (((long) (((char) (charArray[StringHelper.index] ^ (StringHelper.index * StringHelper.key))) ^ ((int) keyMask))) & 65535L));
                StringHelper.index++;
            }
            str = new String(output);
        }
        return str;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            stateA = (stateB + 45) % 128;
            if ((stateB + 45) % 2 != 0) {
                // Always throws a NullPointerException
                ((WrapperChain) null).superHashCode();
            }
            if (getClass() == object.getClass()) {
                WrapperChain wrapperChain = (WrapperChain) object;
                Result result = this.wrapped;
                if (result != null) {
                    return result.equals(wrapperChain.wrapped);
                }
                if (wrapperChain.wrapped == null) {
                    stateA = (stateB + 25) % 128;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Result result = this.wrapped;
        if (result != null) {
            stateB = (stateA + 83) % 128;
            int hashCode = result.hashCode();
            if ((stateA + 83) % 2 == 0) {
                // Always throws a NullPointerException
                ((WrapperChain) null).superHashCode();
            }
            stateA = (stateB + 89) % 128;
            if ((stateB + 89) % 2 != 0) {
                // Always throws a NullPointerException
                int length = ((Object[]) null).length;
            }
            return hashCode;
        }
        stateB = (stateA + 101) % 128;
        return 0;
    }

    @Override
    public String toString() {
        stateA = (stateB + 45) % 128;
        if ((stateB + 45) % 2 != 0) {
            // Always throws a NullPointerException
            ((WrapperChain) null).superHashCode();
        }
        if (this.wrapped == null) {
            return decode("\u0103", 6637 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        }
        String stringBuilder = new StringBuilder().append(this.wrapped).append(decode("\u0103", 6637 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern()).toString();
        stateB = (stateA + 65) % 128;
        if ((stateA + 65) % 2 == 0) {
            // Always throws an ArithmeticException
            int i = 52 / 0;
        }
        return stringBuilder;
    }

    /**
     * Package-level read access to the wrapped Result, which may be null.
     */
    final Result getWrapped() {
        stateB = (stateA + 41) % 128;
        Result result = this.wrapped;
        stateA = (stateB + 123) % 128;
        if ((stateB + 123) % 2 != 0) {
            // Always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return result;
    }

    @Override
    public Value execute(CallSession callSession, Scope frame) {
        stateB = (stateA + 105) % 128;
        if ((stateA + 105) % 2 == 0) {
            // Always throws an ArithmeticException
            int i = 67 / 0;
        }
        if (this.wrapped == null) {
            return new Value(null);
        }
        stateB = (stateA + 119) % 128;
        // Passes the caller's session directly, not a derived child session as CompositeChain and
        // ExceptionChain do.
        Value resolve = this.wrapped.resolve(callSession, frame);
        if ((stateA + 119) % 2 == 0) {
            // Always throws an ArithmeticException
            int i2 = 88 / 0;
        }
        stateA = (stateB + 53) % 128;
        return resolve;
    }

    /**
     * Calls Executor's hashCode, bypassing this class's override, which delegates to the wrapped
     * Result.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
