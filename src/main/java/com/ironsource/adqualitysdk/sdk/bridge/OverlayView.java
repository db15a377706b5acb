/*
 * Transparent touch observer: each event offered to it for interception is reported to its
 * TouchOverlayManager, then RelativeLayout's default interception decides the result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class OverlayView extends RelativeLayout {
    private TouchOverlayManager owner;

    OverlayView(TouchOverlayManager manager, Context context) {
        super(context);
        this.owner = manager;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        owner.handleTouch(event);
        return super.onInterceptTouchEvent(event);
    }
}
