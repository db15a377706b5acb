package com.ironsource.adqualitysdk.sdk.bridge;

final class AdInitializer$5$4 implements Listener {
    private AdInitializer.ResultProvider provider;
    private AdInitializer$5 outer;
    private ResultListener2 request;

    AdInitializer$5$4(AdInitializer$5 outer, ResultListener2 request, AdInitializer.ResultProvider provider) {
        this.outer = outer;
        this.request = request;
        this.provider = provider;
    }

    @Override
    public final void onReady() {
        AdInitializer.sessionOf(this.outer.owner).removeListener(this);
        AdInitializer.dispatchFor(this.outer.owner, this.request, this.provider);
    }
}
