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
    public final boolean onInfoEvent(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int n2, int n3) {
        final InfoListenerWrapper infoListenerWrapper2 = infoListenerWrapper;
        final MediaPlayer mediaPlayer2 = mediaPlayer;
        final int n4 = n2;
        final int n5 = n3;
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.onInfoEvent(infoListenerWrapper2, mediaPlayer2, n4, n5);
            }
        });
        return false;
    }

}
