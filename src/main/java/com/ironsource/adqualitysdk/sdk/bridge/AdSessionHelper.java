/*
 * Tracks whether the device is online using a connectivity receiver registered in the constructor,
 * a volatile open flag, and listeners that are told each time the session opens. Each broadcast
 * becomes a BroadcastTask, which picks one of three SafeTasks and hands it to TaskRunner.run. A
 * not-ready state schedules RetryCheck on the main-looper handler every five seconds until the
 * device is connected or the helper is closed. close unregisters the receiver once and cancels
 * pending checks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The network session: open while the device is connected. Each connectivity broadcast is handled
 * by BroadcastTask on the worker thread, which opens the session (setActive, then notifyListeners tells
 * the listeners) or closes it (and retries while connectivity is there but not usable yet).
 */
final class AdSessionHelper {
    /**
     * Delay between checks while the session is closed but the receiver is still registered.
     */
    private static final long RETRY_DELAY_MS = 5000L;
    private final Context context;
    private final List<Listener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BroadcastReceiver receiver = new ConnectivityReceiver();
    /**
     * Written from tasks and handler callbacks and read by isOpen without a lock, hence volatile.
     */
    private volatile boolean open;
    /**
     * Guards against a second unregister, which Context.unregisterReceiver refuses with
     * IllegalArgumentException.
     */
    private boolean registered;

    AdSessionHelper(Context context) {
        this.context = context;
        // The starting state comes from a direct check, so isOpen is meaningful before the first
        // broadcast arrives.
        this.open = isConnected(this, context);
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
    static boolean isConnected(AdSessionHelper helper, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service or no active network counts as disconnected, and so does a network
        // that is still only connecting.
        return network != null && network.isConnected();
    }

    /** The session has opened: the waiting listeners are told. */
    final void notifyListeners() {
        List<Listener> waiting;
        synchronized (this.listeners) {
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners during onReady without a ConcurrentModificationException.
            waiting = new ArrayList<>(this.listeners);
        }
        for (Listener listener : waiting) {
            // Listeners stay registered after they are told, so each later opening tells them
            // again.
            listener.onReady();
        }
    }

    /** Checks again after a while whether the network has become usable. */
    final void retry() {
        // Any earlier check is cancelled first, so at most one RetryCheck is pending.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new RetryCheck(), RETRY_DELAY_MS);
    }

    /** Stops following connectivity; the session stays closed. */
    final void close() {
        // Cancelling first stops a queued RetryCheck from reopening the session after close.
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

    private final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread, so the intent handling is moved to the worker.
            TaskRunner.execute(new BroadcastTask(AdSessionHelper.this, intent, context));
        }
    }

    private final class RetryCheck implements Runnable {
        @Override
        public void run() {
            // When connected, the session opens and listeners are told; when still offline, it
            // checks again only while the receiver is registered, so close ends the cycle.
            if (isConnected(AdSessionHelper.this, AdSessionHelper.this.context)) {
                setActive(AdSessionHelper.this, true);
                notifyListeners();
            } else if (AdSessionHelper.this.registered) {
                retry();
            }
        }
    }

    /** The broadcast tells that the device has no connectivity: the session closes until it returns. */
    static final class DisconnectedTask extends SafeTask {
        private BroadcastTask owner;

        DisconnectedTask(BroadcastTask owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void doWork() {
            AdSessionHelper.setActive(this.owner.helper, false);
        }
    }

    static final class NotReadyTask extends SafeTask {
        private BroadcastTask owner;

        NotReadyTask(BroadcastTask owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void doWork() {
            // The session closes and a RetryCheck is scheduled, so a later connection is noticed
            // even without a new broadcast.
            AdSessionHelper.setActive(this.owner.helper, false);
            this.owner.helper.retry();
        }
    }

    static final class ReadyTask extends SafeTask {
        private BroadcastTask owner;

        ReadyTask(BroadcastTask owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void doWork() {
            // The flag is set before listeners run, so a listener that calls isOpen sees true.
            AdSessionHelper.setActive(this.owner.helper, true);
            this.owner.helper.notifyListeners();
        }
    }

    static final class BroadcastTask extends SafeTask {
        /**
         * Static selectors for decodeString: while useReverseB is true, only the bytes argument is
         * read and the other two are ignored.
         */
        private static boolean useReverseA = true;
        private static boolean useReverseB = true;
        private static int offset = 39;
        private static char[] table = {};
        final AdSessionHelper helper;
        private Context context;
        private Intent intent;

        BroadcastTask(AdSessionHelper helper, Intent intent, Context context) {
            super();
            this.helper = helper;
            this.intent = intent;
            this.context = context;
        }

        @Override
        public final void doWork() {
            try {
                // The action is compared with a decoded constant, and any other action is ignored.
                if (this.intent.getAction().equals(decodeString(127 - TextUtils.indexOf("", ""), null, null, "").intern())) {
                    String tag = AdSessionHelper.getLogTag();
                    float maxVolume = AudioTrack.getMaxVolume();
                    Logger.logInfo(tag, decodeString(128 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)), null, null, "").intern());
                    // When the named boolean extra is true, the session closes at once and no
                    // retry is scheduled; otherwise the direct connectivity check picks between
                    // ready and not ready.
                    if (this.intent.getBooleanExtra(decodeString(126 - TextUtils.indexOf("", '0', 0), null, null, "").intern(), false)) {
                        Logger.logInfo(AdSessionHelper.getLogTag(), decodeString(126 - ImageFormat.getBitsPerPixel(0), null, null, "").intern());
                        TaskRunner.run(new DisconnectedTask(this));
                        return;
                    }

                    // The intent alone does not decide readiness; isConnected asks
                    // ConnectivityManager directly.
                    if (AdSessionHelper.isConnected(this.helper, this.context)) {
                        TaskRunner.run(new ReadyTask(this));
                        return;
                    }
                    TaskRunner.run(new NotReadyTask(this));
                }
            } catch (Exception e) {
                String tag = AdSessionHelper.getLogTag();
                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ErrorReporter.report(tag, decodeString((timeout < 0L ? -1 : (timeout == 0L ? 0 : 1)) + 126, null, null, "").intern(), e, false);
            }
        }

        /**
         * Decodes an obfuscated string by reading the given codes in reverse order through the static table.
         */
        private static String decodeString(int shift, int[] codes, String chars, String bytes) {
            // The result is built back to front: position i takes the code at length-1-i, shifts
            // it, looks it up in table and lowers it by offset. All of this runs under
            // CipherStateK.lock because the loop counters are CipherStateK's static fields.
            try {
                byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
                char[] charCodes = chars != null ? chars.toCharArray() : null;
                String result;
                synchronized (CipherStateK.lock) {
                    char[] table = BroadcastTask.table;
                    int offset = BroadcastTask.offset;
                    if (useReverseB) {
                        char[] decoded = new char[CipherStateK.length = byteCodes.length];
                        CipherStateK.index = 0;
                        while (CipherStateK.index < CipherStateK.length) {
                            decoded[CipherStateK.index] = (char) (table[byteCodes[CipherStateK.length - 1 - CipherStateK.index] + shift] - offset);
                            CipherStateK.index++;
                        }
                        return new String(decoded);
                    }
                    if (useReverseA) {
                        char[] decoded = new char[CipherStateK.length = charCodes.length];
                        CipherStateK.index = 0;
                        while (CipherStateK.index < CipherStateK.length) {
                            decoded[CipherStateK.index] = (char) (table[charCodes[CipherStateK.length - 1 - CipherStateK.index] - shift] - offset);
                            CipherStateK.index++;
                        }
                        return new String(decoded);
                    }
                    char[] decoded = new char[CipherStateK.length = codes.length];
                    CipherStateK.index = 0;
                    while (CipherStateK.index < CipherStateK.length) {
                        decoded[CipherStateK.index] = (char) (table[codes[CipherStateK.length - 1 - CipherStateK.index] - shift] - offset);
                        CipherStateK.index++;
                    }
                    result = new String(decoded);
                }
                return result;
            } catch (Throwable t) {
                // Checked and unchecked throwables alike leave unchanged through rethrow.
                throw rethrow(t);
            }
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T lets the compiler accept throwing any Throwable without a
            // throws clause; the return type is never reached.
            throw (T) thrown;
        }
    }
}
