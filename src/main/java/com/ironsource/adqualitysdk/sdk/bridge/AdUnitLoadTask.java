/*
 * Starts quality tracking for one ad unit of a provider. doWork skips null units and providers
 * already in the manager's initialization-operations set, then queues a SetAdUnitTask on the
 * module registry. A supported unit is logged and its adapter started. While SdkState is disabled,
 * manager.initAd runs and the provider is added to the operations set unless the unit's key is
 * legacy. An unsupported unit hands this task to an AdUnitFailureTask, which reads the
 * package-visible manager and adUnit fields. decryptBlock turns packed int pairs into text with a
 * 16-round loop over a copy of keyTable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ExpandableListView;

final class AdUnitLoadTask extends SafeTask {


    private static int rollingIndex = 0;

    private static int counter=1;


    /**
     * decryptBlock works on a clone, so whatever expandKey does to the schedule stays within one
     * call.
     */
    private static int[] keyTable = {};
    final AdUnitInfo adUnit;

    private AdProvider provider;
    private String name;
    private boolean flag;

    final AdQualityManager manager;
    private String suffix;
    private Adapter adapter;
    private Context context;

    AdUnitLoadTask(final AdQualityManager manager, final AdUnitInfo adUnit, final AdProvider provider,

                   final String name,
                   final boolean flag,
                   final String suffix,

                   final Adapter adapter,
                   final Context context) {

        this.manager = manager;
        this.adUnit = adUnit;
        this.provider = provider;

        this.name = name;
        this.flag = flag;
        this.suffix = suffix;

        this.adapter = adapter;
        this.context = context;
    }

    // Decodes an obfuscated string with a 16-round Feistel block cipher.
    private static String decryptBlock(int[] dataArray, int blockSize) {
        // Each int pair is split into 16-bit halves and rejoined into left and right words. Each
        // of 16 rounds XORs left with keySchedule[round], XORs right with CipherState.round(left),
        // and swaps the two. The final swap is undone, and schedule entries 16 and 17 are XORed
        // in. dataArray must have even length because index + 1 is read.
        synchronized (CipherState.lock) {
            final char[] bytes = new char[4];
            final char[] resultBuffer = new char[dataArray.length << 1];
            int[] keySchedule = keyTable.clone();

            for (CipherState.index = 0; CipherState.index < dataArray.length; CipherState.index = CipherState.index + 2) {
                bytes[0] = (char) (dataArray[CipherState.index] >> 16);
                bytes[1] = (char) (dataArray[CipherState.index]);
                bytes[2] = (char) (dataArray[CipherState.index + 1] >> 16);
                bytes[3] = (char) (dataArray[CipherState.index + 1]);

                CipherState.left = ((bytes[0] << 16) + bytes[1]);
                CipherState.right = ((bytes[2] << 16) + bytes[3]);

                CipherState.expandKey(keySchedule);

                for (int round = 0; round < 16; round++) {
                    final int subKey = keySchedule[round];
                    CipherState.left = CipherState.left ^ subKey;
                    CipherState.right = CipherState.round(CipherState.left) ^ CipherState.right;
                    final int temp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = temp;
                }

                final int temp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = temp;
                CipherState.right = CipherState.right ^ keySchedule[16];
                CipherState.left = CipherState.left ^ keySchedule[17];

                int left = CipherState.left;
                int right = CipherState.right;

                bytes[0] = (char) (CipherState.left >>> 16);
                bytes[1] = (char) (CipherState.left);
                bytes[2] = (char) (CipherState.right >>> 16);
                bytes[3] = (char) (CipherState.right);

                CipherState.expandKey(keySchedule);

                resultBuffer[CipherState.index<<1] = bytes[0];
                resultBuffer[(CipherState.index<<1)+1] = bytes[1];
                resultBuffer[(CipherState.index<<1)+2] = bytes[2];
                resultBuffer[(CipherState.index<<1)+3] = bytes[3];
            }

            // Each pair yields four characters, so three pairs give 12. A blockSize of 10 keeps
            // the first 10, and blockSize must not exceed twice dataArray.length.
            return new String(resultBuffer, 0, blockSize);
        }
    }


    @Override
    public final void doWork() {
        int next = rollingIndex + 115;
        counter = next % 128;
        // Membership in the operations set makes later tasks for an already initialized provider
        // return here.
        if (adUnit == null || manager.getProvidersInitializationOperations().contains(provider)) {
            return;
        }
        // Queued for every non-null unit, supported or not, before the support check.
        TaskRunner.execute(new ModuleRegistry.SetAdUnitTask(manager.getModuleRegistry(), name, adUnit, flag));


        if (AdQualityManager.isSupported(adUnit)) {

            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            String tag = decryptBlock(new int[]{}, 16 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern();
            StringBuilder builder = new StringBuilder()
                    .append(decryptBlock(new int[]{}, Color.rgb(0, 0, 0) + 16777229).intern()).append(suffix)
                    .append(decryptBlock(new int[]{}, 18 - ExpandableListView.getPackedPositionType(0L)).intern());
            String state;
            // flag chooses which of two decoded words ends the log message.
            if (flag) {
                state = decryptBlock(new int[]{}, 8 - Color.blue(0)).intern();
                int step = counter + 95;
                rollingIndex = step % 128;
            } else {
                state = decryptBlock(new int[]{}, TextUtils.lastIndexOf("", '0') + 10).intern();
            }
            Logger.log(tag, builder.append(state).toString());

            // The adapter is started before initAd.
            adapter.start();



            // initAd runs only while SdkState reports disabled.
            if (!SdkState.getInstance().isEnabled()) {
                int step = rollingIndex + 41;
                counter = step % 128;
                if (step % 2 == 0) {
                    manager.initAd(adUnit, suffix);
                    boolean legacy = manager.isLegacy(adUnit.getKey());
                    int zero = 63 / 0;
                    if (legacy) return;
                } else {
                    manager.initAd(adUnit, suffix);
                    // A legacy key returns before its provider is recorded, so the check at the
                    // top of doWork does not skip later tasks for that provider.
                    if (manager.isLegacy(adUnit.getKey())) return;
                }

                manager.getProvidersInitializationOperations().add(provider);
            }

        } else {

                // Passing this task gives the failure task access to the manager and adUnit.
                TaskRunner.execute(new AdUnitFailureTask(this));
            }

    }

}
