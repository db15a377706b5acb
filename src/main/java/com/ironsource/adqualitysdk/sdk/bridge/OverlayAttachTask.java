/*
 * Adds an overlay view to a container and keeps a single layout listener registered on that
 * container, however often the task runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewGroup;

/**
 * Run on the main thread: puts the overlay on top of the frame, filling it, unless the frame has
 * one already, and follows the frame's layout with the listener (once).
 */
final class OverlayAttachTask extends SafeTask {
    private final ViewGroup frame;
    private final OverlayView overlay;
    private final View.OnLayoutChangeListener layoutListener;

    OverlayAttachTask(ViewGroup frame, OverlayView overlay, View.OnLayoutChangeListener layoutListener) {
        this.frame = frame;
        this.overlay = overlay;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void doWork() {
        // The lookup by the overlay's id keeps a rerun from adding the same overlay a second time.
        if (this.frame.findViewById(this.overlay.getId()) == null) {
            this.frame.addView(this.overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Removing before adding leaves exactly one registration of the listener after repeated
        // runs, instead of stacking copies.
        this.frame.removeOnLayoutChangeListener(this.layoutListener);
        this.frame.addOnLayoutChangeListener(this.layoutListener);
    }
}
