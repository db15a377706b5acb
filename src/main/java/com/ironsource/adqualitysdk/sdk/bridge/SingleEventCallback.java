/*
 * Handles an event produced on its own by recording it through the controller's recorder. It then
 * queues the event on the controller together with a PostEventTask that runs requestCountFor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

class SingleEventCallback implements EventReporter.EventCallback {
    final AdEventController outer;

    SingleEventCallback(AdEventController controller) {
        this.outer = controller;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        AdEventController.recorderOf(this.outer).record(event);
        AdEventController.queueEventFor(this.outer, event, new PostEventTask(this));
    }
}
