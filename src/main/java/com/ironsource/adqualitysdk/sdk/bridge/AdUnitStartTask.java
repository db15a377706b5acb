/*
 * Looks up the ad unit for the stored name and adapter through the manager, then passes it to
 * manager.getInitAdQuality with the url, token, provider, a true flag and the adapter. The stored
 * context feeds both calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class AdUnitStartTask extends SafeTask {

    private AdQualityManager manager;
    private Context context;
    private String name;
    private Adapter adapter;
    private String url;
    private String token;
    private AdProvider provider;

    AdUnitStartTask(AdQualityManager manager, Context context, String name, Adapter adapter, String url, String token, AdProvider provider) {
        this.manager = manager;
        this.context = context;
        this.name = name;
        this.adapter = adapter;
        this.url = url;
        this.token = token;
        this.provider = provider;
    }

    @Override
    public final void doWork() {
        final AdUnitInfo adUnit = manager.getAdUnitForNetworkAndUnitId(context, name, adapter);

        // This start path always passes true for the flag.
        boolean flag = true;

        manager.getInitAdQuality(context, url, token, provider, adUnit, flag, adapter);
    }
}
