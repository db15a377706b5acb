/*
 * Names a variable. The constructor stores the name as returned by Encoder.decode, and evaluate
 * looks that name up in the call session. Any failure is logged with this node's text and yields a
 * null Value. equals and hashCode compare only the stored name, and toString returns it. The
 * private decode helper builds text for the log message by reverse table lookup, and static flags
 * choose its input form.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

/**
 * A variable's name; evaluating it looks the variable up in the call session.
 */
public final class ValueResult extends Result {

    /**
     * decodeFromBytes is checked before decodeFromChars, so with both set as here the byte path is
     * taken and the char and int paths are not reached.
     */
    private static boolean decodeFromChars = true;
    private static int charShift = 26;
    private static boolean decodeFromBytes = true;
    /**
     * Lookup table for decode; each code plus or minus the offset must index inside it.
     */
    private static char[] decodeTable = {};
    private String value;

    public ValueResult(final String value, final Token token) {
        super(token);
        // The stored form is what Encoder.decode returns, and equality, hashing and the session
        // lookup all use that form rather than the raw argument.
        this.value = Encoder.decode(value);
    }

    // Decodes an obfuscated string by reverse lookup in decodeTable.
    private static java.lang.String decode(int offset, int[] codes, java.lang.String chars, java.lang.String bytes) {
        byte[] byteCodes = bytes == null ? null : bytes.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        char[] charCodes = chars == null ? null : chars.toCharArray();
        // CipherState holds the loop index and length as shared static state, so they are only
        // touched under its lock.
        synchronized (CipherState.lock) {
            char[] table = decodeTable;
            int shift = charShift;
            if (decodeFromBytes) {
                char[] decoded = new char[CipherState.length = byteCodes.length];
                CipherState.index = 0;
                while (CipherState.index < CipherState.length) {
                    // Input is read from the end, so output position i uses the code at
                    // length-1-i. For byte codes 3 and 5 with offset 0, the output is
                    // table[5]-shift followed by table[3]-shift. Bytes are signed, so ISO-8859-1
                    // characters above 127 give negative codes.
                    decoded[CipherState.index] = (char) (table[byteCodes[CipherState.length - 1 - CipherState.index] + offset] - shift);
                    CipherState.index++;
                }
                return new java.lang.String(decoded);
            }
            if (decodeFromChars) {
                char[] decoded = new char[CipherState.length = charCodes.length];
                CipherState.index = 0;
                while (CipherState.index < CipherState.length) {
                    // Unlike the byte path, which adds the offset, the char and int paths subtract
                    // it before indexing.
                    decoded[CipherState.index] = (char) (table[charCodes[CipherState.length - 1 - CipherState.index] - offset] - shift);
                    CipherState.index++;
                }
                return new java.lang.String(decoded);
            }
            char[] decoded = new char[CipherState.length = codes.length];
            CipherState.index = 0;
            while (CipherState.index < CipherState.length) {
                decoded[CipherState.index] = (char) (table[codes[CipherState.length - 1 - CipherState.index] - offset] - shift);
                CipherState.index++;
            }
            return new java.lang.String(decoded);
        }
    }

    /**
     * Default implement of Object.equals.
     * If both nodes are instances of same class and have same value, will return true.
     *
     * @param obj another Object.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        final ValueResult other = (ValueResult) obj;

        // Only the stored name is compared, so two nodes with different tokens but the same name
        // are equal.
        return value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public final java.lang.String toString() {
        return getValue();
    }

    /**
     * Looks the value up in the current session.
     *
     * @param session current call session.
     * @return resolved value.
     */
    @Override
    public final Value evaluate(final CallSession session, final Scope frame) {
        Value result;
        try {
            // Any exception thrown by the session lookup is caught, logged and turned into a null
            // Value.
            result = new Value(session.getVariable(getValue()));
        } catch (final Exception exp) {
            Logger.log(frame.getTag(), decode(ExpandableListView.getPackedPositionType(0L) + 127, null, null, "").intern() + this + describe(), exp);
            return new Value(null);
        }
        return result;
    }

    public final java.lang.String getValue() {
        return value;
    }
}
