/*
 * Tracks whether one specific activity class stays on top of this app's task long enough, using a
 * background HandlerThread that repeatedly calls the subclass's poll() while running. Subclasses
 * pass each observed top activity to onComponentChanged. That method keeps a start time and a
 * pendingChange flag across polls. Once the target has been on top for the minimum duration from
 * AppContext, the listener gets an entered callback, and when a different activity is next seen,
 * an exited callback. Listener callbacks are posted through TaskRunner instead of running on the
 * poll thread. The constructor starts the thread, so start() can be called right after
 * construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * While started, polls on a background thread every 50 ms. Subclasses report the
 * current top activity. The listener is notified when the target activity has stayed
 * on top for the configured interval, and again when another activity replaces it.
 */
public abstract class BaseTaskMonitor {
    /**
     * Source table for decode, which copies a slice of it chosen by the offset and length in its
     * params.
     */
    private static char[] encodedChars = {};
    protected TaskMonitorListener listener;
    protected ActivityManager activityManager;
    private HandlerThread pollThread;
    private Handler pollHandler;
    private Looper looper;
    private String packageName;
    /**
     * Read and written only through synchronized accessors, because start and stop may run on
     * other threads while pollTask checks the flag on the poll thread.
     */
    private boolean running = false;
    /**
     * True from the entered notification until the exited one, so the entered callback is not
     * repeated on every poll while the target stays on top.
     */
    private boolean pendingChange = false;
    /**
     * Zero means no timing is in progress; otherwise it holds the wall-clock time when the target
     * was first seen in the current stretch.
     */
    private long lastCheckMillis;
    /**
     * Reposts itself only while running, so after stop() a poll already executing finishes but
     * does not schedule another.
     */
    private final SafeTask pollTask = new SafeTask() {
        @Override public final void doWork() throws Exception {
            BaseTaskMonitor.this.poll();
            if (BaseTaskMonitor.this.isRunning()) {
                pollHandler.postDelayed(this, 50L);
            }
        }
    };

    public BaseTaskMonitor(Context context, TaskMonitorListener listener) {
        // The system service name comes from decode, and the result is cast to ActivityManager,
        // which poll implementations use.
        activityManager = (ActivityManager) context.getSystemService(decode(new int[]{}, "", true).intern());
        packageName = context.getPackageName();
        this.listener = listener;
        startPollThread();
    }

    private void startPollThread() {
        pollThread = new HandlerThread(decode(new int[]{}, "", true).intern());
        pollThread.start();
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler built next is bound to the poll thread.
        looper = pollThread.getLooper();
        pollHandler = new Handler(looper);
    }

    public final synchronized void start() {
        if (!isRunning()) {
            setRunning(true);
            // Clearing the start time keeps timing from an earlier run from counting toward the
            // interval; pendingChange is left as it was.
            lastCheckMillis = 0;
            pollHandler.post(pollTask);
        }
    }

    public abstract void poll();

    public final synchronized void stop() {
        if (isRunning()) {
            setRunning(false);
            // Drops a poll already queued, which together with the running check in pollTask ends
            // the loop.
            pollHandler.removeCallbacks(pollTask);
        }
    }

    public final synchronized boolean isRunning() {
        return this.running;
    }

    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Called by subclasses with the current top activity. Notifies the listener when the
     * target activity has stayed on top for the configured interval, and when another
     * activity replaces it afterwards.
     */
    protected final void onComponentChanged(ComponentName activity) {
        // Example with a minimum duration of 2000 ms: the target is seen at t=1000 and timing
        // starts; at t=3000 the elapsed 2000 ms qualifies, so pendingChange is set and entered
        // fires; the next poll showing another activity resets timing and fires exited.
        if (pendingChange && !isTargetActivity(activity)) {
            lastCheckMillis = 0;
            // pendingChange is known to be true here, so the toggle sets it to false.
            pendingChange = !pendingChange;
            notifyTargetExited();
        } else {
            if (!pendingChange && isTargetActivity(activity)) {
                pollIfDue();
            } else if (!pendingChange) {
                // A non-target activity before the interval elapses restarts timing. While
                // pendingChange is set and the target is still on top, no branch acts.
                lastCheckMillis = 0;
            }
        }
    }

    /**
     * Notifies the listener when the interval has elapsed since the target activity last came
     * on top, and updates the pending-change state.
     */
    private void pollIfDue() {
        // The clock starts on the first sighting. Elapsed time is then zero at the check below, so
        // entered fires on a later poll unless the minimum duration is zero or less.
        if (lastCheckMillis == 0) {
            lastCheckMillis = System.currentTimeMillis();
        }

        if (isIntervalElapsed()) {
            pendingChange = true;
            notifyTargetEntered();
        }
    }

    private void notifyTargetExited() {
        if (listener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTargetActivityExited();
                }
            });
        }
    }

    private void notifyTargetEntered() {
        if (listener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTargetActivityEntered();
                }
            });
        }
    }

    /**
     * Case-insensitive match against the app package captured in the constructor.
     */
    protected final boolean isSamePackage(String packageName) {
        return this.packageName.equalsIgnoreCase(packageName);
    }

    private boolean isIntervalElapsed() {
        // Uses wall-clock time, so changes to the system clock shift the measured interval.
        return System.currentTimeMillis() - lastCheckMillis >= AppContext.getInstance().getMinActivityDuration();
    }

    private static boolean isTargetActivity(ComponentName activity) {
        if (activity == null) {
            return false;
        }
        // Compares the decoded name case-insensitively with the component's full class name; null
        // never matches.
        return decode(new int[]{}, "", false).intern().equalsIgnoreCase(activity.getClassName());
    }

    /**
     * params holds offset, length, shift and rotation. The length chars taken from encodedChars go
     * through, in order, an optional bit-driven step, a left rotation, an optional reversal and a
     * subtraction of shift. The whole pass runs under CharDecodeState.lock because its loop index
     * is shared static state.
     */
    private static String decode(int[] params, String bits, boolean reverse) {
        try {
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            String result;
            synchronized (CharDecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(encodedChars, offset, chars, 0, length);
                if (bitBytes != null) {
                    char[] decoded = new char[length];
                    CharDecodeState.index = 0;
                    char previous = '\0';
                    while (CharDecodeState.index < length) {
                        if (bitBytes[CharDecodeState.index] == 1) {
                            // Each output char is twice the input char, plus one when the matching
                            // byte is 1, minus the previous output char.
                            decoded[CharDecodeState.index] = (char) ((chars[CharDecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[CharDecodeState.index] = (char) ((chars[CharDecodeState.index] << 1) - previous);
                        }
                        previous = decoded[CharDecodeState.index];
                        CharDecodeState.index++;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < length) {
                        reversed[CharDecodeState.index] = chars[length - CharDecodeState.index - 1];
                        CharDecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < length) {
                        chars[CharDecodeState.index] = (char) (chars[CharDecodeState.index] - params[2]);
                        CharDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions, propagates unwrapped to the caller.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at runtime, and a checked exception escapes
        // without being declared. The return type only lets callers write throw.
        throw (T) thrown;
    }
}
