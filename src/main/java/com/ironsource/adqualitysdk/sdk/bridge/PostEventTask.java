/*
 * Queued with a single event by SingleEventCallback; when run, it calls the controller's
 * requestCountFor helper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class PostEventTask extends SafeTask {
    private SingleEventCallback outer;

    PostEventTask(SingleEventCallback callback) {
        this.outer = callback;
    }

    @Override
    public final void doWork() {
        AdEventController.requestCountFor(this.outer.outer);
    }
}
