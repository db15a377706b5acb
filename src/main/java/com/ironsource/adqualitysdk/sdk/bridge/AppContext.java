/*
 * A process-wide singleton whose volatile fields let any thread read the current settings without
 * locking. Only the listener queue is guarded, by synchronizing on the list itself. setContext and
 * registerListener share that lock. A listener is therefore either queued before the context
 * arrives and flushed by setContext, or it finds the context already set and runs at once, never
 * both and never neither.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The app's context and the settings the SDK runs with: event sampling (a sampled install keeps
 * every event; others keep rate percent of sampled events and defaultRate percent of the rest),
 * deduplication, the shortest activity time that counts, the session clock and the settings JSON.
 * Listeners are told once the context is there: the manager hands it over when it is initialized.
 * Nothing in the tree hands over the rest, so there is no session start and the defaults below
 * hold: not sampled, both rates 100, deduplication on.
 */
final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private final List<ResultListener> listeners = new ArrayList<>();
    private volatile Context context;
    private volatile boolean sampled;
    private volatile double rate = 100.0d;
    private volatile double defaultRate = 100.0d;
    private volatile boolean deduplicationDisabled;
    private volatile long minActivityDuration;
    private volatile JSONObject json = new JSONObject();
    private volatile SessionClock clock = new SessionClock(0L, 0L);

    private AppContext() {
    }

    static AppContext getInstance() {
        return INSTANCE;
    }

    final Context getContext() {
        return this.context;
    }

    /** Sets the app's context (AdQualityManager.initialize) and tells the waiting listeners. */
    final void setContext(Context context) {
        List<ResultListener> waiting;
        synchronized (this.listeners) {
            this.context = context;
            // The queue is copied and cleared inside the lock and the callbacks run outside it. A
            // listener that registers another listener therefore does not block, and that second
            // listener is told directly because the context is now set.
            waiting = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (ResultListener listener : waiting) {
            listener.onResult();
        }
    }

    /** A listener registered once the context is there is told at once. */
    final void registerListener(ResultListener listener) {
        synchronized (this.listeners) {
            if (this.context == null) {
                this.listeners.add(listener);
                return;
            }
        }
        // Runs outside the lock, so the callback may call back into this object without holding
        // the listener lock.
        listener.onResult();
    }

    final SessionClock getClock() {
        return this.clock;
    }

    final long getMinActivityDuration() {
        return this.minActivityDuration;
    }

    final JSONObject getJson() {
        return this.json;
    }

    final boolean isSampled() {
        return this.sampled;
    }

    final double getRate() {
        return this.rate;
    }

    final double getDefaultRate() {
        return this.defaultRate;
    }

    final boolean isDeduplicationDisabled() {
        return this.deduplicationDisabled;
    }
}
