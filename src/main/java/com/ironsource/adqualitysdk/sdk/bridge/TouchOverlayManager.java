/*
 * Detects user touches in the host app's views and keeps the latest accepted one as a ProxyModule
 * that getLastTouch returns. After enable registers a ViewWatcher callback, each attached
 * ViewGroup is narrowed to a container on the path from the activity's content frame.
 * ActivityPolicy then decides its handling: it gets a transparent OverlayView whose intercepted
 * events reach handleTouch, or the touch listeners of its whole subtree are wrapped so they also
 * call handleTouch. A layout listener repeats that decision on later layout changes. Overlays are
 * tracked weakly so disable can detach them, view changes are posted to the main looper, and
 * shared fields are guarded by the singleton's monitor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Manages transparent overlay views that intercept touches to detect user
 * interactions and records the last touch position.
 */
public final class TouchOverlayManager {
    /**
     * Single global instance.
     */
    private static TouchOverlayManager instance;

    /**
     * Registered view event listeners.
     */
    private Set<MainThread.ViewEventListener> listeners = new HashSet<>();

    /**
     * Callback invoked when new ViewGroups are attached.
     */
    private ViewAttachCallback viewListener;

    /**
     * Overlays added by this manager; the values are unused placeholders.
     */
    private Map<RelativeLayout, Object> overlays = new WeakHashMap<RelativeLayout, Object>();

    /**
     * Last recorded touch coordinates (x,y) and times.
     */
    private ProxyModule mLastTouch = new ProxyModule(-1, -1, -1L, -1L);

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private TouchOverlayManager() {
    }

    // --- Main API ----------------------------------------------------------------

    /**
     * Without this call the touches will not be listened. Once enabled it will
     * attach the overlay to the view groups reported by the view watcher.
     */
    public synchronized void enable() {

        // A non-null viewListener marks the manager as enabled, so repeated enable calls register
        // with ViewWatcher only once.
        if (viewListener == null) {
            viewListener = new ViewAttachCallback() {
                @Override
                public void onAttached(View view) {
                    // When SdkState reports enabled, the callback runs disable and does nothing
                    // else for this view.
                    if (SdkState.getInstance().isEnabled()) {
                        disable();
                        return;
                    }

                    // Only ViewGroups can host an overlay or be walked for children.
                    if (!(view instanceof ViewGroup)) {
                        return;
                    }

                    ViewGroup viewGroup = (ViewGroup) view;
                    // For views of an activity, the target is moved to a group on the path from
                    // the android.R.id.content frame up to the attached group, as chosen by
                    // findAncestorUnder.
                    if (viewGroup.getContext() instanceof Activity) {
                        Activity current = (Activity) viewGroup.getContext();
                        viewGroup = findAncestorUnder(viewGroup, (ViewGroup)
                                current.findViewById(android.R.id.content));
                    }

                    // The listener is bound to this target, so later layout changes re-run the
                    // attach decision for the same group.
                    View.OnLayoutChangeListener listener = createLayoutListener(viewGroup);
                    attachOverlayIfNeeded(viewGroup, listener);
                }

                @Override
                public void onDetached(View view) {
                    // no-op
                }
            };

            ViewWatcher.getInstance().register(viewListener);
        }
    }

    /**
     * Disable and clear overlays.
     */
    public synchronized void disable() {
        // Not enabled means nothing was registered and no overlays are being tracked.
        if (viewListener == null) {
            return;
        }

        // Overlays whose posted attach task has not run yet have no ViewGroup parent; they are
        // only dropped from the map below.
        for (ViewGroup viewGroup : overlays.keySet()) {
            ViewParent parent = viewGroup.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(viewGroup);
            }
        }

        overlays.clear();
        ViewWatcher.getInstance().unregister(viewListener);

        // Clearing the callback lets a later enable register a new one.
        viewListener = null;
    }

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized TouchOverlayManager getInstance() {
        if (instance == null) {
            instance = new TouchOverlayManager();
        }
        return instance;
    }

    // --- State / Access ----------------------------------------------------------

    public synchronized ProxyModule getLastTouch() {
        // Before any accepted touch this is the initial ProxyModule built from -1 values.
        return mLastTouch;
    }

    /**
     * Synchronized like getLastTouch, so a reader on another thread sees the newest instance.
     */
    private synchronized void setLastTouch(ProxyModule lastTouch) {
        this.mLastTouch = lastTouch;
    }

    // --- Overlay creation helpers -----------------------------------------------

    private void addOverlay(ViewGroup contentFrame, View.OnLayoutChangeListener layoutListener) {
        OverlayView overlay = new OverlayView(this, contentFrame.getContext());
        // Alpha 0 hides the overlay, but alpha does not affect hit testing, so it still receives
        // touches.
        overlay.setAlpha(0);

        // Recorded before it is attached so disable can find it; weak keys let overlays that are
        // no longer referenced be collected.
        synchronized (TouchOverlayManager.this) {
            this.overlays.put(overlay, new Object());
        }

        // attachOverlayIfNeeded searches for this id to avoid putting a second overlay on the same
        // group.
        overlay.setId(160766228);
        // The view tree is changed only on the main thread, by OverlayAttachTask, so this method
        // may be called from any thread.
        new Handler(Looper.getMainLooper()).post(new OverlayAttachTask(contentFrame, overlay, layoutListener));
    }

    /**
     * Decide whether to attach the overlay (or register layout listener) to the
     * given ViewGroup.
     */
    private void attachOverlayIfNeeded(ViewGroup viewGroup,
                                       View.OnLayoutChangeListener layoutListener) {
        // findAncestorUnder can return null, which means there is no target.
        if (viewGroup == null) {
            return;
        }

        // do not include textviews
        if (allChildrenAreText(viewGroup)) {
            return;
        }

        // The activity owning the group decides the strategy: an overlay, wrapped touch listeners,
        // or nothing.
        Activity activity = ActivityResolver.resolve(viewGroup);

        if (ActivityPolicy.getInstance().usesOverlay(activity)) {
            // check if it already has the overlay on it
            if (viewGroup.findViewById(160766228) == null) {
                // findViewById checks the group itself and all its descendants, so an overlay
                // anywhere below it prevents a new one.
                addOverlay(viewGroup, layoutListener);
            }
            return;
        }

        if (ActivityPolicy.getInstance().wrapsTouchListeners(activity)) {
            // Reached only when the policy uses no overlay for this activity.
            registerLayoutListener(viewGroup, layoutListener);
        }
    }

    private View.OnLayoutChangeListener createLayoutListener(final ViewGroup contentFrame) {
        // One instance exists per target group; the same instance is added to every group in its
        // subtree.
        View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
            private static char[] table = {};
            private static long key = 1911635004935495702L;

            // Builds a string from table by XORing each char with its index times key and with
            // mask; XorCipher.index is shared static state, hence the lock.
            private static String decode(int offset, char mask, int length) {
                String result;
                synchronized (XorCipher.lock) {
                    char[] chars = new char[length];
                    XorCipher.index = 0;
                    while (XorCipher.index < length) {
                        chars[XorCipher.index] = (char) (int) (table[XorCipher.index + offset] ^ XorCipher.index * key ^ mask);
                        XorCipher.index++;
                    }
                    result = new String(chars);
                }
                return result;
            }

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Ignored while SdkState reports enabled.
                if (SdkState.getInstance().isEnabled()) {
                    return;
                }
                try {
                    // Passing this keeps a single listener instance per target, which the
                    // remove-then-add step in registerLayoutListener relies on to avoid
                    // duplicates.
                    attachOverlayIfNeeded(contentFrame, this);
                } catch (Throwable t) {
                    int resolveSize = View.resolveSize(0, 0);
                    char mask = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    String tag = decode(resolveSize, mask,
                            26 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    float length = PointF.length(0.0F, 0.0F);
                    String error = decode((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 25,
                            (char) (35784 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            22 - MotionEvent.axisFromString("")).intern();
                    // The failure is reported and swallowed, so this listener never aborts a
                    // layout pass.
                    ErrorReporter.report(tag, error, t, false);
                }
            }
        };

        return layoutChangeListener;
    }

    // --- Layout registration + hierarchy walk ----------------------------------
    private void registerLayoutListener(final ViewGroup viewGroup,
                                        final View.OnLayoutChangeListener layoutListener) {

        // Each event seen by a wrapped listener is forwarded to handleTouch.
        final TouchListenerWrapper.TouchCallback touchCallback = new TouchListenerWrapper.TouchCallback() {
            @Override
            public boolean dispatch(TouchListenerWrapper dispatcher, View view, MotionEvent event) {
                TouchOverlayManager.this.handleTouch(event);
                return true;
            }
        };

        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main thread because it reads children and changes listeners.
        handler.post(new SafeTask() {
            @Override
            public void doWork() {
                registerTouchHandler(viewGroup, touchCallback);

                // Child groups recurse and each posts its own task, so a deep tree is wrapped over
                // several main-loop turns; leaf views are wrapped directly.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View view = viewGroup.getChildAt(i);
                    if (view instanceof ViewGroup) {
                        registerLayoutListener((ViewGroup) view, layoutListener);
                    } else {
                        registerTouchHandler(view, touchCallback);
                    }
                }

                // ensure single registration
                viewGroup.removeOnLayoutChangeListener(layoutListener);
                viewGroup.addOnLayoutChangeListener(layoutListener);
            }
        });
    }

    private static void registerTouchHandler(View v, final TouchListenerWrapper.TouchCallback callback) {
        ListenerHelper.wrapTouchListener(v, callback);
    }

    // --- Core touch handling -----------------------------------------------------

    final void handleTouch(MotionEvent motionEvent) {
        try {
            // Raw screen coordinates, rounded: 120.4 becomes 120 and 120.5 becomes 121.
            int x = Math.round(motionEvent.getRawX());
            int y = Math.round(motionEvent.getRawY());

            // Only touches that ClickValidator accepts replace the last touch; rejected ones are
            // just logged with their x and y.
            if (ClickValidator.validate(x, y)) {
                // Stores the position with two elapsed-clock readings, in nanoseconds and
                // milliseconds.
                setLastTouch(new ProxyModule(x, y, Clock.elapsedNanos(), Clock.elapsedMillis()));
                drainListeners();
            } else {
                Logger.debug(
                        decodeString(new int[]{}, "", true).intern(),
                        new StringBuilder().append(decodeString(new int[]{}, "", false).intern()).append(x).append(decodeString(new int[]{}, "", true).intern()).append(y).append(decodeString(new int[]{}, "", false).intern()).toString()
                );
            }
        } catch (Throwable t) {
            // Any failure is reported instead of thrown, so the caller, such as OverlayView, still
            // continues its normal event handling.
            ErrorReporter.report(
                    decodeString(new int[]{}, "", true).intern(),
                    decodeString(new int[]{}, "", true).intern(),
                    t,
                    false
            );
        }
    }

    // --- Touch drain -------------------------------------------------------------
    private synchronized void drainListeners() {
        for (MainThread.ViewEventListener listener : listeners) {
            // listeners are iterated but not notified
        }
    }

    // --- View helper checks ----------------------------------------------------------

    private static boolean allChildrenAreText(ViewGroup viewGroup) {
        try {
            // True only for a non-empty group whose every child is a TextView; an empty group or
            // an exception gives false, so such groups are still handled.
            if (viewGroup.getChildCount() != 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i += 1) {
                    View childAt = viewGroup.getChildAt(i);
                    if (!(childAt instanceof TextView)) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Throwable t) {
            Logger.error(decodeString(new int[]{}, "", true).intern(), decodeString(new int[]{}, "", true).intern(), t);
        }
        return false;
    }

    /**
     * Walks up from view until its parent is commonAncestor. For content→P1→P2→commonAncestor it
     * returns P1, two levels below; if content sits one or two levels below, content is returned;
     * a null view returns commonAncestor; if the walk reaches a parent that is not a ViewGroup,
     * the topmost group reached is returned.
     */
    private static ViewGroup findAncestorUnder(ViewGroup commonAncestor, ViewGroup view) {
        if (view == null) {
            return commonAncestor;
        } else {
            ViewGroup lastParent = view;
            ViewGroup node;
            ViewGroup next;
            for (node = view; node != null; node = next) {
                ViewParent parent = node.getParent();
                if (parent == commonAncestor) {
                    return lastParent != node ? lastParent : node;
                }

                if (!(parent instanceof ViewGroup)) {
                    return node;
                }

                next = (ViewGroup) parent;
                lastParent = node;
            }

            return node;
        }
    }

    // --- String decryption helper
    // -------------------------------------------------------

    private static char[] stringTable = {};

    /**
     * values holds the start offset into stringTable, the length, an amount subtracted from each
     * char and a rotation count; the slice is copied, then transformed with the prefix bytes,
     * rotated, optionally reversed and finally shifted down.
     */
    private static String decodeString(int[] values, String prefix, boolean reverse) {
        byte[] keyBytes = null;

        try {
            if (prefix != null) {
                keyBytes = prefix.getBytes("");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

        // Cipher.index is static state shared by all callers, so the whole transform runs under
        // Cipher.lock.
        synchronized (Cipher.lock) {
            int codes = values[0];
            int len = values[1];
            int sum = values[2];
            int pad = values[3];

            char[] source = stringTable;
            char[] result = new char[len];
            System.arraycopy(source, codes, result, 0, len);

            if (keyBytes != null) {
                char[] tmp = new char[len];
                Cipher.index = 0;
                char last = 0;

                while (Cipher.index < len) {
                    // Each output char is the input doubled, plus the key bit, minus the previous
                    // output: input 5 with bit 1 and previous 0 gives 11; next input 7 with bit 0
                    // gives 14 - 11 = 3.
                    if (keyBytes[Cipher.index] == 1) {
                        tmp[Cipher.index] = (char) ((result[Cipher.index] << 1) + 1 - last);
                    } else {
                        tmp[Cipher.index] = (char) ((result[Cipher.index] << 1) - last);
                    }
                    last = tmp[Cipher.index];
                    Cipher.index += 1;
                }
                result = tmp;
            }

            // Rotates left by pad: with len 5 and pad 2, abcde becomes cdeab.
            if (pad > 0) {
                char[] tmp = new char[len];
                System.arraycopy(result, 0, tmp, 0, len);
                int rest = len - pad;
                System.arraycopy(tmp, 0, result, rest, pad);
                System.arraycopy(tmp, pad, result, 0, rest);
            }

            if (reverse) {
                char[] tmp = new char[len];
                Cipher.index = 0;
                while (Cipher.index < len) {
                    tmp[Cipher.index] = result[len - Cipher.index - 1];
                    Cipher.index += 1;
                }
                result = tmp;
            }

            // Every char is lowered by values[2]; zero or negative values skip this step.
            if (sum > 0) {
                Cipher.index = 0;
                while (Cipher.index < len) {
                    result[Cipher.index] = (char) (result[Cipher.index] - values[2]);
                    Cipher.index += 1;
                }
            }

            return new String(result);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so any
        // throwable, checked or not, is rethrown unchanged; the return type lets callers write
        // throw sneakyThrow(t).
        throw (T) thrown;
    }
}
