/*
 * Represents a two-operand node. It keeps the left and right operand results plus the source
 * token, and leaves the operator text to subclasses through getSymbol. equals and hashCode compare
 * the exact class and both operands, so two different operator subclasses over the same operands
 * never match. toString joins the left operand, the symbol and the right operand with text from
 * the private decode helper. That helper transforms a slice of a static character array under a
 * lock shared through DecodeState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * 2 values that operated by a symbol.
 */
public abstract class BinaryExpression extends Result {
    /**
     * Source characters for decode; each start and length passed in must select a slice inside
     * this array, or arraycopy throws.
     */
    private static char[] encodedChars = {'\u0010'};
    private Result left;
    private Result right;

    public BinaryExpression(final Result left, final Result right, final Token token) {
        super(token);
        this.left = left;
        this.right = right;
    }

    // Decodes an obfuscated string from encodedChars.
    private static java.lang.String decode(int[] params, java.lang.String flags, boolean reverse) {
        byte[] flagBytes = flags == null ? null : flags.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        // DecodeState.index is static shared state, so all steps run under its lock; params must
        // hold start, length, shift and rotation in that order.
        synchronized (DecodeState.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(encodedChars, start, chars, 0, length);
            if (flagBytes != null) {
                char[] decoded = new char[length];
                DecodeState.index = 0;
                char previous = '\0';
                while (DecodeState.index < length) {
                    if (flagBytes[DecodeState.index] == 1) {
                        // Each output character is twice the stored one minus the previous output
                        // character, plus one where the flag byte is 1, so every character depends
                        // on the one before it; flags must supply at least length bytes.
                        decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                    } else {
                        decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                    }
                    previous = decoded[DecodeState.index];
                    DecodeState.index++;
                }
                chars = decoded;
            }
            // This is a left rotation by rotation places: with length 4 and rotation 1, offset is
            // 3 and abcd becomes bcda, because the first character moves to the end.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int offset = length - rotation;
                System.arraycopy(copy, 0, chars, offset, rotation);
                System.arraycopy(copy, rotation, chars, 0, offset);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                    DecodeState.index++;
                }
                chars = reversed;
            }
            // Subtraction
            if (shift > 0) {
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    // The shift is removed last, after flag chaining, rotation and reversal, so
                    // reordering these steps changes the output.
                    chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                    DecodeState.index++;
                }
            }
            return new java.lang.String(chars);
        }
    }

    /**
     * Default implement of Object.equals.
     * If both nodes are instances of same class and have same child nodes, will return true.
     *
     * @param obj another Object.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        final BinaryExpression other = (BinaryExpression) obj;

        // Children are compared null-safely, so two null left operands count as equal and a null
        // on only one side does not.
        if (this.left != null ? !this.left.equals(other.left) : other.left != null)
            return false;
        if (this.right != null) {
            if (!this.right.equals(other.right))
                return false;
        } else if (other.right != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the operand hashes as 31 times left plus right, so swapping the operands
        // normally changes the hash, which matches the order-sensitive equals.
        int result = this.left != null ? this.left.hashCode() : 0;
        return 31 * result + (this.right != null ? this.right.hashCode() : 0);
    }

    @Override
    public java.lang.String toString() {
        return new StringBuilder().append(left).append(decode(new int[]{}, "", false).intern()).append(getSymbol())
                .append(decode(new int[]{}, "", false).intern()).append(right).toString();
    }

    public abstract java.lang.String getSymbol();

    public final Result getRight() {
        return right;
    }

    public final Result getLeft() {
        return left;
    }
}
