/*
 * A SafeTask that passes a rejected batch to the callback held by the BatchResponseHandler's outer
 * object, joining status code and message into one error text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The event server answered but did not take the batch: its caller hears of it as an error. */
final class ResponseFailureTask extends SafeTask {
    private BatchResponseHandler outer;
    private Response response;
    private int code;
    private String message;

    ResponseFailureTask(BatchResponseHandler batchResponseHandler, Response response, int code, String message) {
        this.outer = batchResponseHandler;
        this.response = response;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void doWork() {
        // For example, code 500 with the message "Internal Server Error" gives the text "500
        // Internal Server Error".
        this.outer.outer.callback.onError(this.response, this.code + " " + this.message);
    }
}
