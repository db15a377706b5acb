/*
 * Runs on the main thread, where SendEventTask posts it, and hands the finished event to that
 * task's callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class SendEventNotifyTask extends SafeTask {

    private SendEventTask sendEventTask;

    private JSONObject finalEvent;

    SendEventNotifyTask(SendEventTask sendEventTask, final JSONObject finalEvent) {
        this.sendEventTask = sendEventTask;
        this.finalEvent = finalEvent;
    }

    @Override
    public final void doWork() {
        this.sendEventTask.callback.onEventGenerated(this.finalEvent);
    }

}
