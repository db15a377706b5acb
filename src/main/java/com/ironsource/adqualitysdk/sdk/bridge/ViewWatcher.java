/*
 * A main-thread poller with a lazily made singleton. It keeps the registered callbacks under its
 * own lock and a weak set of the root views seen so far. A repeating SafeTask compares the current
 * window roots with that set. The watching flag, touched only on the main thread, keeps at most
 * one poll chain scheduled.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Watches the app's windows: the root views the window manager holds, as
 * ListenerHelper.getActiveViews() lists them. While a callback is registered it looks on the main
 * thread, at once and then every CHECK_INTERVAL_MS, and tells the callbacks of each root view that
 * appeared (onAttached) or went (onDetached) since its last look; a callback registered later is
 * first told of the roots already seen. A look that fails ends the watching; the next register
 * starts it again.
 */
final class ViewWatcher {
    private static final long CHECK_INTERVAL_MS = 500L;
    private static ViewWatcher instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<ViewAttachCallback> callbacks = new LinkedHashSet<>();
    // Read and written on the main thread only.
    private final Set<View> roots = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private boolean watching;
    private final SafeTask check = new SafeTask() {
        @Override
        public void doWork() {
            // Cleared first so that, if checkWindows throws, the flag stays false and the next
            // register restarts polling.
            watching = false;
            checkWindows();
            // Rescheduled only while a callback remains; once the last one is unregistered, the
            // chain lapses after its current run.
            if (!getCallbacks().isEmpty()) {
                watching = true;
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    private ViewWatcher() {
    }

    static synchronized ViewWatcher getInstance() {
        if (instance == null) {
            instance = new ViewWatcher();
        }
        return instance;
    }

    final void register(final ViewAttachCallback callback) {
        synchronized (this) {
            // A duplicate register returns here without replaying the known roots.
            if (!this.callbacks.add(callback)) {
                return;
            }
        }
        this.handler.post(new SafeTask() {
            @Override
            public void doWork() {
                // Posted rather than run inline so that roots and watching are only touched on the
                // main thread, whatever thread registers. The check task is queued after this
                // task, so the replay below uses the roots from the previous look.
                if (!watching) {
                    watching = true;
                    handler.post(check);
                }
                // Iterates a copy so that a callback cannot disturb the set mid-loop.
                for (View view : new ArrayList<>(roots)) {
                    callback.onAttached(view);
                }
            }
        });
    }

    final synchronized void unregister(ViewAttachCallback callback) {
        this.callbacks.remove(callback);
    }

    private synchronized List<ViewAttachCallback> getCallbacks() {
        return new ArrayList<>(this.callbacks);
    }

    private void checkWindows() {
        List<View> current = ListenerHelper.getActiveViews();
        List<View> attached = new ArrayList<>();
        List<View> detached = new ArrayList<>();
        for (View view : current) {
            // add returns false for a root already known, so only new ones count as attached; null
            // entries from the helper are skipped.
            if (view != null && this.roots.add(view)) {
                attached.add(view);
            }
        }
        for (View view : new ArrayList<>(this.roots)) {
            // current.contains is a linear scan, so each look costs about the number of known
            // roots times the number of current views.
            if (!current.contains(view)) {
                this.roots.remove(view);
                detached.add(view);
            }
        }
        for (ViewAttachCallback callback : getCallbacks()) {
            // Each callback hears detaches before attaches, so a root replaced within one interval
            // is reported gone before its successor appears.
            for (View view : detached) {
                callback.onDetached(view);
            }
            for (View view : attached) {
                callback.onAttached(view);
            }
        }
    }
}
