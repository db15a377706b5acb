/*
 * Wraps a unit of work as a Runnable: run calls the subclass's doWork and hands any Throwable to
 * handleFailure, and anything handleFailure throws is swallowed, so run never propagates a
 * failure. handleFailure builds report and log messages by joining strings from decodeString with
 * the runtime class name, then passes them with the throwable to ErrorReporter and Logger. The
 * static counters decodeIndex and rotationIndex are advanced alternately, with run writing one and
 * handleFailure the other. decodeString serialises on DecodeState.lock because it steps the shared
 * DecodeState.index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class SafeTask implements Runnable {
    private static int decodeIndex = 1;
    private static int rotationIndex = 0;
    private static char[] decodeTable;

    @Override
    public final void run() {
        // Starting from rotationIndex 0, next is 51, so decodeIndex becomes 51 and the odd value
        // selects the plain doWork branch below.
        int next = rotationIndex + 51;
        decodeIndex = next % 128;
        boolean trap = next % 2 == 0;
        try {
            if (trap) {
                doWork();
                // Always throws here; the failure is passed to handleFailure
                int length = ((Object[]) null).length;
            } else {
                doWork();
            }
        } catch (Throwable throwable) {
            // This inner catch keeps a failing report or log call from escaping run.
            try {
                handleFailure(throwable);
            } catch (Throwable ignored) {
            }
        }
    }

    public abstract void doWork() throws Exception;

    public void handleFailure(Throwable throwable) {
        int[] decodeArgs = new int[]{};
        String msg = "";
        ErrorReporter.report(SafeTask.decodeString(decodeArgs, null, true).intern(), SafeTask.decodeString(decodeArgs, msg, true).intern() + this.getClass().getName(), SafeTask.decodeString(decodeArgs, msg, true).intern() + this.getClass().getName() + SafeTask.decodeString(decodeArgs, msg, true).intern(), throwable);
        Logger.log(SafeTask.decodeString(decodeArgs, null, true).intern(), SafeTask.decodeString(decodeArgs, msg, true).intern() + this.getClass().getName());
        Logger.logError(SafeTask.decodeString(decodeArgs, null, true).intern(), SafeTask.decodeString(decodeArgs, msg, true).intern(), throwable);
        // Feeds run's counter back into rotationIndex: after the trace above, 51 + 39 = 90, so the
        // next run computes 141, sets decodeIndex to 13 and, since 141 is odd, again takes the
        // plain branch.
        int next = decodeIndex + 39;
        rotationIndex = next % 128;
    }

    // Rebuilds an obfuscated string from a slice of the character table
    private static String decodeString(int[] decArgs, String str, boolean isHash) {
        try {
            byte[] deltaArray = str == null ? null : str.getBytes("");
            // DecodeState.index is a static loop counter shared by every caller, so decodes
            // running without this lock would overwrite each other's positions.
            synchronized (DecodeState.lock) {
                // decArgs holds offset, length, subtracted amount and rotation count, in that
                // order, and offset plus length must lie within decodeTable.
                int offset = decArgs[0];
                int textLength = decArgs[1];
                int blockSize = decArgs[2];
                int rotations = decArgs[3];

                char[] chars = new char[textLength];
                char[] decodedChars = SafeTask.decodeTable;
                System.arraycopy(decodedChars, offset, chars, 0, textLength);

                int firstMutation = 1;

                // Each char is doubled, plus one where the matching byte equals 1, minus the
                // previous result; for chars {3,5} and bytes {1,0} this gives 7 - 0 = 7, then 10 -
                // 7 = 3.
                if (deltaArray != null) {
                    char[] tempChars = new char[textLength];
                    char lastValue = 0;
                    DecodeState.index = 0;

                    while (DecodeState.index < textLength) {
                        if (deltaArray[DecodeState.index] == firstMutation) {
                            int combined = (chars[DecodeState.index] << 1) + 1;
                            tempChars[DecodeState.index] = (char)(combined - lastValue);
                        } else {
                            tempChars[DecodeState.index] = (char)((chars[DecodeState.index] << 1) - lastValue);
                        }
                        lastValue = tempChars[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = tempChars;
                }

                // Rotates left by rotations, which must not exceed textLength; with five chars
                // "abcde" and rotations 2 the result is "cdeab".
                if (rotations > 0) {
                    char[] copy = new char[textLength];
                    System.arraycopy(chars, 0, copy, 0, textLength);
                    int offsetCopy = textLength - rotations;
                    System.arraycopy(copy, 0, chars, offsetCopy, rotations);
                    System.arraycopy(copy, rotations, chars, 0, offsetCopy);
                }

                // Reverses the chars, last to first.
                if (isHash) {
                    char[] tempChars = new char[textLength];
                    DecodeState.index = 0;
                    while (DecodeState.index < textLength) {
                        tempChars[DecodeState.index] = chars[textLength - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    chars = tempChars;
                }

                // Subtracts decArgs[2], the same value as blockSize, from every char; zero or a
                // negative value skips this step.
                if (blockSize > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < textLength) {
                        chars[DecodeState.index] = (char)(chars[DecodeState.index] - decArgs[2]);
                        DecodeState.index++;
                    }
                }

                return new String(chars);
            }
        } catch (Throwable thrown) {
            // sneakyThrow's return type lets this read as a throw, so checked exceptions such as
            // those from getBytes leave without a throws clause.
            throw SafeTask.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        SafeTask.decodeTable = new char[]{};
    }
}
