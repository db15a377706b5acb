/*
 * Implements logical negation as an expression node that wraps one operand. evaluate resolves the
 * operand in the given session and scope, reads it as a boolean and returns the inverse in a new
 * Value. toString puts a decoded prefix before the operand's own text. decode runs a 16-round
 * Feistel network over pairs of ints, keeping its state in the static XteaState fields under their
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class NegationExpression extends Result {
    private static int branchState = 1;
    private static int branchIndex;
    /**
     * Eighteen round keys: sixteen for the rounds and two for the final XOR of each half.
     */
    private static int[] subkeys = {-598481262, 1917533997, -415445147, 509313178, -2129594521, 1950200674, 1003824656, -1891787958, 709515292, -394055084, -1920094494, -1534831511, -1843222908, -1834127455, -251211845, -1082053058, -1825852175, -858013459};
    /**
     * The wrapped expression; the constructor stores it without checking for null.
     */
    private Result operand;

    public NegationExpression(Result exp, Token token) {
        super(token);
        this.operand = exp;
    }

    // Decodes an obfuscated string constant with a 16-round Feistel cipher over 32-bit halves.
    private static String decode(int[] blocks, int length) {
        String result;
        synchronized (XteaState.lock) {
            char[] block = new char[4];
            char[] output = new char[blocks.length << 1];
            // Cloned so that mix, which gets the keys on every block, leaves the static table
            // unchanged for later calls.
            int[] keys = (int[]) subkeys.clone();
            XteaState.index = 0;
            // Ints are read in pairs, so blocks needs an even length; each pair gives four chars.
            while (XteaState.index < blocks.length) {
                block[0] = (char) (blocks[XteaState.index] >> 16);
                block[1] = (char) blocks[XteaState.index];
                block[2] = (char) (blocks[XteaState.index + 1] >> 16);
                block[3] = (char) blocks[XteaState.index + 1];
                XteaState.left = (block[0] << 16) + block[1];
                XteaState.right = (block[2] << 16) + block[3];
                XteaState.mix(keys);
                for (int i = 0; i < 16; i++) {
                    XteaState.right = XteaState.round(XteaState.left ^= keys[i]) ^ XteaState.right;
                    int swap = XteaState.left;
                    XteaState.left = XteaState.right;
                    XteaState.right = swap;
                }
                // Undoes the swap from the last round before the closing key XORs.
                int swap = XteaState.left;
                XteaState.left = XteaState.right;
                XteaState.right = swap;
                XteaState.right = swap ^ keys[16];
                XteaState.left ^= keys[17];
                int decodedLeft = XteaState.left;
                int decodedRight = XteaState.right;
                block[0] = (char) (XteaState.left >>> 16);
                block[1] = (char) XteaState.left;
                block[2] = (char) (XteaState.right >>> 16);
                block[3] = (char) XteaState.right;
                XteaState.mix(keys);
                output[XteaState.index << 1] = block[0];
                output[(XteaState.index << 1) + 1] = block[1];
                output[(XteaState.index << 1) + 2] = block[2];
                output[(XteaState.index << 1) + 3] = block[3];
                XteaState.index += 2;
            }
            // Only the first length chars are kept, which drops padding from the last block.
            result = new String(output, 0, length);
        }
        return result;
    }

    @Override
    public final String toString() {
        String obj = new StringBuilder().append(decode(new int[]{-115981445, -885193487}, 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern()).append(this.operand).toString();
        int i = branchState + 45;
        branchIndex = i % 128;
        if ((i % 2 != 0 ? 62 : 65) != 62) {
            return obj;
        }
        try {
            ((NegationExpression) null).superHashCode();
            return obj;
        } catch (Throwable armor) {
            throw armor;
        }
    }

    @Override
    public final Value evaluate(CallSession session, Scope frame) {
        // A new Value is built on every call; the operand's result is never cached.
        return new Value(!this.operand.resolve(session, frame).asBoolean());
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
