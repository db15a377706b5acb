/*
 * Implements division for the expression evaluator. apply picks the arithmetic type from the two
 * operands. getSymbol produces the operator text at run time by feeding values from platform calls
 * into decode, which rebuilds a string from byteTable or shortTable. decode holds the
 * CharStreamState lock because it keeps its cursor, key and previous char in that class's static
 * fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class DivideOperation extends ArithmeticOperation {

    private static int secondaryCounter;

    private static int primaryCounter = 1;

    private static int charBase = -575158923;

    private static short[] shortTable;

    private static int lengthBase = 55;

    private static int indexBase = -395530943;

    private static byte[] byteTable = {-54};

    public DivideOperation(Result left, Result right, Token operator) {
        super(left, right, operator);
    }

    // Decodes an obfuscated string from the byte (or short) table, walking it backwards.
    private static String decode(int start, int length, int firstChar, byte key, short delta) {
        String result;
        synchronized (CharStreamState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int offset = lengthBase;
            // count is the requested length shifted by lengthBase. The sentinel value -1 means the
            // real length is stored instead in the table entry at indexBase + start.
            int count = length + offset;
            int lengthFromTable;
            if (count == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            // The length is then read from the table itself
            if (lengthFromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[indexBase + start] + offset);
                } else {
                    count = (short) (shortTable[indexBase + start] + offset);
                }
            }
            // A count of zero or less returns an empty string without touching either table.
            if (count > 0) {
                // Reading starts at the last entry of the segment and moves backwards, skipping
                // the length entry when one was read. Each later char is the previous char plus
                // the table value shifted by delta and xored with the key. Because each char
                // builds on the one before it, one wrong entry corrupts every char that follows.
                CharStreamState.position = start + count - 2 + indexBase + (lengthFromTable != 0 ? 1 : 0);
                CharStreamState.xorKey = key;
                CharStreamState.currentChar = (char) (firstChar + charBase);
                builder.append(CharStreamState.currentChar);
                CharStreamState.previousChar = CharStreamState.currentChar;
                CharStreamState.index = 1;
                while (CharStreamState.index < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[CharStreamState.position--];
                        CharStreamState.currentChar = (char) (CharStreamState.previousChar
                                + ((byte) (value + delta) ^ CharStreamState.xorKey));
                    } else {
                        short value = shortTable[CharStreamState.position--];
                        CharStreamState.currentChar = (char) (CharStreamState.previousChar
                                + ((short) (value + delta) ^ CharStreamState.xorKey));
                    }
                    builder.append(CharStreamState.currentChar);
                    CharStreamState.previousChar = CharStreamState.currentChar;
                    CharStreamState.index++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    @Override
    public final Number apply(Number firstOperand, Number secondOperand) {
        int next = primaryCounter + 31;
        secondaryCounter = next % 128;
        int parity = next % 2;
        // Type promotion: a Double on either side gives double division. Otherwise, a Long on
        // either side gives long division; otherwise both values are truncated to int. Example: 7
        // and 2 as Integers give 3, while 7.0 and 2 give 3.5. Integer and long division by zero
        // throw ArithmeticException, while the double path yields infinity or NaN instead.
        if (!(firstOperand instanceof Double) && !(secondOperand instanceof Double)) {
            if (!(firstOperand instanceof Long) && !(secondOperand instanceof Long)) {
                return Integer.valueOf(firstOperand.intValue() / secondOperand.intValue());
            }
            return Long.valueOf(firstOperand.longValue() / secondOperand.longValue());
        }
        Double valueOf = Double.valueOf(firstOperand.doubleValue() / secondOperand.doubleValue());
        int i2 = primaryCounter + 13;
        secondaryCounter = i2 % 128;
        int i3 = i2 % 2;
        return valueOf;
    }

    @Override
    public final String getSymbol() {
        int next = secondaryCounter + 93;
        primaryCounter = next % 128;
        int parity = next % 2;
        int start = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 395530943;
        int length = android.os.Process.getGidForName("") - 55;
        int firstChar = 575158970 - TextUtils.getOffsetAfter("", 0);
        byte key = (byte) (TextUtils.indexOf("", "") - 19);
        // The maximum volume is reduced to its sign (-1, 0 or 1) before 86 is subtracted to form
        // delta. The decoded result is interned.
        float maxVolume = AudioTrack.getMaxVolume();
        String intern = decode(start, length, firstChar, key,
                (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 86)).intern();
        int i4 = primaryCounter + 17;
        secondaryCounter = i4 % 128;
        int i5 = i4 % 2;
        return intern;
    }
}
