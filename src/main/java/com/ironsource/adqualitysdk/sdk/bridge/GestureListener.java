/*
 * Turns confirmed single taps into calls of a script action, passing this listener and the motion
 * event ahead of the bound arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class GestureListener
extends GestureDetector.SimpleOnGestureListener {
    final Action action;
    final CallSession session;
    final Scope frame;
    private WebViewBindings owner;
    private List args;
    private boolean runInline;

    GestureListener(WebViewBindings webViewBindings, List list, boolean runInline, Action action, CallSession session, Scope frame) {
        this.owner = webViewBindings;
        this.args = list;
        this.runInline = runInline;
        this.action = action;
        this.session = session;
        this.frame = frame;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        List list = WebViewBindings.joinArgs(this.args, new Object[]{this, motionEvent});
        if (this.runInline) {
            return this.action.execute(this.session, this.frame, list).asBoolean();
        }
        this.frame.post(new GestureTask(this, list));
        return false;
    }
}
