/*
 * Sets up the manager: it refreshes the manager's context from AppContext, initializes it with the
 * stored context, ProviderRegistry keys and callback runnable, then registers a
 * SetupResultListener for the result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class AdQualitySetupTask extends SafeTask {


    private Runnable runnable;

    final AdQualityManager manager;
    private Context context;

    AdQualitySetupTask(final AdQualityManager manager, Context context, Runnable runnable) {
        this.manager = manager;
        this.context = context;
        this.runnable = runnable;
    }

    @Override
    public final void doWork() {

        this.manager.updateContext(AppContext.getInstance().getContext());

        manager.initialize(this.context, ProviderRegistry.getKeys(), this.runnable);

        AppContext.getInstance().registerListener(new SetupResultListener(this));
    }



}
