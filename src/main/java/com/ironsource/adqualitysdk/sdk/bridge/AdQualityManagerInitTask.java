/*
 * Runs one manager initialization as a task and routes any failure. doWork logs decoded text
 * followed by the stored name, then calls manager.init with the context, key, name and list
 * captured by the constructor. If init throws, three things happen in order: an ON_FAILURE
 * listener task is queued when a module registry exists, the wrapped error text is stored in the
 * manager's operations-failures map under the key, and the throwable is reported. The static
 * counter and rollingIndex fields are shared by all instances and are only ever assigned values
 * modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.List;

final class  AdQualityManagerInitTask extends SafeTask {


    private static int rollingIndex = 0;
    private static int counter=1;
    private AdQualityManager manager;
    private String name;

    /**
     * XOR constant applied to every decoded character. Changing it changes all text this class
     * decodes.
     */
    private static long cipherKey = -3031775882699756136L;

    private Context context;
    private String key;
    private List list;

    AdQualityManagerInitTask(AdQualityManager manager, String name, Context context, String key, List list) {
        this.manager = manager;
        this.name = name;
        this.context = context;
        this.key = key;
        this.list = list;
    }

    // Decodes an obfuscated string with a position-dependent XOR.
    private static String decryptString(String encrypted, int padding) {
        char[] encryptedChars = encrypted != null ? encrypted.toCharArray() : null;

        // The key and loop index live in shared CipherState3 fields, so the lock stops concurrent
        // decodes from overwriting each other's position. Character i becomes c ^ (i * padding) ^
        // cipherKey, truncated to 16 bits. At i = 0 the product is 0, so only cipherKey's low bits
        // apply.
        synchronized (CipherState3.lock) {
            CipherState3.key = padding;
            char[] result = new char[encryptedChars.length];
            CipherState3.index = 0;

            while (CipherState3.index < encryptedChars.length) {
                int charCode = encryptedChars[CipherState3.index];
                result[CipherState3.index] = (char) (charCode ^ CipherState3.index * CipherState3.key ^ cipherKey);
                CipherState3.index++;
            }

            return new String(result);
        }
    }

    @Override
    public final void doWork() {
        String tag = decryptString("", (ViewConfiguration.getTouchSlop() >> 8) + 10223).intern();
        Logger.log(tag, decryptString("", Color.red(0) + 57881).intern() + name);
        try {

            // The argument order differs from the constructor: context, key, name, list.
            manager.init(context, key, name, list);
        } catch (Throwable throwable) {
            // Only the listener task depends on the registry existing. The failure-map write and
            // the report below run for every throwable.
            if (manager.getModuleRegistry() != null) {

                TaskRunner.execute(new ModuleRegistry.AddListenerTask(manager.getModuleRegistry(), name, ModuleRegistry.Module.Listener.ON_FAILURE));
                int next = counter + 67;
                rollingIndex = next % 128;

            }

            // Keyed by the init key in the same map that the other tasks check with containsKey.
            manager.getOperationsFailures().put(key, ErrorReporter.wrap(throwable).toString());
            ErrorReporter.report(decryptString("",10223-KeyEvent.normalizeMetaState(0)).intern(), decryptString("",Drawable.resolveOpacity(0, 0)+2699).intern() + name, throwable, true, true, true);
            // Returning here skips the counter step at the end of the method.
            return;
        }
        int next = rollingIndex + 47;
        counter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        ((AdQualityManagerInitTask) null).hashCode();
    }


}
