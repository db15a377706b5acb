/*
 * Delivers one JSON event to each receiver in the list, in list order, when the task runs. A
 * receiver that throws ends the loop, so later receivers miss that event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

final class ListenerDispatchTask extends SafeTask {
    private List listeners;
    private JSONObject event;

    ListenerDispatchTask(List list, JSONObject jsonObject) {
        this.listeners = list;
        this.event = jsonObject;
    }

    @Override
    public final void doWork() {
        for (EventReceiver receiver : (List<EventReceiver>) this.listeners) {
            receiver.onEventReceived(this.event);
        }
    }
}
