/*
 * Wraps a completion callback so that each event is posted to the scope and reaches the wrapped
 * callback later, with the same wrapper and media player. WebViewBindings installs this form when
 * the caller does not pass a true inline flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class CompletionCallbackWrapper
implements CompletionListenerWrapper.Callback {
    final CompletionListenerWrapper.Callback callback;
    private Scope frame;

    CompletionCallbackWrapper(Scope frame, CompletionListenerWrapper.Callback callback) {
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public final void onEvent(final CompletionListenerWrapper completionListenerWrapper, final MediaPlayer mediaPlayer) {
        this.frame.post(new SafeTask(){

            @Override
            public final void doWork() {
                callback.onEvent(completionListenerWrapper, mediaPlayer);
            }
        });
    }

}
