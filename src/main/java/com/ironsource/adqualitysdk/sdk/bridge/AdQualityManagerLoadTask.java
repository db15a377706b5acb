/*
 * Records the load outcome for one ad unit described by a ScriptBridge and decides how it starts.
 * doWork fetches the manager's result object for the bridge, sets a decoded flag true and stores
 * the result in the registered-ad-units map under the bridge key. It then branches on the bridge
 * version. A match with one decoded value, or a legacy key, queues a START callback. A version
 * accepted by AdQualityManager.compare defers the unit to the handler thread and the deferred
 * registry. Anything else marks the result false, queues ON_SKIP, reports an error and tells the
 * listener the network version is unsupported. handleFailure queues ON_TIMEOUT and reports the
 * throwable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONObject;

final class  AdQualityManagerLoadTask extends SafeTask {


    private static int counter=1;

    private static int rollingIndex = 0;


    /**
     * decryptChars reads charTable from startIndex for length characters. Each caller's startIndex
     * + length must stay within the table, or an ArrayIndexOutOfBoundsException follows.
     */
    private static char[] charTable = {};
    private static long cipherKey =2079977749415935922L;

    /**
     * Second choice in decryptWithKeys: when the byte flag is off and this one is on, the
     * characters of originalString are decoded.
     */
    private static boolean useReverseBytes = true;
    final AdQualityManager manager;
    final ScriptBridge status;
    final String key;
    /**
     * Used only as the prefix of the error report in the unsupported-version branch.
     */
    private String message;
    /**
     * Checked first in decryptWithKeys: when true, the bytes of secondaryString are decoded and
     * the other arguments are ignored.
     */
    private static boolean useReverseBytesFlag = true;
    /**
     * Subtracted from every character looked up in charSource.
     */
    private static int offset = 95;
    /**
     * Lookup table indexed by each source value, shifted by charCountLimit.
     */
    private static char[] charSource = {};


    AdQualityManagerLoadTask(AdQualityManager manager, ScriptBridge status, String key, String message) {
        this.manager = manager;
        this.status = status;
        this.key = key;
        this.message = message;
    }

    // Decodes an obfuscated string by reversed lookup into a character table.
    private static String decryptWithKeys(int charCountLimit, int[] keyArray, String originalString, String secondaryString){
        try {
            byte[] byteArray = secondaryString != null ? secondaryString.getBytes("") : null;

            char[] charArray = originalString != null ? originalString.toCharArray() : null;

            // Each branch reads its source from last to first, so output i uses input length-1-i.
            // The value is shifted by charCountLimit (added for bytes, subtracted for chars and
            // ints) to index charSource, and offset is then subtracted. For example, with
            // charCountLimit 126 and a last byte of 3, output[0] is charSource[129] - 95.
            synchronized (ReverseCipherState.lock) {
                 char[] sourceChars = charSource;
                 int operationOffset = offset;

                if (useReverseBytesFlag) {
                    ReverseCipherState.length = byteArray.length;
                    char[] decodedChars = new char[ReverseCipherState.length];
                    ReverseCipherState.index = 0;

                    while (ReverseCipherState.index < ReverseCipherState.length) {
                        int byteValue = byteArray[ReverseCipherState.length - 1 - ReverseCipherState.index];
                        decodedChars[ReverseCipherState.index] = (char) (sourceChars[byteValue + charCountLimit] - operationOffset);
                        ReverseCipherState.index++;
                    }

                    return new String(decodedChars);
                }

                if (useReverseBytes) {
                    ReverseCipherState.length = charArray.length;
                    char[] decodedChars = new char[ReverseCipherState.length];
                    ReverseCipherState.index = 0;

                    while (ReverseCipherState.index < ReverseCipherState.length) {
                        int charCode = charArray[ReverseCipherState.length - 1 - ReverseCipherState.index];
                        decodedChars[ReverseCipherState.index] = (char) (sourceChars[charCode - charCountLimit] - operationOffset);
                        ReverseCipherState.index++;
                    }

                    return new String(decodedChars);
                }

                ReverseCipherState.length = keyArray.length;
                char[] resultChars = new char[ReverseCipherState.length];
                ReverseCipherState.index = 0;

                while (ReverseCipherState.index < ReverseCipherState.length) {
                    int charCode = keyArray[ReverseCipherState.length - 1- ReverseCipherState.index];
                    resultChars[ReverseCipherState.index] = (char) (sourceChars[charCode-charCountLimit] - operationOffset);
                    ReverseCipherState.index++;
                }

                return new String(resultChars);

            }
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged through rethrow, so the
            // method needs no throws clause.
            throw rethrow(throwable);
        }

    }

    // Decodes an obfuscated string with a position-dependent XOR.
    private static String decryptChars(int startIndex,char xorKey,int length){
        
        // Output character i is charTable[startIndex + i] ^ (i * cipherKey) ^ xorKey, computed as
        // a long and truncated to 16 bits. The lock guards the shared DecoderState.index.
        synchronized (DecoderState.lock){
            char[] output = new char[length];
        DecoderState.index = 0;
            while (DecoderState.index < length) {
            char charValue = charTable[startIndex + DecoderState.index];
                                                        output[DecoderState.index] = (char) (charValue ^ DecoderState.index * cipherKey ^ xorKey);
                DecoderState.index++;
        }

        return new String(output);
        }

    }
    @Override
    public final void doWork() throws Exception {
        int next = counter + 41;
        rollingIndex = next % 128;
        // The same result object is flagged here, stored below, and then possibly changed again by
        // the branches and the final remove.
        JSONObject result = manager.getResultForAdUnit(status);

        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        result.put(decryptChars(Color.red(0), (char) View.resolveSizeAndState(0, 0, 0), (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 3).intern(), true);


        manager.getRegisteredAdUnits().put(status.getKey(), result);


        String currentStatus = status.getVersion();


        // Branch order matters. A unit that matches the decoded version never reaches the legacy
        // or compare checks, and compare is consulted only for non-legacy keys.
        if (decryptWithKeys(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern().equals(currentStatus)) {


            long uptimeMillis = SystemClock.uptimeMillis();
            Logger.log(decryptChars(2 - (ViewConfiguration.getTouchSlop() >> 8), (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), View.getDefaultSize(0, 0) + 16).intern(), status.getUnitId() + decryptChars(View.MeasureSpec.makeMeasureSpec(0, 0) + 18, (char) (43516 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), ImageFormat.getBitsPerPixel(0) + 23).intern());


            // Queued through TaskRunner rather than run inline, so the callback runs after doWork
            // returns or concurrently with it.
            TaskRunner.execute(new ModuleRegistry.AddCallbackTask(manager.getModuleRegistry(), key, ModuleRegistry.Module.Callback.START));


        } else if (manager.isLegacy(key)) {


            long uptimeMillis = SystemClock.uptimeMillis();
            Logger.log(decryptChars(View.resolveSizeAndState(0, 0, 0) + 2, (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1), 16 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), status.getUnitId() + decryptWithKeys((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, null, "").intern());



            TaskRunner.execute(new ModuleRegistry.AddCallbackTask(manager.getModuleRegistry(), key, ModuleRegistry.Module.Callback.START));


            // Only the legacy branch sets this second decoded field to true.
            result.put(decryptWithKeys(127-(ViewConfiguration.getFadingEdgeLength()>>16),null,null,"").intern(), true);


        } else if (AdQualityManager.compare(status, currentStatus)) {


            // This task goes to the manager's handler thread wrapped in PendingLoadTask, and the
            // bridge is also added to the deferred-for-SDK registry.
            manager.getHandlerThread().getHandler().post(new PendingLoadTask(this));


            manager.getDeferredForSdkRegistry().add(status);




            int step = rollingIndex + 33;
            counter = step % 128;

        } else {


            // Unsupported path: the flag is false, an ON_SKIP listener is queued, an error is
            // reported with message as prefix, and the listener receives the unit id and version
            // with AD_NETWORK_VERSION_NOT_SUPPORTED_YET.
            result.put(decryptWithKeys(127-(ViewConfiguration.getWindowTouchSlop()>>8),null,null,"").intern(), false);


            TaskRunner.execute(new ModuleRegistry.AddListenerTask(manager.getModuleRegistry(), key, ModuleRegistry.Module.Listener.ON_SKIP));


            ErrorReporter.report(decryptChars(2 - Color.blue(0), (char) View.MeasureSpec.getMode(0), (KeyEvent.getMaxKeyCode() >> 16) + 16).intern(), message + decryptChars(Color.blue(0) + 40, (char) (TextUtils.lastIndexOf("", '0') + 1), 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), null, true, true, true);


            manager.getListener().adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET, status.getUnitId() + decryptChars((android.os.Process.getThreadPriority(0) + 20 >> 6) + 59, (char) KeyEvent.getDeadChar(0, 0), 13 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern() + status.getVersion() + decryptChars(72 - (ViewConfiguration.getScrollBarSize() >> 8), (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 22766), (byte) KeyEvent.getModifierMetaStateMask() + 39).intern());


        }


        // Runs after every branch, removing one decoded key from the result.
        result.remove(decryptChars(Gravity.getAbsoluteGravity(0, 0), (char) (ViewConfiguration.getEdgeSlop() >> 16), 1 - ExpandableListView.getPackedPositionChild(0L)).intern());


    }




    @Override
    public final void handleFailure(Throwable throwable) {


        // Queues the ON_TIMEOUT listener for this task's key before reporting.
        TaskRunner.execute(new ModuleRegistry.AddListenerTask(manager.getModuleRegistry(), key, ModuleRegistry.Module.Listener.ON_TIMEOUT));


        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction(0, 0, 0) is 0, so the sign term is 0 and startIndex is 2. The same
        // holds for the length below, which becomes 16.
        int startIndex = 2 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        char xorKey = (char) TextUtils.getOffsetBefore("", 0);
        float lengthFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ErrorReporter.report(decryptChars(startIndex, xorKey, (lengthFraction > 0.0F ? 1 : lengthFraction == 0.0F ? 0 : -1) + 16).intern(), decryptChars(TextUtils.getOffsetBefore("", 0) + 110, (char) (-1 - MotionEvent.axisFromString("")), 29 - (KeyEvent.getMaxKeyCode() >> 16)).intern() + key, throwable, true, true, true);

        int next = rollingIndex + 107;
        counter = next % 128;

    }


    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
