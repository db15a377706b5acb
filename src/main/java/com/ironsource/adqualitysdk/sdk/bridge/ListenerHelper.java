/*
 * Uses reflection on Android framework classes to read a list of views held by a host object, pull
 * click and touch listeners out of a View, and fetch the MediaPlayer inside a VideoView. It also
 * swaps a View's touch listener and a MediaPlayer's seek, info, prepared and completion listeners
 * for wrapper objects that keep the old listener and add a callback. Reflected classes, methods
 * and fields are cached in static fields after the first successful lookup. Their names come from
 * decString and decChars. Failures are caught and logged or reported, and callers get null, an
 * empty list or an unchanged object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, so the caches and branch counters below are shared by every caller in
 * the process.
 */
public final class ListenerHelper {

    // Counters that decide which branch is taken on the next call.
    private static int flowSeed = 1;
    /**
     * Each update sets one counter to the other plus a constant, modulo 128, so both stay in
     * 0..127, and the parity of the sum picks a branch. For example, with flowStep at 0,
     * getActiveViews computes step 51 and flowSeed becomes 51.
     */
    private static int flowStep;

    // Decoder settings.
    private static boolean useByteInput = true;
    private static boolean useCharInput = true;
    /**
     * Used by decString as a second XOR term on every char; the cast to char keeps only its low 16
     * bits.
     */
    private static long xorKey = 449110310179349264L;
    private static int tableShift = 289;
    private static char[] charTable = {};

    /**
     * The host class and the instance returned by its static no-argument method; once both are
     * set, getActiveViews skips the lookup.
     */
    private static Class hostClass;
    private static Object hostInstance;
    /**
     * These Field caches are filled lazily. The listener fields are set under the Clock.class
     * lock, while childViewsField is set without a lock.
     */
    private static Field listenerInfoField;
    private static Field clickListenerField;
    private static Field childViewsField;
    private static Field touchListenerField;

    /**
     * Chooses a lookup by API level: one path for ICE_CREAM_SANDWICH up to but not including
     * JELLY_BEAN_MR1, another from JELLY_BEAN_MR1 on. Below ICE_CREAM_SANDWICH it returns an empty
     * list, and any Throwable is logged with its message and also yields an empty list.
     */
    public static List<View> getActiveViews() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                int step = flowStep + 51;
                flowSeed = step % 128;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    step = flowStep + 33;
                    flowSeed = step % 128;
                    if (step % 2 == 0) {
                        // Always throws NullPointerException, which is reported below.
                        ((ListenerHelper) null).hashCode();
                    }
                    if (hostClass != null && hostInstance != null) {
                        return getChildViews(hostClass, hostInstance);
                    }
                    // The method is invoked with a null receiver, so it must be static; its result
                    // is cached as hostInstance.
                    hostClass = Class.forName(decString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 11273).intern());
                    Method instanceMethod = hostClass.getMethod(decChars(Gravity.getAbsoluteGravity(0, 0) + 127, null, null, "").intern());
                    hostInstance = instanceMethod.invoke(null);
                    return getChildViews(hostClass, hostInstance);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                boolean ready = false;
                if (hostClass != null) {
                    int step = flowSeed + 63;
                    flowStep = step % 128;
                    // The cache counts only when both class and instance are present; a class
                    // without an instance triggers a fresh lookup.
                    ready = hostInstance != null;
                }
                if (!ready) {
                    hostClass = Class.forName(decString("", 56671 - TextUtils.indexOf("", "")).intern());
                    Method instanceMethod = hostClass.getMethod(decString("", 37649 - Color.argb(0, 0, 0, 0)).intern());
                    hostInstance = instanceMethod.invoke(null);
                }
                return getChildViews(hostClass, hostInstance);
            }
            // Reached only below ICE_CREAM_SANDWICH, falling through to the empty list.
            int step = flowStep + 67;
            flowSeed = step % 128;
        } catch (Throwable t) {
            Logger.log(decChars((KeyEvent.getMaxKeyCode() >> 16) + 127, null, null, "").intern(), decString("", Drawable.resolveOpacity(0, 0) + 43753).intern() + t.getLocalizedMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Above ICE_CREAM_SANDWICH, the listener is read from a holder object taken from the view, and
     * the field is resolved on that holder's runtime class. At that level or below, it is read
     * straight from View. Returns null when there is no holder or on any exception.
     */
    public static View.OnClickListener getClickListener(View view) {
        try {
            Object holder = view;
            Class viewClass = View.class;

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                holder = getListenerInfo(view);
                if (holder == null) {
                    return null;
                }
                viewClass = holder.getClass();
            }

            synchronized (Clock.class) {
                if (clickListenerField == null) {
                    // Cached from the first holder class seen, so later holders must have the same
                    // class. If findField returned null, the get below throws a
                    // NullPointerException, which the catch turns into null.
                    clickListenerField = findField(viewClass, decChars((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, null, "").intern());
                }
            }
            return (View.OnClickListener) clickListenerField.get(holder);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null on any failure, which both listener getters treat as having no listener.
     */
    private static Object getListenerInfo(View view) {
        try {
            synchronized (Clock.class) {
                if (listenerInfoField == null) {
                    listenerInfoField = findField(View.class, decString("", 64483 - Gravity.getAbsoluteGravity(0, 0)).intern());
                }
            }
            return listenerInfoField.get(view);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same lookup as getClickListener but with its own cached field, so the two caches never share
     * a Field.
     */
    public static View.OnTouchListener getTouchListener(View view) {
        try {
            Object holder = view;
            Class viewClass = View.class;

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                holder = getListenerInfo(view);
                if (holder == null) {
                    return null;
                }
                viewClass = holder.getClass();
            }

            synchronized (Clock.class) {
                if (touchListenerField == null) {
                    touchListenerField = findField(viewClass, decString("", 44851 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
                }
            }
            return (View.OnTouchListener) touchListenerField.get(holder);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Accepts a field holding either a List or a View[]. Any other value, including null, gives a
     * new empty list.
     */
    private static List<View> getChildViews(Class hostClass, Object host) throws Exception {
        int step = flowSeed + 11;
        flowStep = step % 128;
        if (step % 2 != 0) {
            // Always throws NullPointerException.
            ((ListenerHelper) null).hashCode();
        }
        if (childViewsField == null) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            childViewsField = hostClass.getDeclaredField(decString("", 37951 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern());
            childViewsField.setAccessible(true);
            step = flowStep + 91;
            flowSeed = step % 128;
        }

        Object views = childViewsField.get(host);
        if (views instanceof List) {
            step = flowSeed + 99;
            flowStep = step % 128;
            // Returns the host's own list object, so the caller sees later changes to it.
            return (List) childViewsField.get(host);
        }
        if (views instanceof View[]) {
            // Arrays.asList returns a fixed-size list backed by the array, so add and remove throw
            // UnsupportedOperationException.
            return Arrays.asList((View[]) childViewsField.get(host));
        }
        return new ArrayList<>();
    }

    /**
     * Wraps only when the current listener is not already a TouchListenerWrapper, so repeated
     * calls never nest wrappers. The old listener, which may be null, is passed to the wrapper,
     * and the wrapper is installed through the public setter.
     */
    public static void wrapTouchListener(View view, TouchListenerWrapper.TouchCallback callback) {
        View.OnTouchListener touchListener = getTouchListener(view);
        if (!(touchListener instanceof TouchListenerWrapper)) {
            view.setOnTouchListener(new TouchListenerWrapper(touchListener, callback));
            int step = flowStep + 111;
            flowSeed = step % 128;
        }
        int step = flowStep + 97;
        flowSeed = step % 128;
    }

    /**
     * Returns null when the field is not found or on an exception, which is reported as non-fatal
     * rather than rethrown.
     */
    public static MediaPlayer getVideoViewPlayer(VideoView view) {
        try {
            Field prField = findField(VideoView.class, decChars(AndroidCharacter.getMirror('0') + 79, null, null, "").intern());
            if (prField != null) {
                int step = flowStep + 19;
                flowSeed = step % 128;
                if (step % 2 != 0) {
                    return (MediaPlayer) prField.get(view);
                }
                MediaPlayer player = (MediaPlayer) prField.get(view);
                // Always throws NullPointerException, which is reported below.
                ((ListenerHelper) null).hashCode();
                return player;
            }
        } catch (Exception e) {
            ErrorReporter.report(decChars(127 - View.MeasureSpec.getSize(0), null, null, "").intern(), decString("", 53147 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), e, false);
        }
        int step = flowSeed + 89;
        flowStep = step % 128;
        return null;
    }

    /**
     * Writes the listener field directly instead of calling the public setter, after first reading
     * the current listener so it can be kept inside the wrapper.
     */
    public static void wrapSeekCompleteListener(MediaPlayer player, SeekCompleteListenerWrapper.SeekCompleteCallback callback) {
        int step = flowStep + 87;
        flowSeed = step % 128;
        try {
            Field scListenerField = findField(MediaPlayer.class, decChars(127 - (ViewConfiguration.getScrollBarSize() >> 8), null, null, "").intern());
            MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = (MediaPlayer.OnSeekCompleteListener) scListenerField.get(player);
            // This check makes the call idempotent: a player already wrapped keeps its single
            // wrapper.
            if (!(onSeekCompleteListener instanceof SeekCompleteListenerWrapper)) {
                scListenerField.set(player, new SeekCompleteListenerWrapper(onSeekCompleteListener, callback));
            }
        } catch (Exception e) {
            // On failure the player is left unchanged, and the method returns before the trailing
            // counter update.
            String tag = decChars(TextUtils.lastIndexOf("", '0', 0) + 128, null, null, "").intern();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorReporter.report(tag, decChars((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, null, null, "").intern(), e, false);
            return;
        }
        step = flowStep + 105;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            // Always throws NullPointerException.
            ((ListenerHelper) null).hashCode();
        }
    }

    /**
     * Follows the same read, check and replace steps as wrapSeekCompleteListener, but for the info
     * listener field.
     */
    public static void wrapInfoListener(MediaPlayer player, InfoListenerWrapper.InfoCallback callback) {
        int step = flowSeed + 61;
        flowStep = step % 128;
        try {
            Field infoListenerField = findField(MediaPlayer.class, decChars(View.MeasureSpec.getMode(0) + 127, null, null, "").intern());
            MediaPlayer.OnInfoListener onInfoListener = (MediaPlayer.OnInfoListener) infoListenerField.get(player);
            if (!(onInfoListener instanceof InfoListenerWrapper)) {
                infoListenerField.set(player, new InfoListenerWrapper(onInfoListener, callback));
            }
        } catch (Exception e) {
            String tag = decChars(127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null, null, "").intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(tag, decChars(127 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), null, null, "").intern(), e, false);
            return;
        }
        step = flowSeed + 105;
        flowStep = step % 128;
        if (step % 2 != 0) {
            // Always throws ArithmeticException.
            int trap = 68 / 0;
        }
    }

    /**
     * The parity of step chooses one of two decoded field names. Either way the current listener
     * is read, an existing PreparedListenerWrapper ends the call, and otherwise the wrapper
     * replaces it.
     */
    public static void wrapPreparedListener(MediaPlayer player, PreparedListenerWrapper.PreparedCallback callback) {
        int step = flowSeed + 23;
        flowStep = step % 128;
        try {
            Field preparedField;
            MediaPlayer.OnPreparedListener onPreparedListener;

            if (step % 2 == 0) {
                preparedField = findField(MediaPlayer.class, decString("", 48311 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern());
                onPreparedListener = (MediaPlayer.OnPreparedListener) preparedField.get(player);
                if (onPreparedListener instanceof PreparedListenerWrapper) return;
            } else {
                preparedField = findField(MediaPlayer.class, decString("", (ViewConfiguration.getMaximumFlingVelocity() >> 75) + 48311).intern());
                onPreparedListener = (MediaPlayer.OnPreparedListener) preparedField.get(player);
                if (onPreparedListener instanceof PreparedListenerWrapper) return;
            }

            // Shared by both branches, so the wrapper always holds the listener read from the
            // field that is being set.
            preparedField.set(player, new PreparedListenerWrapper(onPreparedListener, callback));
        } catch (Exception e) {
            ErrorReporter.report(decChars(KeyEvent.normalizeMetaState(0) + 127, null, null, "").intern(), decString("", 57162 - ImageFormat.getBitsPerPixel(0)).intern(), e, false);
            return;
        }
        step = flowSeed + 1;
        flowStep = step % 128;
    }

    /**
     * getDeclaredField searches only the given class, not its superclasses. On failure it reports
     * the error and returns null, so callers that call get on the result fail inside their own try
     * blocks.
     */
    private static Field findField(Class owner, String name) {
        int step = flowStep + 27;
        flowSeed = step % 128;
        Field ret;
        try {
            ret = owner.getDeclaredField(name);
            // Needed because the fields looked up here are not public; without it, get and set
            // throw IllegalAccessException.
            ret.setAccessible(true);
        } catch (Exception e) {
            String tag = decChars(127 - TextUtils.getTrimmedLength(""), null, null, "").intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(tag, decString("", 58890 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), e, false);
            return null;
        }
        step = flowSeed + 81;
        flowStep = step % 128;
        return ret;
    }

    /**
     * Follows the same pattern as the other MediaPlayer wrappers, returning early if a
     * CompletionListenerWrapper is already installed.
     */
    public static void wrapCompletionListener(MediaPlayer player, CompletionListenerWrapper.Callback callback) {
        int step = flowStep + 109;
        flowSeed = step % 128;
        try {
            Field completionListenerF = findField(MediaPlayer.class, decString("", 57107 - ExpandableListView.getPackedPositionGroup(0L)).intern());
            MediaPlayer.OnCompletionListener onCompletionListener = (MediaPlayer.OnCompletionListener) completionListenerF.get(player);
            if (onCompletionListener instanceof CompletionListenerWrapper) return;
            completionListenerF.set(player, new CompletionListenerWrapper(onCompletionListener, callback));
        } catch (Exception e) {
            ErrorReporter.report(decChars(TextUtils.indexOf("", "", 0, 0) + 127, null, null, "").intern(), decString("", 26387 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), e, false);
            return;
        }
        step = flowSeed + 67;
        flowStep = step % 128;
    }

    // Decodes a string by XOR-ing each char with its index times the key and the static key.
    private static String decString(String s, int key) {
        char[] in = s != null ? s.toCharArray() : null;
        String out;
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = key;
            char[] res = new char[in.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < in.length) {
                res[XorDecoderState.index] = (char) (int) (in[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.key ^ xorKey);
                XorDecoderState.index++;
            }
            out = new String(res);
        }
        return out;
    }

    // Decodes a string by reverse lookup in the char table.
    private static String decChars(int offset, int[] codes, String chars, String bytes) {
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            String out;
            synchronized (TableDecoderState.lock) {
                char[] table = charTable;
                int shift = tableShift;
                if (useByteInput) {
                    // The assignment inside the array size stores the length in shared state that
                    // the loop condition and the reversed index both depend on.
                    char[] res = new char[TableDecoderState.length = byteInput.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        res[TableDecoderState.index] = (char) (table[byteInput[TableDecoderState.length - 1 - TableDecoderState.index] + offset] - shift);
                        TableDecoderState.index++;
                    }
                    return new String(res);
                }
                if (useCharInput) {
                    char[] res = new char[TableDecoderState.length = charInput.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        res[TableDecoderState.index] = (char) (table[charInput[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - shift);
                        TableDecoderState.index++;
                    }
                    return new String(res);
                }
                char[] res = new char[TableDecoderState.length = codes.length];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    res[TableDecoderState.index] = (char) (table[codes[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - shift);
                    TableDecoderState.index++;
                }
                out = new String(res);
            }
            return out;
        } catch (Throwable t) {
            // Wraps nothing: any Throwable, checked or not, leaves unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
