/*
 * Passes a failed send's response and error message to the batch's result listener through
 * onError; BatchResponseHandler posts it from its own onError.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResponseErrorTask extends SafeTask {
    private BatchResponseHandler outer;
    private Response response;
    private String message;

    ResponseErrorTask(BatchResponseHandler batchResponseHandler, Response response, String message) {
        this.outer = batchResponseHandler;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void doWork() {
        this.outer.outer.callback.onError(this.response, this.message);
    }
}
