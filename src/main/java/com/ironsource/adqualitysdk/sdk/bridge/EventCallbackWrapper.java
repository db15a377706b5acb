package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class EventCallbackWrapper
implements MediaListenerWrapper.Callback {
    final MediaListenerWrapper.Callback callback;
    private Frame frame;

    EventCallbackWrapper(Frame frame, MediaListenerWrapper.Callback callback) {
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public final void onEvent(MediaListenerWrapper mediaListenerWrapper, MediaPlayer mediaPlayer) {
        final MediaListenerWrapper mediaListenerWrapper2 = mediaListenerWrapper;
        final MediaPlayer mediaPlayer2 = mediaPlayer;
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.onEvent(mediaListenerWrapper2, mediaPlayer2);
            }
        });
    }

}
