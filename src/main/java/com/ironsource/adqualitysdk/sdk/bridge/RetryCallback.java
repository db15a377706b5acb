/*
 * Schedules the next retry from a count. It clears everything pending on the controller's handler,
 * then posts a RetryTask with no delay when the count reaches the controller's threshold or
 * immediate is set, and after the controller's interval otherwise.
 */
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
        // Passing null clears every pending callback and message on this handler, not only earlier
        // retry tasks.
        AdEventController.handlerOf(this.outer).removeCallbacksAndMessages(null);
        AdEventController.handlerOf(this.outer)
                .postDelayed(new RetryTask(this), !AdEventController.reachesThreshold(this.outer, count) && !this.immediate ? AdEventController.intervalOf(this.outer) : 0L);
    }
}
