/*
 * Runs on the main thread, where SendBatchTask posts it, and hands the finished batch event to
 * that task's callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class SendBatchNotifyTask extends SafeTask {

    private SendBatchTask sendBatchTask;

    private JSONObject finalEvent;

    SendBatchNotifyTask(SendBatchTask sendBatchTask, final JSONObject finalEvent) {
        this.sendBatchTask = sendBatchTask;
        this.finalEvent = finalEvent;
    }

    @Override
    public final void doWork() {
        this.sendBatchTask.callback.onEventGenerated(this.finalEvent);
    }

}
