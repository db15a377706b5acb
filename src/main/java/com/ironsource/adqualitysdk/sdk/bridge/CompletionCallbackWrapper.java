package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class CompletionCallbackWrapper
implements PreparedListenerWrapper.Callback {
    final PreparedListenerWrapper.Callback callback;
    private Frame frame;

    CompletionCallbackWrapper(Frame frame, PreparedListenerWrapper.Callback callback) {
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public final void onEvent(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer) {
        final PreparedListenerWrapper preparedListenerWrapper2 = preparedListenerWrapper;
        final MediaPlayer mediaPlayer2 = mediaPlayer;
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.onEvent(preparedListenerWrapper2, mediaPlayer2);
            }
        });
    }

}
