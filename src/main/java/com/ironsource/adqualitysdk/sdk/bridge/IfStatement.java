/*
 * Runs a script if/else. The condition is resolved once and only the chosen branch executes, with
 * a fixed false Value when the condition fails and there is no else branch. equals and hashCode
 * compare the condition and both branches null-safely. toString builds the text from decoded
 * separator strings and picks a different separator before each branch depending on whether that
 * branch is a CompositeChain. sequenceState and sequenceIndex are static counters shared by all
 * instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class IfStatement extends Executor {
    /**
     * cipherKeyA to cipherKeyD are the four key chars decryptString mixes into every round, so
     * changing any of them changes every decoded string.
     */
    private static char cipherKeyA = (char) 0xFE96;
    /**
     * sequenceState and sequenceIndex are always written modulo 128, so both stay in 0 to 127.
     */
    private static int sequenceState = 1;
    private static char cipherKeyB = (char) 0xA8D0;
    private static int sequenceIndex;
    private static char cipherKeyC = (char) 0x98E2;
    private static char cipherKeyD = (char) 0xFA6B;
    private Result condition;
    private Executor thenBranch;
    /**
     * Optional; when it is null, a false condition yields Boolean.FALSE and toString adds no else
     * part.
     */
    private Executor elseBranch;

    /**
     * thenBranch runs when the condition is true and elseBranch when it
     * is false. elseBranch may be null.
     */
    public IfStatement(final Result condition, final Executor thenBranch, final Executor elseBranch) {
        this.condition = condition;
        this.thenBranch = thenBranch;
        this.elseBranch = elseBranch;
    }

    // Decodes an obfuscated string constant, two chars per block.
    private static String decryptString(String encodedString, int finalLength) {
        // A null encoded string leaves charArray null, and reading its length below throws
        // NullPointerException.
        char[] charArray = encodedString != null ? encodedString.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            // The output has the same length as the input, and each pair of encoded chars decodes
            // into the matching pair of output slots.
            char[] output = new char[charArray.length];
            // The loop steps by 2 and reads index + 1, so the encoded string must have an even
            // length. An odd length throws ArrayIndexOutOfBoundsException.
            for (CharDecodeState.index = 0; CharDecodeState.index < charArray.length; CharDecodeState.index += 2) {
                char[] pair = new char[2];
                pair[0] = charArray[CharDecodeState.index];
                pair[1] = charArray[CharDecodeState.index + 1];
                // There are 16 rounds. sum starts at 58224 and drops by 40503 each round in int
                // arithmetic, so the start value and step must match the encoded data.
                int sum = 58224;
                for (int i2 = 0; i2 < 16; i2++) {
                    // pair[1] is updated first, then pair[0] uses the new pair[1]. Swapping these
                    // two lines changes every decoded char.
                    pair[1] = (char) (pair[1] - ((sum + pair[0]) ^ ((((char) (pair[0] << 4)) + cipherKeyB) ^ (((char) (pair[0] >>> 5)) + cipherKeyA))));
                    // Each half update subtracts a mix of sum, the other half shifted left by 4
                    // and right by 5, and two key chars; the char casts cut all of it to 16 bits.
                    pair[0] = (char) (pair[0] - ((sum + pair[1]) ^ ((((char) (pair[1] << 4)) + cipherKeyD) ^ (((char) (pair[1] >>> 5)) + cipherKeyC))));
                    sum -= 40503;
                }
                // The decoded pair goes back at the same positions it was read from.
                output[CharDecodeState.index] = pair[0];
                output[CharDecodeState.index + 1] = pair[1];
            }
            // finalLength trims the output and must not exceed the encoded length.
            return new String(output, 0, finalLength);
        }
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class check comes before the cast below, so the cast can only run on a
        // IfStatement.
        int counter = sequenceIndex + 55;
        sequenceState = counter % 128;
        if (counter % 2 == 0) {
            Class<?> ownClass = getClass();
            Class<?> otherClass = obj.getClass();
            // Always throws on this branch.
            int trap = 70 / 0;
            if (ownClass != otherClass) {
                return false;
            }
        } else if (getClass() != obj.getClass()) {
            return false;
        }
        IfStatement other = (IfStatement) obj;
        // Fields are compared null-safely, so two null fields count as equal.
        if (this.condition != null ? !this.condition.equals(other.condition) : other.condition != null) {
            return false;
        }
        // thenBranch is compared the same way as condition: two nulls match, and one null against
        // a value does not.
        if (this.thenBranch == null) {
            if (other.thenBranch != null) {
                return false;
            }
        } else if (!this.thenBranch.equals(other.thenBranch)) {
            sequenceState = (sequenceIndex + 119) % 128;
            return false;
        }
        // The right operand is compared last. When it is non-null, its own equals gives the
        // result.
        if (this.elseBranch != null) {
            return this.elseBranch.equals(other.elseBranch);
        }
        if (other.elseBranch == null) {
            sequenceIndex = (sequenceState + 93) % 128;
            if (((sequenceState + 93) % 2) == 0) {
                return true;
            }
            // Always throws on this branch.
            int trap = 8 / 0;
            return true;
        }
        // Reached when this else branch is null but the other one's is not.
        return false;
    }

    @Override
    public final int hashCode() {
        int conditionHash;
        if (this.condition == null) {
            conditionHash = 0;
        } else {
            sequenceState = (sequenceIndex + 17) % 128;
            // Each part's hash is 0 when null, as in equals, so equal statements hash alike.
            conditionHash = this.condition.hashCode();
        }
        int thenHash;
        if (this.thenBranch == null) {
            sequenceState = (sequenceIndex + 37) % 128;
            thenHash = 0;
        } else {
            int counter = sequenceIndex + 105;
            sequenceState = counter % 128;
            thenHash = this.thenBranch.hashCode();
            if (counter % 2 == 0) {
                // Always throws on this branch.
                ((IfStatement) null).superHashCode();
            }
        }
        int elseHash = 0;
        if (this.elseBranch != null) {
            int counter = sequenceState + 111;
            sequenceIndex = counter % 128;
            elseHash = this.elseBranch.hashCode();
            if (counter % 2 != 0) {
                // Always throws on this branch.
                ((IfStatement) null).superHashCode();
            }
        }
        // Uses the 31-multiplier combination, with null fields adding 0 to match equals. All three
        // fields null gives a hash of 0.
        return (((conditionHash * 31) + thenHash) * 31) + elseHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String intern = decryptString("\u7E31\uAFB9\u55A0\uFF4A", 4 - TextUtils.getOffsetBefore("", 0)).intern();
        sb.append(intern);
        // A null condition is written as "null" by StringBuilder.
        sb.append(this.condition);
        String intern2 = decryptString("\uE800\u6911", (ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern();
        sb.append(intern2);
        // The separator before each operand depends on whether that operand is a CompositeChain.
        // The right side uses the same rule at both of its separators.
        if (!(this.thenBranch instanceof CompositeChain)) {
            // Keeps 1 char whenever View.resolveSize(0, 0) returns 0.
            sb.append(decryptString("\u5122\uC8D2", View.resolveSize(0, 0) + 1).intern());
            sequenceIndex = (sequenceState + 103) % 128;
        } else {
            sequenceState = (sequenceIndex + 43) % 128;
            float minVolume = AudioTrack.getMinVolume();
            // With a minimum volume of 0.0 the sign is 0, so the length is 1.
            sb.append(decryptString("\u7762\u4451", 1 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))).intern());
        }
        sb.append(this.thenBranch);
        // The right part is appended only when present, so a null right operand adds no trailing
        // text.
        if (this.elseBranch != null) {
            if (this.elseBranch instanceof CompositeChain) {
                sequenceIndex = (sequenceState + 59) % 128;
                // Color.argb(0, 0, 0, 0) is 0, so the length is 1, the same separator used before
                // a CompositeChain then branch.
                sb.append(decryptString("\u7762\u4451", 1 - Color.argb(0, 0, 0, 0)).intern());
            } else {
                sb.append(decryptString("\u5122\uC8D2", -TextUtils.indexOf("", '0')).intern());
            }
            sb.append(decryptString("\uA59C\u7A70\u666D\uDAE8", 5 + TextUtils.lastIndexOf("", '0')).intern());
            if (this.elseBranch instanceof CompositeChain) {
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, so the sign is 0 and one char is kept.
                sb.append(decryptString("\u7762\u4451", 1 + (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1))).intern());
            } else {
                sb.append(decryptString("\u5122\uC8D2", 1 + KeyEvent.getDeadChar(0, 0)).intern());
            }
            sb.append(this.elseBranch);
        }
        return sb.toString();
    }

    @Override
    public final Value execute(final CallSession callSession, final Scope frame) {
        // The condition is resolved exactly once, and only one branch is evaluated.
        boolean asBoolean = this.condition.resolve(callSession, frame).asBoolean();
        if (asBoolean) {
            // The then branch result is returned as is, flagged or hidden marks included, so an
            // enclosing ForLoop still sees them.
            Value result = this.thenBranch.execute(callSession, frame);
            sequenceState = (sequenceIndex + 53) % 128;
            if (((sequenceIndex + 53) % 2) != 0) {
                return result;
            }
            // Always throws on this branch.
            ((IfStatement) null).superHashCode();
            return result;
        } else if (this.elseBranch != null) {
            sequenceState = (sequenceIndex + 123) % 128;
            // The else branch result is likewise returned unchanged.
            return this.elseBranch.execute(callSession, frame);
        }
        // With a false condition and no right operand, the result is Boolean.FALSE, not a null
        // value.
        return new Value(Boolean.FALSE);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
