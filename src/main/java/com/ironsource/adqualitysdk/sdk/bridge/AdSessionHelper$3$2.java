package com.ironsource.adqualitysdk.sdk.bridge;

final class AdSessionHelper$3$2 extends SafeTask {
    private AdSessionHelper$3 owner;

    AdSessionHelper$3$2(AdSessionHelper$3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void doWork() {
        AdSessionHelper.setActive(this.owner.helper, false);
        this.owner.helper.retry();
    }
}
