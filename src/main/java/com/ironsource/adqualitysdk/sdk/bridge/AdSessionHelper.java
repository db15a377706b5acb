package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The network session: open while the device is connected. Each connectivity broadcast is handled
 * by AdSessionHelper$3 on the worker thread, which opens the session (setActive, then init tells
 * the listeners) or closes it (and retries while connectivity is there but not usable yet).
 */
final class AdSessionHelper {
    private static final long RETRY_DELAY_MS = 5000L;
    private final Context context;
    private final List<Listener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BroadcastReceiver receiver = new ConnectivityReceiver();
    private volatile boolean open;
    private boolean registered;

    AdSessionHelper(Context context) {
        this.context = context;
        this.open = isReady(this, context);
        context.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        this.registered = true;
    }

    static String getLogTag() {
        return AdSessionHelper.class.getSimpleName();
    }

    static void setActive(AdSessionHelper helper, boolean active) {
        helper.open = active;
    }

    /** Whether the device has a connected network. */
    static boolean isReady(AdSessionHelper helper, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The session has opened: the waiting listeners are told. */
    final void init() {
        List<Listener> waiting;
        synchronized (this.listeners) {
            waiting = new ArrayList<>(this.listeners);
        }
        for (Listener listener : waiting) {
            listener.onReady();
        }
    }

    /** Checks again after a while whether the network has become usable. */
    final void retry() {
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new RetryCheck(), RETRY_DELAY_MS);
    }

    /** Stops following connectivity; the session stays closed. */
    final void close() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.registered) {
            this.registered = false;
            this.context.unregisterReceiver(this.receiver);
        }
        this.open = false;
    }

    final boolean isOpen() {
        return this.open;
    }

    final void addListener(Listener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    final void removeListener(Listener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    // Named classes, not anonymous ones: AdSessionHelper$3 is the name of the broadcast task.
    private final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            TaskRunner.execute(new AdSessionHelper$3(AdSessionHelper.this, intent, context));
        }
    }

    private final class RetryCheck implements Runnable {
        @Override
        public void run() {
            if (isReady(AdSessionHelper.this, AdSessionHelper.this.context)) {
                setActive(AdSessionHelper.this, true);
                init();
            } else if (AdSessionHelper.this.registered) {
                retry();
            }
        }
    }
}
