/*
 * Handler bound to a given Looper that stops its BroadcastService on message code 1 and passes
 * every other code to the default Handler handling.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {

    private BroadcastService service;

    ServiceHandler(BroadcastService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1) {
            super.handleMessage(msg);
        } else {
            // stopSelf runs on the looper's thread, after messages queued before this one.
            service.stopSelf();
        }
    }
}
