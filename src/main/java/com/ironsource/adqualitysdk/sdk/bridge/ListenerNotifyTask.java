/*
 * Calls onViewEvent on a single view event listener; BatchResponseHandler posts one of these per
 * listener when a batch send gets a 403.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ListenerNotifyTask extends SafeTask {
    private MainThread.ViewEventListener listener;

    ListenerNotifyTask(MainThread.ViewEventListener viewEventListener) {
        this.listener = viewEventListener;
    }

    @Override
    public final void doWork() {
        this.listener.onViewEvent();
    }
}
