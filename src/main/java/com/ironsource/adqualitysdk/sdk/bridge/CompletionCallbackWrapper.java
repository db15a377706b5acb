package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class CompletionCallbackWrapper
implements PreparedListenerWrapper.PreparedCallback {
    final PreparedListenerWrapper.PreparedCallback callback;
    private Scope frame;

    CompletionCallbackWrapper(Scope frame, PreparedListenerWrapper.PreparedCallback callback) {
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public final void dispatch(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer) {
        final PreparedListenerWrapper preparedListenerWrapper2 = preparedListenerWrapper;
        final MediaPlayer mediaPlayer2 = mediaPlayer;
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.dispatch(preparedListenerWrapper2, mediaPlayer2);
            }
        });
    }

}
