/*
 * Forwards a seek-complete event to another callback without running it on the calling thread.
 * dispatch posts a SafeTask to the given Scope, and that task later calls the wrapped callback
 * with the same listener wrapper and player.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class SeekCompleteCallbackWrapper
implements SeekCompleteListenerWrapper.SeekCompleteCallback {
    final SeekCompleteListenerWrapper.SeekCompleteCallback callback;
    private Scope frame;

    SeekCompleteCallbackWrapper(Scope frame, SeekCompleteListenerWrapper.SeekCompleteCallback callback) {
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public final void dispatch(SeekCompleteListenerWrapper mediaListenerWrapper, MediaPlayer mediaPlayer) {
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.dispatch(mediaListenerWrapper, mediaPlayer);
            }
        });
    }

}
