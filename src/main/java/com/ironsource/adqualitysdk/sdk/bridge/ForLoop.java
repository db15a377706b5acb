/*
 * Runs a script for loop and gives it value-based equality, hashing and a text form. execute
 * resolves setup once through executeStep, then cycles condition, body and step on one CallSession
 * and Scope until the condition is false or the body result is flagged or hidden. toString joins
 * the four parts with separator strings that decode unpacks from int arrays. stateA and stateB are
 * static counters shared by every instance and rewritten on nearly every call, so their values
 * depend on the order of calls across all loops.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.ViewConfiguration;

/**
 * A for loop: setup runs once, condition is checked before every pass, then body runs, and step
 * after each body pass that neither stops nor returns.
 */
public final class ForLoop extends Executor {
    // Obfuscation counters; some parities lead to a path that throws
    private static int stateA = 1;
    /**
     * Starts at 0, and every write takes a value modulo 128, so it stays in 0 to 127.
     */
    private static int stateB;
    // Placeholder for the 18-entry key table used by decode()
    private static int[] keyTable = new int[18];
    /**
     * The statement run on each pass; its Value result decides whether the loop stops, goes on or
     * hands that result up.
     */
    private Executor body;
    /**
     * Resolved once, before the first condition check; only its side effects on session or frame
     * matter.
     */
    private Result setup;
    private Result condition;
    /**
     * Resolved after each completed body pass, before the condition is checked again.
     */
    private Result step;

    /**
     * setup and step may be null because executeStep skips them. condition and body are
     * used without a null check in execute, so both must be set before execute is called.
     */
    public ForLoop(Result setup, Result condition, Result step, Executor body) {
        this.setup = setup;
        this.condition = condition;
        this.step = step;
        this.body = body;
    }

    /**
     * A null step gives an empty Value rather than resolving, which is what makes setup and step
     * optional.
     */
    private static Value executeStep(Result step, CallSession session, Scope frame) {
        stateA = (stateB + 115) % 128;
        if (step == null) {
            return new Value(null);
        }
        stateB = (stateA + 85) % 128;
        // A non-null part is resolved in the caller's session and frame, so what it changes there
        // is seen by the condition and the body.
        return step.resolve(session, frame);
    }

    /**
     * Reads data two ints at a time as one 64-bit block of four 16-bit chars and writes four chars
     * back per block. data.length must be even, since index + 1 is read. length must not exceed 2
     * * data.length. The XteaState lock is held because index, left and right are shared static
     * fields.
     */
    private static String decode(int[] data, int length) {
        String str;
        synchronized (XteaState.lock) {
            char[] block = new char[4];
            // Two chars per input int, so there is room for every block; for example 4 ints give 8
            // chars.
            char[] output = new char[(data.length << 1)];
            // Works on a copy so whatever transform does to the keys leaves keyTable itself
            // unchanged between calls.
            int[] keys = (int[]) keyTable.clone();
            XteaState.index = 0;
            // Each pass takes two ints, at index and index + 1, as one block.
            while (XteaState.index < data.length) {
                block[0] = (char) (data[XteaState.index] >> 16);
                block[1] = (char) data[XteaState.index];
                block[2] = (char) (data[XteaState.index + 1] >> 16);
                block[3] = (char) data[XteaState.index + 1];
                // Rebuilds the first int from its two 16-bit halves, so left and right are the
                // block's two 32-bit halves.
                XteaState.left = (block[0] << 16) + block[1];
                XteaState.right = (block[2] << 16) + block[3];
                // transform gets the same keys copy before and after each block, so whatever it
                // changes in keys carries into the next block.
                XteaState.transform(keys);
                // Sixteen rounds use keys 0 to 15. Keys 16 and 17 are applied after the loop, so
                // all 18 table entries are used.
                for (int round = 0; round < 16; round++) {
                    // Each round mixes one key into left, feeds left through round into right,
                    // then swaps the halves.
                    XteaState.left ^= keys[round];
                    XteaState.right = XteaState.round(XteaState.left) ^ XteaState.right;
                    int swap = XteaState.left;
                    XteaState.left = XteaState.right;
                    XteaState.right = swap;
                }
                // Cancels the swap from the last round so the halves come out in the right order.
                int swap = XteaState.left;
                XteaState.left = XteaState.right;
                XteaState.right = swap;
                XteaState.right ^= keys[16];
                XteaState.left ^= keys[17];
                int left = XteaState.left;
                int right = XteaState.right;
                block[0] = (char) (XteaState.left >>> 16);
                block[1] = (char) XteaState.left;
                block[2] = (char) (XteaState.right >>> 16);
                block[3] = (char) XteaState.right;
                XteaState.transform(keys);
                // Block i fills output[2i] to output[2i + 3]. For example, index 2 writes
                // output[4] to output[7].
                output[XteaState.index << 1] = block[0];
                output[(XteaState.index << 1) + 1] = block[1];
                output[(XteaState.index << 1) + 2] = block[2];
                output[(XteaState.index << 1) + 3] = block[3];
                // Moves on by two ints, matching the two read at the top of the pass.
                XteaState.index += 2;
            }
            // Only the first length chars are kept. For example, 4 ints give 8 chars, and length 5
            // keeps 5 of them.
            str = new String(output, 0, length);
        }
        return str;
    }

    @Override
    public final boolean equals(Object object) {
        stateB = (stateA + 13) % 128;
        // Identity settles equality before any part is compared.
        if (this == object) {
            return true;
        }
        if (object != null) {
            stateA = (stateB + 121) % 128;
            if ((stateB + 121) % 2 == 0) {
                // Always throws a NullPointerException
                ((ForLoop) null).superHashCode();
            }
            // Needs an exact class match, so an object of any other class is never equal, even
            // with matching parts.
            if (getClass() != object.getClass()) {
                return false;
            }
            ForLoop other = (ForLoop) object;
            // Each part is compared null-safely: two nulls match, while one null and one value do
            // not.
            if (this.setup != null ? !this.setup.equals(other.setup) : other.setup != null) {
                return false;
            }
            if (this.condition != null) {
                stateA = (stateB + 27) % 128;
                boolean conditionEqual = this.condition.equals(other.condition);
                if ((stateB + 27) % 2 == 0) {
                    // Always throws a NullPointerException
                    ((ForLoop) null).superHashCode();
                }
                if (!conditionEqual) {
                    return false;
                }
            } else if (other.condition != null) {
                return false;
            }
            if (this.step != null ? !this.step.equals(other.step) : other.step != null) {
                return false;
            }
            // body is compared last, and when it is non-null its equals gives the result directly.
            if (this.body != null) {
                stateA = (stateB + 47) % 128;
                return this.body.equals(other.body);
            }
            // Both bodies null, with every earlier part matching, makes the loops equal.
            if (other.body == null) {
                return true;
            }
        }
        // Reached for a null argument, or when this body is null but the other one's is not.
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Each part gives its own hashCode, or 0 when null, in line with the null-safe checks in
        // equals, so equal loops hash alike.
        if (this.setup != null) {
            stateB = (stateA + 67) % 128;
            hashCode = this.setup.hashCode();
        } else {
            hashCode = 0;
        }
        int conditionHash;
        if (this.condition == null) {
            stateA = (stateB + 7) % 128;
            conditionHash = 0;
        } else {
            stateA = (stateB + 19) % 128;
            conditionHash = this.condition.hashCode();
            if ((stateB + 19) % 2 == 0) {
                // Always throws a NullPointerException
                int length = ((Object[]) null).length;
            }
        }
        int stepHash;
        if (this.step == null) {
            stepHash = 0;
        } else {
            stateB = (stateA + 79) % 128;
            stepHash = this.step.hashCode();
            if ((stateA + 79) % 2 != 0) {
                // Always throws an ArithmeticException
                int i = 41 / 0;
            }
        }
        // Null parts count as 0, and int overflow wraps. For example, hashes 1, 2, 3 and 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        int i2 = (((hashCode * 31) + conditionHash) * 31 + stepHash) * 31;
        Executor executor = this.body;
        int bodyHash = 0;
        if (executor != null) {
            stateA = (stateB + 15) % 128;
            bodyHash = executor.hashCode();
            if ((stateB + 15) % 2 == 0) {
                // Always throws an ArithmeticException
                int i3 = 79 / 0;
            }
        }
        // body is added last with no further multiply, which completes the same 31-based chain
        // used for setup, condition and step.
        return i2 + bodyHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Decoded separators go before and between the four parts. condition and body are
        // appended even when null, and StringBuilder writes them as "null".
        stringBuilder.append(decode(new int[]{-1848367552, 1315742820, -1291358064, -1251996723}, 5 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
        // A null setup adds nothing, so only the separators appear before the condition.
        if (this.setup != null) {
            stateB = (stateA + 19) % 128;
            stringBuilder.append(this.setup);
            stateB = (stateA + 53) % 128;
        }
        float minVolume = AudioTrack.getMinVolume();
        // The length is the sign of the minimum volume plus 2; a minimum volume of 0.0 gives 2.
        stringBuilder.append(decode(new int[]{-1593071751, -2141650856}, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2).intern());
        stringBuilder.append(this.condition);
        // Decodes the same ints as the previous separator. Any fling velocity below 65536 shifts
        // to 0, which also gives length 2, so both separators come out the same.
        stringBuilder.append(decode(new int[]{-1593071751, -2141650856}, 2 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern());
        if (this.step != null) {
            stateA = (stateB + 103) % 128;
            stringBuilder.append(this.step);
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        // The length is 3 minus the sign of the uptime, so a positive uptime gives 2.
        stringBuilder.append(decode(new int[]{-827465748, -1185988426}, 3 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern());
        stringBuilder.append(this.body);
        return stringBuilder.toString();
    }

    @Override
    public final Value execute(CallSession session, Scope frame) {
        stateB = (stateA + 93) % 128;
        // The setup result is discarded. Only its effect on session or frame carries over.
        executeStep(this.setup, session, frame);
        // The condition is resolved again before every pass. If it is false at the start, the body
        // never runs and an empty Value is returned.
        while (this.condition.resolve(session, frame).asBoolean()) {
            stateA = (stateB + 5) % 128;
            // The body shares the loop's session and frame, so its changes are seen by the step
            // and the next condition check.
            Value result = this.body.execute(session, frame);
            // A flagged body result ends the loop with an empty Value, not the flagged one.
            if (result.isFlagged()) {
                return new Value(null);
            }
            // A hidden body result leaves the loop and is passed up unchanged, without running the
            // step.
            if (result.isHidden()) {
                stateB = (stateA + 53) % 128;
                if ((stateA + 53) % 2 != 0) {
                    // Always throws a NullPointerException
                    ((ForLoop) null).superHashCode();
                }
                return result;
            }
            // Runs only after a body result that is neither flagged nor hidden; a null step does
            // nothing.
            executeStep(this.step, session, frame);
            stateA = (stateB + 63) % 128;
        }
        // Reached only when the condition resolves false.
        return new Value(null);
    }

    /**
     * Calls Executor's hashCode, bypassing the override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
