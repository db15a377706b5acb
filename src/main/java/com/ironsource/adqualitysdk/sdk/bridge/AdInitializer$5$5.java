package com.ironsource.adqualitysdk.sdk.bridge;

final class AdInitializer$5$5 extends SafeTask {
    private ResultListener2 request;
    private Response result;

    AdInitializer$5$5(ResultListener2 request, Response result) {
        super();
        this.request = request;
        this.result = result;
    }

    @Override
    public final void doWork() throws Exception {
        this.request.onSuccess(this.result);
    }
}
