/*
 * Handles an ad unit whose SDK needs a newer version of this library, on behalf of the
 * AdUnitLoadTask it wraps. doWork returns early when the operations-failures map already holds the
 * unit's key. Otherwise it queues ON_LOAD, sets a decoded flag false in the unit's result, and
 * stores that result in the registered-ad-units map. It then records the module name as the
 * failure, notifies the listener with AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK and reports an
 * error. decodeString builds each message from a slice of the static charTable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONException;
import org.json.JSONObject;

final class AdUnitFailureTask extends SafeTask {


    private static int counter=1;


    /**
     * Supplies the manager and adUnit, which are package-visible fields of AdUnitLoadTask.
     */
    private AdUnitLoadTask outer;

    private static int rollingIndex = 0;


    private static char[] charTable = {};

    AdUnitFailureTask(AdUnitLoadTask outer) {
        this.outer = outer;
    }

    // Decodes an obfuscated string from a slice of the character table.
    private static String decodeString(int[] keyTable, String str, boolean shouldReverse) {
        try {
            byte[] byteKeys = str != null ? str.getBytes("") : null;

            // keyTable holds the start, length, subtrahend and rotation. The steps run in this
            // order: copy the slice, optionally rebuild from byte keys, rotate, optionally
            // reverse, then subtract.
            synchronized (DecodeState.lock) {

                final int index = keyTable[0];
                final int tableSize = keyTable[1];
                final int midPoint = keyTable[2];
                final int firstPart = keyTable[3];
                final char[] _charTable = charTable;

                char[] result = new char[tableSize];
                System.arraycopy(_charTable, index, result, 0, tableSize);


                if (byteKeys != null) {
                    char[] resultBuffer = new char[tableSize];
                    DecodeState.index = 0;
                    char prevChar = 0;
                    while (DecodeState.index < tableSize) {
                        int key = byteKeys[DecodeState.index];
                        if (key == 1) {
                            // Each character is doubled, plus 1 when its byte key is 1, minus the
                            // previous output character. For example, 0x30 with key 1 and previous
                            // 0 gives 97.
                            resultBuffer[DecodeState.index] = (char) ((result[DecodeState.index] << 1) + 1 - prevChar);
                        } else {
                            resultBuffer[DecodeState.index] = (char) ((result[DecodeState.index] << 1) - prevChar);
                        }
                        prevChar = resultBuffer[DecodeState.index];
                        DecodeState.index++;
                    }
                    result = resultBuffer;
                }


                // Rotates left by firstPart. With tableSize 5 and firstPart 2, "abcde" becomes
                // "cdeab".
                if (firstPart > 0) {
                    char[] bufferCopy = new char[tableSize];
                    System.arraycopy(result, 0, bufferCopy, 0, tableSize);
                    int secondPartLength = tableSize - firstPart;
                    System.arraycopy(bufferCopy, 0, result, secondPartLength, firstPart);
                    System.arraycopy(bufferCopy, firstPart, result, 0, secondPartLength);
                }


                if (shouldReverse) {
                    char[] reversed = new char[tableSize];
                    DecodeState.index = 0;
                    while (DecodeState.index < tableSize) {
                        reversed[DecodeState.index] = result[tableSize - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    result = reversed;
                }


                // midPoint is keyTable[2], so the value that gates the subtraction is the same
                // value subtracted.
                if (midPoint > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < tableSize) {
                        result[DecodeState.index] = (char) (result[DecodeState.index] - keyTable[2]);
                        DecodeState.index++;
                    }
                }

                return new String(result);

            }
        } catch (Throwable throwable) {
            // Checked failures escape unchanged through rethrow.
            throw rethrow(throwable);
        }

    }

    @Override
    public final void doWork() {


        int next = counter + 39;
        rollingIndex = next % 128;

        // Both parity paths make the same early-return check on the failure map and step the
        // counter.
        if (next % 2 != 0) {
            boolean containsKey = outer.manager.getOperationsFailures().containsKey(outer.adUnit.getKey());
            ((AdUnitFailureTask) null).hashCode();
            if (containsKey) {
                int step = rollingIndex + 81;
                counter = step % 128;
                return;
            }
        } else if (outer.manager.getOperationsFailures().containsKey(outer.adUnit.getKey())) {
            int step = rollingIndex + 81;
            counter = step % 128;
            return;
        }


        // Queued asynchronously, before the result and failure-map updates below.
        TaskRunner.execute(new ModuleRegistry.AddListenerTask(outer.manager.getModuleRegistry(), outer.adUnit.getKey(), ModuleRegistry.Module.Listener.ON_LOAD));


        final JSONObject result = outer.manager.getResultForAdUnit(outer.adUnit);

        try {
            result.put(decodeString(new int[]{},"",false).intern(), false);
        } catch (JSONException ignored) {
        }


        outer.manager.getRegisteredAdUnits().put(outer.adUnit.getKey(), result);


        final String networkName = outer.manager.getModuleRegistry().getModuleName(outer.adUnit.getKey());


        // After this put, later runs for the same key return early at the containsKey check.
        outer.manager
                .getOperationsFailures()
                .put(outer.adUnit.getKey(),
                        networkName);


        // The message joins unit id, version and provider, each followed by decoded text.
        outer.manager.getListener().adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,

                outer.adUnit.getUnitId() + decodeString(new int[]{},"",true).intern() +
                        outer.adUnit.getVersion() + decodeString(new int[]{},"",true).intern() +
                        outer.adUnit.getProvider() + decodeString(new int[]{},"",true).intern()

        );


        // Reported with the module name and no throwable.
        ErrorReporter.report(decodeString(new int[]{},"",true).intern(),
                networkName,
                null,
                true, true, true);


        int step = rollingIndex + 81;
        counter = step % 128;

    }


    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
