/*
 * Handles an event produced for a batch by recording it through the controller's recorder and
 * sending it to the endpoint URL picked by the controller's current endpoint index. The
 * BatchResponseHandler it attaches reaches this object's event array, item list and result
 * listener when the response arrives.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class BatchEventCallback implements EventReporter.EventCallback {
    final AdEventController outer;
    final JSONArray eventArray;
    /**
     * Raw list; BatchResponseHandler casts it to List<AdData> and hands each item to the
     * controller's queue after a 2xx response.
     */
    final List items;
    final ResponseListener callback;

    BatchEventCallback(AdEventController adEventController, JSONArray jsonArray, List list, ResponseListener resultListener2) {
        this.outer = adEventController;
        this.eventArray = jsonArray;
        this.items = list;
        this.callback = resultListener2;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        AdEventController.recorderOf(this.outer).record(event);
        // The URL is looked up at send time, so the endpoint index in effect at this call decides
        // where the event goes.
        AdEventController.senderOf(this.outer).sendRequest(AdEventController.endpointsOf(this.outer).getUrl(AdEventController.endpointIndexOf(this.outer)), event, new BatchResponseHandler(this));
    }
}
