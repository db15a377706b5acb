/*
 * Static and instance entry points that script calls reach with a positional argument list, read
 * one slot at a time by getArg with an expected type. Some query WebViews and the host for clients
 * and listeners, or register tasks. Setters install a script callback on a view or media player.
 * Create methods build Android listener objects whose events call a script action, passing the
 * listener and event values ahead of the bound arguments through joinArgs. Setters wrap the
 * callback in a posting wrapper unless a true flag asks for direct delivery.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WebViewBindings
extends AbstractBinding {
    static int sequenceNo = 0;
    /**
     * Counters also moved by the listener classes' calls into joinArgs; every update takes a sum
     * modulo 128, keeping both in 0 to 127.
     */
    static int sequenceSeed = 1;
    /**
     * Mixed into every character by decryptString.
     */
    private static long xorKey = 6361351077782776342L;
    /**
     * Source table that decodeWithKey slices by start and length.
     */
    private static char[] cipherChars = new char[]{};

    // Callback arguments first, followed by the bound arguments.
    private static List<Object> combineArgs(List<Object> boundArgs, Object ... callbackArgs) {
        // A new ArrayList is made from the varargs, so the result can grow and does not share
        // storage with either input. A null boundArgs adds nothing. Example: bound [a, b] with
        // callback values [l, v] gives [l, v, a, b].
        List combined = new ArrayList(Arrays.asList(callbackArgs));
        int n2 = boundArgs != null ? 33 : 18;
        if (n2 == 33) {
            int n3 = sequenceSeed + 5;
            sequenceNo = n3 % 128;
            int n4 = n3 % 2 != 0 ? 86 : 81;
            combined.addAll(boundArgs);
            if (n4 == 86) {
                int n5 = ((Object[])null).length;
            }
            int n6 = sequenceSeed + 95;
            sequenceNo = n6 % 128;
            int n7 = n6 % 2;
        }
        return combined;
    }

    /**
     * Package-level entry used by the listener classes and the anonymous callbacks; it returns the
     * list built by combineArgs.
     */
    static List joinArgs(List boundArgs, Object[] callbackArgs) {
        int n2 = sequenceSeed + 19;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2 != 0 ? 19 : 6;
        List<Object> combined = combineArgs(boundArgs, callbackArgs);
        if (n3 == 19) {
            int n4 = ((Object[])null).length;
        }
        int n5 = sequenceNo + 17;
        sequenceSeed = n5 % 128;
        int n6 = n5 % 2 == 0 ? 0 : 1;
        if (n6 != 1) {
            ((WebViewBindings)null).superHashCode();
        }
        return combined;
    }

    /**
     * Returns false when index n2 is past the end, so an omitted trailing flag reads as false.
     * Otherwise the slot must hold a Boolean, and its value is returned. Example: for a list of
     * size 2, index 2 gives false without reading the list.
     */
    private static boolean getBooleanArg(List<Object> list, int n2) {
        int n3 = list.size() > n2 ? 30 : 65;
        if (n3 == 30) {
            int n4 = sequenceSeed + 87;
            sequenceNo = n4 % 128;
            int n5 = n4 % 2 != 0 ? 56 : 41;
            if (n5 != 56) {
                boolean bl2 = WebViewBindings.getArg(list, n2, Boolean.class).booleanValue();
                if (!bl2) return false;
            } else {
                boolean bl = WebViewBindings.getArg(list, n2, Boolean.class).booleanValue();
                int n6 = ((Object[])null).length;
                if (!bl) return false;
            }
            int n7 = sequenceNo + 107;
            sequenceSeed = n7 % 128;
            int n8 = n7 % 2;
            return true;
        }
        return false;
    }

    /**
     * Takes the WebViewBridge argument, calls its attachWebViewClient and returns null.
     */
    public static Object release(List<Object> list) {
        int n2 = sequenceSeed + 9;
        sequenceNo = n2 % 128;
        WebViewBridge webViewBridge = n2 % 2 != 0 ? WebViewBindings.getArg(list, 1, WebViewBridge.class) : WebViewBindings.getArg(list, 0, WebViewBridge.class);
        webViewBridge.attachWebViewClient();
        int n3 = sequenceSeed + 119;
        sequenceNo = n3 % 128;
        int n4 = n3 % 2 != 0 ? 0 : 1;
        if (n4 != 0) return null;
        try {
            int n5 = 59 / 0;
            return null;
        }
        catch (Throwable var3_3) {
            throw var3_3;
        }
    }

    /**
     * Takes the WebViewBridge argument, calls its attachChromeClient and returns null.
     */
    public static Object clearState(List<Object> list) {
        WebViewBridge webViewBridge;
        int n2 = sequenceNo + 67;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2 == 0 ? 0 : 1;
        if (n3 != 0) {
            webViewBridge = WebViewBindings.getArg(list, 0, WebViewBridge.class);
        } else {
            webViewBridge = WebViewBindings.getArg(list, 1, WebViewBridge.class);
        }
        webViewBridge.attachChromeClient();
        int n4 = sequenceSeed + 99;
        sequenceNo = n4 % 128;
        int n5 = n4 % 2;
        return null;
    }

    /**
     * Gets a WebViewBridge for the WebView at index 0 through WebViewBridge.getInstance, passing a
     * name produced by decodeWithKey and false.
     */
    public static WebViewBridge createJsBridge(List<Object> list) {
        int n2 = sequenceNo + 47;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2;
        WebViewBridge webViewBridge = WebViewBridge.getInstance(WebViewBindings.getArg(list, 0, WebView.class), WebViewBindings.decodeWithKey(new int[]{}, "", true).intern(), false);
        int n4 = sequenceSeed + 49;
        sequenceNo = n4 % 128;
        int n5 = n4 % 2;
        return webViewBridge;
    }

    /**
     * Returns the WebViewClient that WebViewHelper.getClient reports for the WebView at index 0.
     */
    public static WebViewClient getWebViewClient(List<Object> list) {
        int n2 = sequenceNo + 33;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2 == 0 ? 0 : 1;
        if (n3 == 0) return WebViewHelper.getClient(WebViewBindings.getArg(list, 0, WebView.class));
        else {
            return WebViewHelper.getClient(WebViewBindings.getArg(list, 0, WebView.class));
        }
    }

    /**
     * Returns the WebChromeClient that WebViewHelper.getChromeClient reports for the WebView
     * argument.
     */
    public static WebChromeClient getWebChromeClient(List<Object> list) {
        int n2 = sequenceSeed + 79;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2 != 0 ? 28 : 23;
        if (n3 != 23) return WebViewHelper.getChromeClient(WebViewBindings.getArg(list, 1, WebView.class));
        else {
            return WebViewHelper.getChromeClient(WebViewBindings.getArg(list, 0, WebView.class));
        }
    }

    // XOR-decodes an obfuscated string with a position-dependent key.
    private static String decryptString(String string, int n2) {
        // Character i becomes input[i] XOR (i times n2) XOR xorKey, cut to 16 bits by the char
        // cast. For example, at index 2 with n2 equal to 3 the character is XORed with 6 and with
        // the low bits of xorKey. XorCipherState's shared fields are only used while holding its
        // lock.
        char[] cArray = string != null ? string.toCharArray() : null;
        String result;
        synchronized (XorCipherState.lock) {
            XorCipherState.key = n2;
            char[] decoded = new char[cArray.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < cArray.length) {
                decoded[XorCipherState.index] = (char)(int)(cArray[XorCipherState.index] ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                ++XorCipherState.index;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Asks the scope's host for the touch listener currently set on the view argument.
     */
    public static View.OnTouchListener getOnTouchListener(Scope frame, List<Object> list) {
        int n2 = sequenceSeed + 119;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2 != 0 ? 47 : 71;
        View view = WebViewBindings.getArg(list, n3 != 47 ? 0 : 1, View.class);
        View.OnTouchListener onTouchListener = frame.getHost().getTouchListener(view);
        int n4 = sequenceNo + 95;
        sequenceSeed = n4 % 128;
        int n5 = n4 % 2;
        return onTouchListener;
    }

    /**
     * Asks the scope's host for the click listener currently set on the view at index 0.
     */
    public static View.OnClickListener getOnClickListener(Scope frame, List<Object> list) {
        int n2 = sequenceNo + 75;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2;
        View view = WebViewBindings.getArg(list, 0, View.class);
        View.OnClickListener onClickListener = frame.getHost().getClickListener(view);
        int n4 = sequenceNo + 103;
        sequenceSeed = n4 % 128;
        int n5 = n4 % 2 == 0 ? 0 : 87;
        if (n5 == 87) return onClickListener;
        try {
            int n6 = 66 / 0;
            return onClickListener;
        }
        catch (Throwable var5_5) {
            throw var5_5;
        }
    }

    /**
     * Adds the Task at index 0, such as a TaskWrapper from createCallback, to the scope's host and
     * returns null; unregisterHandler is the matching removal.
     */
    public static Object registerHandler(Scope frame, List<Object> list) {
        int n2 = sequenceNo + 85;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2;
        Task task = WebViewBindings.getArg(list, 0, Task.class);
        frame.getHost().addTask(task);
        int n4 = sequenceSeed + 113;
        sequenceNo = n4 % 128;
        int n5 = n4 % 2 != 0 ? 1 : 0;
        if (n5 != 1) return null;
        try {
            int n6 = 32 / 0;
            return null;
        }
        catch (Throwable var5_5) {
            throw var5_5;
        }
    }

    /**
     * Removes the Task at index 0 from the scope's host and returns null.
     */
    public static Object unregisterHandler(Scope frame, List<Object> list) {
        int n2 = sequenceNo + 111;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2;
        Task task = WebViewBindings.getArg(list, 0, Task.class);
        frame.getHost().removeTask(task);
        int n4 = sequenceSeed + 113;
        sequenceNo = n4 % 128;
        int n5 = n4 % 2 != 0 ? 0 : 1;
        if (n5 != 0) return null;
        try {
            int n6 = 38 / 0;
            return null;
        }
        catch (Throwable var5_5) {
            throw var5_5;
        }
    }

    /**
     * Returns the value held by the ValueHolder at index 0, or null when that slot holds null.
     */
    public static Object getPayload(List<Object> list) {
        ValueHolder valueHolder = WebViewBindings.getArg(list, 0, ValueHolder.class);
        int n2 = valueHolder != null ? 42 : 13;
        if (n2 != 42) {
            return null;
        }
        int n3 = sequenceNo + 55;
        sequenceSeed = n3 % 128;
        int n4 = n3 % 2;
        Object object = valueHolder.getValue();
        int n5 = sequenceNo + 39;
        sequenceSeed = n5 % 128;
        int n6 = n5 % 2;
        return object;
    }

    /**
     * Returns whether ProxyUtils.isProxy recognises the argument as a proxy.
     */
    public static boolean toBoolean(List<Object> list) {
        int n2 = sequenceNo + 45;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2 == 0 ? 0 : 1;
        Object object = n3 != 0 ? WebViewBindings.getArg(list, 0, Object.class) : WebViewBindings.getArg(list, 1, Object.class);
        boolean bl = ProxyUtils.isProxy(object);
        int n4 = sequenceNo + 91;
        sequenceSeed = n4 % 128;
        int n5 = n4 % 2 != 0 ? 1 : 0;
        if (n5 == 1) return bl;
        try {
            ((WebViewBindings)null).superHashCode();
            return bl;
        }
        catch (Throwable var5_6) {
            throw var5_6;
        }
    }

    // Decodes a slice of the shared character table: bit unpacking, rotation, reversal and shift.
    private static String decodeWithKey(int[] nArray, String string, boolean bl) {
        // nArray holds start, length, shift and rotation. The slice from start of that length is
        // copied first. When a byte string is given, each character becomes twice its value plus
        // its bit minus the previous result; 10 with bit 1 after 3 gives 18. The slice is then
        // rotated left by rotation, reversed when bl is true, and each character is lowered by
        // shift. All steps run under ShiftCipherState's lock.
        try {
            byte[] byArray = string != null ? string.getBytes("") : null;
            String result;
            synchronized (ShiftCipherState.lock) {
                int start = nArray[0];
                int length = nArray[1];
                int shift = nArray[2];
                int rotation = nArray[3];
                char[] table = cipherChars;
                char[] cArray = new char[length];
                System.arraycopy(table, start, cArray, 0, length);
                if (byArray != null) {
                    char[] unpacked = new char[length];
                    ShiftCipherState.index = 0;
                    char previous = '\0';
                    while (ShiftCipherState.index < length) {
                        if (byArray[ShiftCipherState.index] == 1) {
                            unpacked[ShiftCipherState.index] = (char)((cArray[ShiftCipherState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[ShiftCipherState.index] = (char)((cArray[ShiftCipherState.index] << 1) - previous);
                        }
                        previous = unpacked[ShiftCipherState.index];
                        ++ShiftCipherState.index;
                    }
                    cArray = unpacked;
                }
                // Left rotation: with length 5 and rotation 2, [a, b, c, d, e] becomes [c, d, e,
                // a, b].
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(cArray, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, cArray, tail, rotation);
                    System.arraycopy(copy, rotation, cArray, 0, tail);
                }
                if (bl) {
                    char[] reversed = new char[length];
                    ShiftCipherState.index = 0;
                    while (ShiftCipherState.index < length) {
                        reversed[ShiftCipherState.index] = cArray[length - ShiftCipherState.index - 1];
                        ++ShiftCipherState.index;
                    }
                    cArray = reversed;
                }
                if (shift > 0) {
                    ShiftCipherState.index = 0;
                    while (ShiftCipherState.index < length) {
                        cArray[ShiftCipherState.index] = (char)(cArray[ShiftCipherState.index] - nArray[2]);
                        ++ShiftCipherState.index;
                    }
                }
                result = new String(cArray);
            }
            return result;
        }
        catch (Throwable var3_3) {
            // Checked failures, such as those from getBytes, are rethrown unchecked through
            // sneakyThrow.
            throw WebViewBindings.sneakyThrow(var3_3);
        }
    }

    /**
     * The cast to T is unchecked, so any throwable escapes without a throws clause; the return
     * type lets callers write throw before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    /**
     * Identity-based hash from Object for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Installs a click callback on a view through the scope's host. A true flag installs it as
     * given, so it runs on the thread that delivers the click. Otherwise it is wrapped in
     * ClickCallbackWrapper. Returns null.
     */
    public final Object setOnClickListener(Scope frame, List<Object> list) {
        int n2 = sequenceNo + 81;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2;
        View view;
        ClickListenerWrapper.ClickCallback viewCallback;
        if (n3 != 0) {
            view = WebViewBindings.getArg(list, 0, View.class);
            viewCallback = WebViewBindings.getArg(list, 1, ClickListenerWrapper.ClickCallback.class);
            if (WebViewBindings.getBooleanArg(list, 2)) {
                frame.getHost().setClickListener(view, viewCallback);
                int n5 = sequenceSeed + 101;
                sequenceNo = n5 % 128;
                int n6 = n5 % 2;
                return null;
            }
        } else {
            view = WebViewBindings.getArg(list, 1, View.class);
            viewCallback = WebViewBindings.getArg(list, 1, ClickListenerWrapper.ClickCallback.class);
            int n4 = !WebViewBindings.getBooleanArg(list, 3) ? 69 : 0;
            if (n4 != 69) {
                frame.getHost().setClickListener(view, viewCallback);
                int n5 = sequenceSeed + 101;
                sequenceNo = n5 % 128;
                int n6 = n5 % 2;
                return null;
            }
        }
        frame.getHost().setClickListener(view, new ClickCallbackWrapper(frame, viewCallback));
        int n7 = sequenceSeed + 101;
        sequenceNo = n7 % 128;
        int n8 = n7 % 2;
        return null;
    }

    /**
     * Installs a completion callback on a MediaPlayer. A false or missing flag wraps it in
     * CompletionCallbackWrapper, which posts each event to the scope; a true flag installs it
     * directly. Returns null.
     */
    public final Object setOnCompletionListener(Scope frame, List<Object> list) {
        int n2 = sequenceSeed + 97;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2;
        MediaPlayer mediaPlayer;
        CompletionListenerWrapper.Callback callback;
        if (n3 != 0) {
            mediaPlayer = WebViewBindings.getArg(list, 0, MediaPlayer.class);
            callback = WebViewBindings.getArg(list, 1, CompletionListenerWrapper.Callback.class);
            if (!WebViewBindings.getBooleanArg(list, 5)) {
                frame.getHost().setCompletionListener(mediaPlayer, new CompletionCallbackWrapper(frame, callback));
                return null;
            }
        } else {
            mediaPlayer = WebViewBindings.getArg(list, 0, MediaPlayer.class);
            callback = WebViewBindings.getArg(list, 1, CompletionListenerWrapper.Callback.class);
            int n4 = !WebViewBindings.getBooleanArg(list, 2) ? 1 : 0;
            if (n4 == 1) {
                frame.getHost().setCompletionListener(mediaPlayer, new CompletionCallbackWrapper(frame, callback));
                return null;
            }
        }
        frame.getHost().setCompletionListener(mediaPlayer, callback);
        int n5 = sequenceNo + 11;
        sequenceSeed = n5 % 128;
        int n6 = n5 % 2;
        return null;
    }

    /**
     * Installs an info callback on a MediaPlayer through the host's setInfoListener. Without a
     * true flag it is wrapped in InfoCallbackWrapper, which posts each event and reports false.
     */
    public final Object setOnErrorListener(Scope frame, List<Object> list) {
        MediaPlayer mediaPlayer;
        InfoListenerWrapper.InfoCallback infoCallback;
        int n2 = sequenceSeed + 41;
        sequenceNo = n2 % 128;
        if (n2 % 2 != 0) {
            mediaPlayer = WebViewBindings.getArg(list, 1, MediaPlayer.class);
            infoCallback = WebViewBindings.getArg(list, 1, InfoListenerWrapper.InfoCallback.class);
            boolean bl = WebViewBindings.getBooleanArg(list, 2);
            int n3 = bl ? 46 : 77;
            if (n3 == 77) {
                frame.getHost().setInfoListener(mediaPlayer, new InfoCallbackWrapper(frame, infoCallback));
                return null;
            }
        } else {
            mediaPlayer = WebViewBindings.getArg(list, 0, MediaPlayer.class);
            infoCallback = WebViewBindings.getArg(list, 1, InfoListenerWrapper.InfoCallback.class);
            boolean bl = WebViewBindings.getBooleanArg(list, 2);
            int n6 = bl ? 97 : 65;
            if (n6 != 97) {
                frame.getHost().setInfoListener(mediaPlayer, new InfoCallbackWrapper(frame, infoCallback));
                return null;
            }
        }
        frame.getHost().setInfoListener(mediaPlayer, infoCallback);
        int n4 = sequenceSeed + 27;
        sequenceNo = n4 % 128;
        int n5 = n4 % 2;
        return null;
    }

    /**
     * Installs a prepared callback on the MediaPlayer at index 0. A true flag at index 2 sets it
     * directly; otherwise it goes through PreparedCallbackWrapper. Returns null.
     */
    public final Object setOnPreparedListener(Scope frame, List<Object> list) {
        MediaPlayer mediaPlayer = WebViewBindings.getArg(list, 0, MediaPlayer.class);
        PreparedListenerWrapper.PreparedCallback callback = WebViewBindings.getArg(list, 1, PreparedListenerWrapper.PreparedCallback.class);
        if (WebViewBindings.getBooleanArg(list, 2)) {
            int n3 = sequenceSeed + 91;
            sequenceNo = n3 % 128;
            if (n3 % 2 != 0) {
                frame.getHost().setPreparedListener(mediaPlayer, callback);
                ((WebViewBindings)null).superHashCode();
            } else {
                frame.getHost().setPreparedListener(mediaPlayer, callback);
            }
            int n5 = sequenceSeed + 47;
            sequenceNo = n5 % 128;
            int n6 = n5 % 2;
        } else {
            frame.getHost().setPreparedListener(mediaPlayer, new PreparedCallbackWrapper(frame, callback));
        }
        int n7 = sequenceNo + 107;
        sequenceSeed = n7 % 128;
        int n8 = n7 % 2 == 0 ? 3 : 1;
        if (n8 != 3) return null;
        try {
            int n9 = ((Object[])null).length;
            return null;
        }
        catch (Throwable var5_5) {
            throw var5_5;
        }
    }

    /**
     * Installs a seek-complete callback on the MediaPlayer at index 0, wrapped in
     * SeekCompleteCallbackWrapper unless index 2 holds true. Returns null.
     */
    public final Object setMediaListener(Scope frame, List<Object> list) {
        MediaPlayer mediaPlayer = WebViewBindings.getArg(list, 0, MediaPlayer.class);
        SeekCompleteListenerWrapper.SeekCompleteCallback callback = WebViewBindings.getArg(list, 1, SeekCompleteListenerWrapper.SeekCompleteCallback.class);
        int n2 = WebViewBindings.getBooleanArg(list, 2) ? 25 : 45;
        if (n2 != 25) {
            frame.getHost().setSeekCompleteListener(mediaPlayer, new SeekCompleteCallbackWrapper(frame, callback));
            int n3 = sequenceSeed + 71;
            sequenceNo = n3 % 128;
            int n4 = n3 % 2;
            return null;
        }
        int n5 = sequenceSeed + 105;
        sequenceNo = n5 % 128;
        int n6 = n5 % 2 != 0 ? 75 : 26;
        frame.getHost().setSeekCompleteListener(mediaPlayer, callback);
        if (n6 == 26) return null;
        try {
            ((WebViewBindings)null).superHashCode();
            return null;
        }
        catch (Throwable var5_5) {
            throw var5_5;
        }
    }

    /**
     * Installs a touch callback on the view at index 0. With a true flag at index 2 it is set
     * directly; otherwise TouchCallbackWrapper posts each touch to the scope and reports false.
     * Returns null.
     */
    public final Object setOnTouchListener(Scope frame, List<Object> list) {
        int n2;
        View view = WebViewBindings.getArg(list, 0, View.class);
        TouchListenerWrapper.TouchCallback touchCallback = WebViewBindings.getArg(list, 1, TouchListenerWrapper.TouchCallback.class);
        boolean bl = WebViewBindings.getBooleanArg(list, 2);
        int n3 = bl ? 1 : 0;
        if (n3 != 1) {
            frame.getHost().setTouchListener(view, new TouchCallbackWrapper(frame, touchCallback));
        } else {
            n2 = sequenceSeed + 35;
            sequenceNo = n2 % 128;
            int n4 = n2 % 2 != 0 ? 28 : 20;
            frame.getHost().setTouchListener(view, touchCallback);
            if (n4 == 28) {
                int n5 = ((Object[])null).length;
            }
        }
        n2 = sequenceSeed + 41;
        sequenceNo = n2 % 128;
        int n6 = n2 % 2;
        return null;
    }

    /**
     * Builds a proxy implementing the Class at index 0 around the target at index 1, with a
     * ProxyCallback carrying this binding, an event name, a sync flag and the scope. The flag
     * comes from index 2 when present, else false. The name comes from index 3 when present, else
     * the class's simple name. For example, [Runnable.class, target] yields event "Runnable" with
     * sync false.
     */
    public final Object bindEvent(Scope frame, List<Object> list) {
        int n2 = sequenceSeed + 95;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2;
        Class clazz = WebViewBindings.getArg(list, 0, Class.class);
        Object target = WebViewBindings.getArg(list, 1, Object.class);
        boolean noSyncArg = list.size() > 2 ? false : true;
        boolean sync = false;
        if (!noSyncArg) {
            int n4 = sequenceSeed + 1;
            sequenceNo = n4 % 128;
            int n5 = n4 % 2;
            sync = WebViewBindings.getArg(list, 2, Boolean.class).booleanValue();
        }
        boolean hasEventName = list.size() > 3;
        String event = hasEventName ? WebViewBindings.getArg(list, 3, String.class) : clazz.getSimpleName();
        return ProxyUtils.newProxy(clazz, target, new ProxyCallback(this, event, sync, frame));
    }

    /**
     * Builds a GestureListener from the action at index 0, the bound list at index 1 and the
     * inline flag at index 2. An Exception while reading them is logged under the scope's tag, and
     * null is returned.
     */
    public final Object createGestureListener(Scope frame, List<Object> list, CallSession callContext) {
        GestureListener gestureListener;
        try {
            Action action = this.getAction(frame, list, 0);
            List<Object> boundArgs = this.getListArg(list, 1);
            boolean bl = WebViewBindings.getBooleanArg(list, 2);
            gestureListener = new GestureListener(this, boundArgs, bl, action, callContext, frame);
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decodeWithKey(new int[]{}, "", false).intern(), e);
            return null;
        }
        int n2 = sequenceNo + 79;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2 == 0 ? 23 : 78;
        if (n3 == 78) return gestureListener;
        try {
            ((WebViewBindings)null).superHashCode();
            return gestureListener;
        }
        catch (Throwable var3_1) {
            throw var3_1;
        }
    }

    /**
     * Returns a click callback that runs the action from index 0 synchronously on each click,
     * passing itself, the wrapper and the view ahead of the bound list from index 1. Errors while
     * reading the arguments are logged and give null.
     */
    public final Object createOnClickListener(Scope frame, List<Object> list, CallSession callContext) {
        ClickListenerWrapper.ClickCallback onClickListener;
        try {
            Action action = this.getAction(frame, list, 0);
            List boundArgs = this.getListArg(list, 1);
            onClickListener = new ClickListenerWrapper.ClickCallback(){

                @Override
                public final void dispatch(ClickListenerWrapper clickListenerWrapper, View view) {
                    action.execute(callContext, frame, WebViewBindings.joinArgs(boundArgs, new Object[]{this, clickListenerWrapper, view}));
                }
            };
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decryptString("", 1847 - ExpandableListView.getPackedPositionGroup(0L)).intern(), e);
            return null;
        }
        int n2 = sequenceNo + 3;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2;
        return onClickListener;
    }

    /**
     * Returns an info callback whose result is the action's result as a boolean. what and extra
     * are boxed into Integer and passed after the callback, the wrapper and the player.
     */
    public final Object createOnErrorListener(Scope frame, List<Object> list, CallSession callContext) {
        InfoListenerWrapper.InfoCallback infoCallback;
        try {
            Action action = this.getAction(frame, list, 0);
            List boundArgs = this.getListArg(list, 1);
            infoCallback = new InfoListenerWrapper.InfoCallback(){

                @Override
                public final boolean onInfoEvent(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int what, int extra) {
                    return action.execute(callContext, frame, WebViewBindings.joinArgs(boundArgs, new Object[]{this, infoListenerWrapper, mediaPlayer, Integer.valueOf(what), Integer.valueOf(extra)})).asBoolean();
                }
            };
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decodeWithKey(new int[]{}, "", false).intern(), e);
            return null;
        }
        int n2 = sequenceSeed + 53;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2;
        return infoCallback;
    }

    /**
     * Returns a completion callback that runs the action with itself, the wrapper and the player
     * before the bound list. If the action or the bound list cannot be read, the failure is logged
     * and null is returned.
     */
    public final Object createOnCompletionListener(Scope frame, List<Object> list, CallSession callContext) {
        CompletionListenerWrapper.Callback callback;
        try {
            Action action = this.getAction(frame, list, 0);
            List boundArgs = this.getListArg(list, 1);
            callback = new CompletionListenerWrapper.Callback(){

                @Override
                public final void onEvent(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer) {
                    action.execute(callContext, frame, WebViewBindings.joinArgs(boundArgs, new Object[]{this, completionListenerWrapper, mediaPlayer}));
                }
            };
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decodeWithKey(new int[]{}, null, true).intern(), e);
            return null;
        }
        int n2 = sequenceSeed + 43;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2 == 0 ? 1 : 0;
        if (n3 != 0) return callback;
        try {
            int n4 = ((Object[])null).length;
            return callback;
        }
        catch (Throwable var3_4) {
            throw var3_4;
        }
    }

    /**
     * Same shape for seek completion: the callback passes itself, the wrapper and the player ahead
     * of the bound arguments.
     */
    public final Object createMediaListener(Scope frame, List<Object> list, CallSession callContext) {
        SeekCompleteListenerWrapper.SeekCompleteCallback callback;
        try {
            Action action = this.getAction(frame, list, 0);
            List boundArgs = this.getListArg(list, 1);
            callback = new SeekCompleteListenerWrapper.SeekCompleteCallback(){

                @Override
                public final void dispatch(SeekCompleteListenerWrapper mediaListenerWrapper, MediaPlayer mediaPlayer) {
                    action.execute(callContext, frame, WebViewBindings.joinArgs(boundArgs, new Object[]{this, mediaListenerWrapper, mediaPlayer}));
                }
            };
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decryptString("", 41 - KeyEvent.normalizeMetaState(0)).intern(), e);
            return null;
        }
        int n2 = sequenceNo + 23;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2;
        return callback;
    }

    /**
     * Same shape for prepared events; failures while reading the arguments are logged and produce
     * null.
     */
    public final Object createOnPreparedListener(Scope frame, List<Object> list, CallSession callContext) {
        PreparedListenerWrapper.PreparedCallback callback;
        try {
            Action action = this.getAction(frame, list, 0);
            List boundArgs = this.getListArg(list, 1);
            callback = new PreparedListenerWrapper.PreparedCallback(){

                @Override
                public final void dispatch(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer) {
                    action.execute(callContext, frame, WebViewBindings.joinArgs(boundArgs, new Object[]{this, preparedListenerWrapper, mediaPlayer}));
                }
            };
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decodeWithKey(new int[]{}, "", true).intern(), e);
            return null;
        }
        int n2 = sequenceSeed + 87;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2 != 0 ? 9 : 45;
        if (n3 != 9) return callback;
        try {
            ((WebViewBindings)null).superHashCode();
            return callback;
        }
        catch (Throwable var3_3) {
            throw var3_3;
        }
    }

    /**
     * Returns a touch callback whose boolean result is the action's result, with itself, the
     * wrapper, the view and the event ahead of the bound arguments.
     */
    public final Object createOnTouchListener(Scope frame, List<Object> list, CallSession callContext) {
        TouchListenerWrapper.TouchCallback touchCallback;
        try {
            Action action = this.getAction(frame, list, 0);
            List boundArgs = this.getListArg(list, 1);
            touchCallback = new TouchListenerWrapper.TouchCallback(){

                @Override
                public final boolean dispatch(TouchListenerWrapper touchDispatcher, View view, MotionEvent motionEvent) {
                    return action.execute(callContext, frame, WebViewBindings.joinArgs(boundArgs, new Object[]{this, touchDispatcher, view, motionEvent})).asBoolean();
                }
            };
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decodeWithKey(new int[]{}, "", false).intern(), e);
            return null;
        }
        int n2 = sequenceSeed + 59;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2;
        int n4 = n3 != 0 ? 1 : 0;
        if (n4 == 0) return touchCallback;
        try {
            int n5 = 10 / 0;
            return touchCallback;
        }
        catch (Throwable var3_3) {
            throw var3_3;
        }
    }

    /**
     * Builds a BroadcastListener from the action at index 0, the bound list at 1 and the inline
     * flag at 2; read failures are logged and give null.
     */
    public final Object createBroadcastReceiver(Scope frame, List<Object> list, CallSession callContext) {
        BroadcastListener broadcastListener;
        try {
            Action action = this.getAction(frame, list, 0);
            List<Object> boundArgs = this.getListArg(list, 1);
            boolean bl = WebViewBindings.getBooleanArg(list, 2);
            broadcastListener = new BroadcastListener(this, bl, action, callContext, frame, boundArgs);
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decryptString("", 31019 - (Process.myTid() >> 22)).intern(), e);
            return null;
        }
        int n2 = sequenceNo + 21;
        sequenceSeed = n2 % 128;
        int n3 = n2 % 2;
        return broadcastListener;
    }

    /**
     * Builds a LayoutChangeListener from the action, bound list and inline flag at indexes 0 to 2;
     * read failures are logged and give null.
     */
    public final Object createLayoutChangeListener(Scope frame, List<Object> list, CallSession callContext) {
        LayoutChangeListener layoutChangeListener;
        try {
            Action action = this.getAction(frame, list, 0);
            List<Object> boundArgs = this.getListArg(list, 1);
            boolean bl = WebViewBindings.getBooleanArg(list, 2);
            layoutChangeListener = new LayoutChangeListener(this, boundArgs, bl, action, callContext, frame);
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decodeWithKey(new int[]{}, "", false).intern(), e);
            return null;
        }
        int n2 = sequenceSeed + 29;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2;
        return layoutChangeListener;
    }

    /**
     * Reads two actions, the attach one at index 0 and the detach one at index 1, so the bound
     * list moves to index 2 and the inline flag to index 3.
     */
    public final Object createAttachStateListener(Scope frame, List<Object> list, CallSession callContext) {
        AttachStateListener attachStateListener;
        try {
            Action action = this.getAction(frame, list, 0);
            Action action2 = this.getAction(frame, list, 1);
            List<Object> boundArgs = this.getListArg(list, 2);
            boolean bl = WebViewBindings.getBooleanArg(list, 3);
            attachStateListener = new AttachStateListener(this, action, action2, boundArgs, bl, callContext, frame);
        }
        catch (Exception e) {
            Logger.error(frame.getTag(), WebViewBindings.decodeWithKey(new int[]{}, "", false).intern(), e);
            return null;
        }
        int n2 = sequenceSeed + 55;
        sequenceNo = n2 % 128;
        int n3 = n2 % 2 == 0 ? 7 : 1;
        if (n3 == 7) return attachStateListener;
        try {
            ((WebViewBindings)null).superHashCode();
            return attachStateListener;
        }
        catch (Throwable var3_3) {
            throw var3_3;
        }
    }

    /**
     * Looks up an action by the name at index 0 and returns null when the scope has none.
     * Otherwise it wraps the action in a TaskWrapper with a fresh copy of the list at index 1, or
     * an empty list when there is no second argument. Because the list is a copy, the wrapper's
     * add and remove never touch the caller's list.
     */
    public final Task createCallback(Scope frame, List<Object> list, CallSession callContext) {
        Action action = frame.getAction(WebViewBindings.getArg(list, 0, String.class));
        ArrayList arrayList = new ArrayList();
        int n2 = list.size() > 1 ? 30 : 73;
        if (n2 != 73) {
            int n3 = sequenceSeed + 19;
            sequenceNo = n3 % 128;
            int n4 = n3 % 2;
            arrayList.addAll(WebViewBindings.getArg(list, 1, List.class));
            int n5 = sequenceSeed + 107;
            sequenceNo = n5 % 128;
            int n6 = n5 % 2;
        }
        if (action != null) return new TaskWrapper(arrayList, action, callContext, frame);
        int n7 = sequenceNo + 29;
        sequenceSeed = n7 % 128;
        int n8 = n7 % 2;
        return null;
    }

}
