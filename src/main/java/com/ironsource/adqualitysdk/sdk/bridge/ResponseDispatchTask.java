/*
 * Hands a successful batch response to the result listener held by the batch's BatchEventCallback,
 * reached through the handler's outer reference.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResponseDispatchTask extends SafeTask {
    private BatchResponseHandler outer;
    private Response response;

    ResponseDispatchTask(BatchResponseHandler batchResponseHandler, Response response) {
        this.outer = batchResponseHandler;
        this.response = response;
    }

    @Override
    public final void doWork() {
        this.outer.outer.callback.onSuccess(this.response);
    }
}
