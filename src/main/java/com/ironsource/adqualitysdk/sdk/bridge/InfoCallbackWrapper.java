/*
 * Posts each info event to the scope for the wrapped callback and returns false at once. The event
 * is therefore reported as unhandled, and the wrapped callback's own boolean result is discarded.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class InfoCallbackWrapper
implements InfoListenerWrapper.InfoCallback {
    final InfoListenerWrapper.InfoCallback callback;
    private Scope frame;

    InfoCallbackWrapper(Scope frame, InfoListenerWrapper.InfoCallback infoCallback) {
        this.frame = frame;
        this.callback = infoCallback;
    }

    @Override
    public final boolean onInfoEvent(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int what, int extra) {
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.onInfoEvent(infoListenerWrapper, mediaPlayer, what, extra);
            }
        });
        return false;
    }

}
