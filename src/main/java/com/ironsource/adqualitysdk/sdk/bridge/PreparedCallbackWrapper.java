/*
 * Defers a prepared-media callback. dispatch wraps the forwarded call in a SafeTask and hands it
 * to frame.post, so the wrapped callback receives the same listener wrapper and MediaPlayer
 * through the frame rather than on the caller's stack.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class PreparedCallbackWrapper
implements PreparedListenerWrapper.PreparedCallback {
    final PreparedListenerWrapper.PreparedCallback callback;
    private Scope frame;

    PreparedCallbackWrapper(Scope frame, PreparedListenerWrapper.PreparedCallback callback) {
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public final void dispatch(final PreparedListenerWrapper preparedListenerWrapper, final MediaPlayer mediaPlayer) {
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.dispatch(preparedListenerWrapper, mediaPlayer);
            }
        });
    }

}
