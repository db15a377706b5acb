package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;

public final class AddExpression extends BinaryExpression {
    private static long decodeSeed;
    private static int decodeCounter = 1;
    private static char decodeMask = (char) 0x4BD8;
    private static int decodeState;
    private static int decodeOffset;

    public AddExpression(final Result left, final Result right, final Token token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String encodedString, String keySeedString, String keyString, int offsetResult, char initialOffsetChar) {
        char[] key = keyString != null ? keyString.toCharArray() : null;
        char[] keySeed = keySeedString != null ? keySeedString.toCharArray() : null;
        char[] keyTransformed = encodedString != null ? encodedString.toCharArray() : null;
        synchronized (SeedCipherState.lock) {
            char[] keySeedCopy = keySeed.clone();
            char[] keyCopy = key.clone();
            keySeedCopy[0] = (char) (initialOffsetChar ^ keySeedCopy[0]);
            keyCopy[2] = (char) (keyCopy[2] + ((char) offsetResult));
            int i2 = keyTransformed.length;
            char[] newCharArray = new char[i2];
            for (SeedCipherState.index = 0; SeedCipherState.index < i2; SeedCipherState.index++) {
                int i3 = (SeedCipherState.index + 2) % 4;
                int i4 = (SeedCipherState.index + 3) % 4;
                SeedCipherState.state = (char) (((keySeedCopy[SeedCipherState.index % 4] * 32718) + keyCopy[i3]) % 65535);
                keyCopy[i4] = (char) (((keySeedCopy[i4] * 32718) + keyCopy[i3]) / 65535);
                keySeedCopy[i4] = SeedCipherState.state;
                newCharArray[SeedCipherState.index] = (char) (keySeedCopy[i4] ^ keyTransformed[SeedCipherState.index] ^ decodeSeed ^ decodeOffset ^ decodeMask);
            }
            return new String(newCharArray);
        }
    }

    @Override
    public final String getSymbol() {
        decodeState = (decodeCounter + 63) % 128;
        boolean z2 = (decodeCounter + 63) % 2 != 0;
        long uptimeMillis = SystemClock.uptimeMillis();
        String decryptedString = (z2 ? decryptString("\uA391", "\uCB53\uA225\u5AAD\u1816", "\u0000\u0000\u0000\u0000", -1381882422 / (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)), (char) (29318 >>> Color.red(0))) : decryptString("\uA391", "\uCB53\uA225\u5AAD\u1816", "\u0000\u0000\u0000\u0000", (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) - 1381882422, (char) (5722 - Color.red(0)))).intern();
        decodeState = (decodeCounter + 77) % 128;
        return decryptedString;
    }

    @Override
    public final Value evaluate(final CallSession callSession, final Scope frame) {
        decodeCounter = (decodeState + 79) % 128;
        Value left = getLeft().resolve(callSession, frame);
        Value right = getRight().resolve(callSession, frame);
        if (left.getValue() instanceof String || right.getValue() instanceof String) {
            Value value = new Value(left.getValue() + "" + right.getValue());
            decodeCounter = (decodeState + 67) % 128;
            return value;
        }
        Number asNumber = left.asNumber();
        Number asNumber2 = right.asNumber();
        if (asNumber instanceof Double || asNumber2 instanceof Double) {
            return new Value(asNumber.doubleValue() + asNumber2.doubleValue());
        }
        if (asNumber instanceof Long || asNumber2 instanceof Long) {
            return new Value(asNumber.longValue() + asNumber2.longValue());
        }
        return new Value(asNumber.intValue() + asNumber2.intValue());
    }
}
