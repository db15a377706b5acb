/*
 * Receives the result callback registered by AdQualitySetupTask. onResult refreshes the manager's
 * context from AppContext again, logs a decoded tag and message, and calls notifyAllInitialize on
 * the manager. It steps the shared counters modulo 128 before and after. decryptChars XORs slices
 * of the static charTable with the position times cipherKey and a per-call key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class SetupResultListener implements ResultListener {


    private static int counter=0;
    private static int rollingIndex = 1;

    private static char[] charTable = {};

    private static long cipherKey = 8663388238287612434L;

    private AdQualitySetupTask outer;

    SetupResultListener(AdQualitySetupTask outer) {
        this.outer = outer;
    }

    // Decodes an obfuscated string with a position-dependent XOR.
    private static String decryptChars(int index,char xorKey,int length) {

        synchronized (DecoderState.lock) {
            char[] output = new char[length];
            DecoderState.index = 0;
            while (DecoderState.index < length) {
                char encChar = charTable[DecoderState.index + index];
                // The product is computed as a long and both XORs are applied before truncation,
                // so only the low 16 bits of i * cipherKey affect the character.
                long decryptedChar = encChar ^ (DecoderState.index * cipherKey);
                output[DecoderState.index] = (char) (decryptedChar ^ xorKey);
                DecoderState.index++;
            }

            return new String(output);
        }

    }

    @Override
    public final void onResult() {
        int next = counter + 77;
        rollingIndex = next % 128;
        // This second refresh happens before waiting callers are notified, after the one in
        // AdQualitySetupTask.doWork.
        outer.manager.updateContext(AppContext.getInstance().getContext());
        float value = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0, so the sign term makes the tag's start index 0.
        Logger.log(decryptChars(value > 0.0F ? 1 : value == 0.0F ? 0 : -1, (char) (16752 - Gravity.getAbsoluteGravity(0, 0)), (byte) KeyEvent.getModifierMetaStateMask() + 17).intern(), decryptChars(15 - TextUtils.lastIndexOf("", '0', 0), (char) (ExpandableListView.getPackedPositionType(0L) + 38187), 32 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
        outer.manager.notifyAllInitialize();
        int step = rollingIndex + 67;
        counter = step % 128;
    }
}
