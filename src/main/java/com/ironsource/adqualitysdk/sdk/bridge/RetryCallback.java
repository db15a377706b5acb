package com.ironsource.adqualitysdk.sdk.bridge;

final class RetryCallback implements AdLoader.CountCallback {
    final AdEventController outer;
    private final boolean immediate;

    RetryCallback(AdEventController adEventController, boolean immediate) {
        this.outer = adEventController;
        this.immediate = immediate;
    }

    @Override
    public final void onCount(int count) {
        AdEventController.access$29500(this.outer).removeCallbacksAndMessages(null);
        AdEventController.access$29500(this.outer)
                .postDelayed(new RetryTask(this), !AdEventController.access$30500(this.outer, count) && !this.immediate ? AdEventController.access$29700(this.outer) : 0L);
    }
}
