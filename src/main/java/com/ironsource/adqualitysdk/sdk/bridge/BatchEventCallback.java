package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class BatchEventCallback implements EventReporter.EventCallback {
    final AdEventController outer;
    final JSONArray eventArray;
    final List items;
    final ResultListener2 callback;

    BatchEventCallback(AdEventController adEventController, JSONArray jsonArray, List list, ResultListener2 resultListener2) {
        this.outer = adEventController;
        this.eventArray = jsonArray;
        this.items = list;
        this.callback = resultListener2;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        AdEventController.access$30300(this.outer).record(event);
        AdEventController.access$28700(this.outer).sendRequest(AdEventController.access$29100(this.outer).getIndex(AdEventController.access$28800(this.outer)), event, new BatchResponseHandler(this));
    }
}
