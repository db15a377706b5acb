package com.ironsource.adqualitysdk.sdk.bridge;

final class StopScriptTask extends SafeTask {

    private ScriptBridge status;

    StopScriptTask(ScriptBridge status) {
        this.status = status;
    }

    @Override
    public final void doWork() {
        status.stop();
    }

}
