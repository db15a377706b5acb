package com.ironsource.adqualitysdk.sdk.bridge;

final class AdSessionHelper$3$3 extends SafeTask {
    private AdSessionHelper$3 owner;

    AdSessionHelper$3$3(AdSessionHelper$3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void doWork() {
        AdSessionHelper.setActive(this.owner.helper, true);
        this.owner.helper.init();
    }
}
