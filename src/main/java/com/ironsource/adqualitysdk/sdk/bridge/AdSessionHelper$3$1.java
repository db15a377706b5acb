package com.ironsource.adqualitysdk.sdk.bridge;

/** The broadcast tells that the device has no connectivity: the session closes until it returns. */
final class AdSessionHelper$3$1 extends SafeTask {
    private AdSessionHelper$3 owner;

    AdSessionHelper$3$1(AdSessionHelper$3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void doWork() {
        AdSessionHelper.setActive(this.owner.helper, false);
    }
}
