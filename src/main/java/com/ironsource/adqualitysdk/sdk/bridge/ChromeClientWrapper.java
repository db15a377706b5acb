/*
 * Wraps a WebChromeClient so that each overridden callback is first offered to an inner client and
 * then answered by a fallback client, or by the WebChromeClient base behavior when there is no
 * fallback. Each callback calls the inner client inside a try block. Anything it throws, including
 * a NullPointerException when the inner client is null, is handed to ErrorReporter.report with two
 * strings built by decrypt, and the callback still goes on to the fallback path. The inner
 * client's return values are discarded, so every value a callback returns comes from the fallback
 * or the base class. The handle method, reached through JsCallHandler, hands out either client by
 * name, and every decrypt call reads a static table and key loaded once when the class
 * initializes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Instance state is only the two client references fixed in the constructor. The character table
 * and key are static, so all instances share them, and every decrypt call from any instance goes
 * through the same lock.
 */
public class ChromeClientWrapper extends WebChromeClient implements ModuleRegistry.ModuleObserver, JsCallHandler {

    /**
     * Source characters for decrypt. Each call reads a contiguous slice starting at its offset, so
     * offset plus length must stay within the 1051 entries filled by the static block, or an
     * ArrayIndexOutOfBoundsException escapes decrypt and then the callback that asked for the
     * string.
     */
    private static char[] encodedChars;
    /**
     * Mixing value for decrypt. It is multiplied by each character's position, so the same stored
     * character decodes differently at different indices within a slice.
     */
    private static long xorKey;

    /**
     * Receives the second call of every callback and supplies every return value. It may be null;
     * each callback checks it and then uses the WebChromeClient base implementation instead.
     */
    private WebChromeClient fallbackClient;
    /**
     * Receives every callback first. Its return values are ignored and its throwables are reported
     * rather than propagated, so it cannot change what these callbacks return or stop the fallback
     * from running.
     */
    private WebChromeClient wrappedClient;

    // Loads the encoded string table used by decrypt()
    static {
        try {
            // Each char takes two bytes of the ISO-8859-1 encoding, combined high byte first
            // because a wrapped ByteBuffer defaults to big-endian order.
            char[] chars = new char[1051];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1051);
            encodedChars = chars;
            // Assigned right after the table and never reassigned, so every later decrypt call
            // uses this single key.
            xorKey = -5067656646791720980L;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchecked, so class initialization fails
            // and later uses of the class fail too. The throw keyword only satisfies the compiler,
            // because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores both references without null checks. A null fallback means base-class answers for
     * every callback. A null inner client means each callback reports a NullPointerException
     * before continuing.
     */
    public ChromeClientWrapper(WebChromeClient fallbackClient, WebChromeClient client) {
        this.fallbackClient = fallbackClient;
        this.wrappedClient = client;
    }

    // Decodes a slice of the encoded string table
    private static String decrypt(int offset, char key, int length) {
        String result;
        // The loop counter is the shared static StringCipherState.index rather than a local, so
        // holding the lock keeps concurrent decrypt calls from advancing or resetting each other's
        // counter mid-loop.
        synchronized (StringCipherState.lock) {
            char[] chars = new char[length];
            StringCipherState.index = 0;
            while (StringCipherState.index < length) {
                // Position i yields encodedChars[offset + i] XOR (i * xorKey) XOR key, cut to its
                // low 16 bits by the char cast. For offset 10 and length 3, entries 10, 11 and 12
                // are combined with 0, 1 and 2 times the key. At i = 0 the xorKey term vanishes
                // and only key applies.
                chars[StringCipherState.index] = (char) (int) (encodedChars[StringCipherState.index + offset]
                        ^ StringCipherState.index * xorKey ^ key);
                StringCipherState.index++;
            }
            // A new String is built on every call. Callers intern it, so repeated decodes of the
            // same slice end up sharing one instance.
            result = new String(chars);
        }
        return result;
    }

    @Override
    public final Object handle(String funcName, List<Object> params, CallContext callContext, CallSession callContext2) {
        // Stays null when the name matches neither branch, and that null is what the caller
        // receives for an unrecognized function.
        Object ret = null;
        // Switching on the hash first rejects most names cheaply. The equals check inside each
        // branch then confirms the match, so a different name that happens to share the hash is
        // not mistaken for it.
        int hashCode = funcName.hashCode();
        if (hashCode == 1395849045) {
            // The expected name is rebuilt by decrypt on each call whose hash matches, with
            // offset, key and length computed from platform calls on fixed inputs, rather than
            // kept in a field.
            if (funcName.equals(decrypt(AndroidCharacter.getMirror('0') + 983,
                    (char) (59597 - View.getDefaultSize(0, 0)),
                    ExpandableListView.getPackedPositionType(0L) + 20).intern())) {
                // Hands back the inner client itself, which may be null.
                ret = getWrappedClient();
            }
        } else if (hashCode == 1442029578) {
            // The second name also comes from decrypt. A name equal to it yields the fallback
            // client, which may likewise be null.
            if (funcName.equals(decrypt(1006 - (Process.getThreadPriority(0) + 20 >> 6),
                    (char) TextUtils.getTrimmedLength(""),
                    25 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                ret = getFallbackClient();
            }
        }
        return ret;
    }

    /**
     * Typed as Object because handle returns Object. The live reference is returned, so the caller
     * can invoke the inner client directly.
     */
    private Object getWrappedClient() {
        return wrappedClient;
    }

    /**
     * Returns the same reference the callbacks use for their return values and second calls.
     */
    private WebChromeClient getFallbackClient() {
        return fallbackClient;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        try {
            // The inner client's bitmap is requested only so its code runs. The result is dropped,
            // and only a throwable from it has any effect.
            wrappedClient.getDefaultVideoPoster();
        } catch (Throwable e) {
            // These three values feed only the decrypt arithmetic below. Each is reduced to -1, 0
            // or 1 by a sign comparison, and only that sign reaches the offset, key or length.
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // The two decrypt results become the first two arguments of the report, followed by
            // the caught throwable and a constant false.
            ErrorReporter.report(decrypt((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1,
                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 63982), 24 - (Process.myTid() >> 22)).intern(),
                    decrypt((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 840,
                    (char) (50616 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 42).intern(), e,
                    false);
        }

        // Reached after the inner call either returns or has its throwable reported, so the
        // fallback or base class runs in both cases.
        if (fallbackClient != null) {
            return fallbackClient.getDefaultVideoPoster();
        } else {
            return super.getDefaultVideoPoster();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        try {
            // As with the poster, the inner client's view is discarded; only an exception thrown
            // while producing it matters.
            wrappedClient.getVideoLoadingProgressView();
        } catch (Throwable e) {
            // In this branch every decrypt argument is an expression over platform calls with zero
            // or empty inputs, so no locals are computed first.
            ErrorReporter.report(decrypt(Color.argb(0, 0, 0, 0), (char) (Color.alpha(0) + 63981),
                    24 - TextUtils.indexOf("", "")).intern(),
                    decrypt(Drawable.resolveOpacity(0, 0) + 882, (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    (ViewConfiguration.getTapTimeout() >> 16) + 48).intern(), e, false);
        }

        // WebView receives the fallback's progress view, or the base class's when no fallback was
        // given.
        if (fallbackClient != null) {
            return fallbackClient.getVideoLoadingProgressView();
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        try {
            // The same callback object is handed to the inner client and then to the fallback or
            // base class, so it may be invoked by both.
            wrappedClient.getVisitedHistory(callback);
        } catch (Throwable e) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            float length = PointF.length(0.0F, 0.0F);
            float complexToFloat = TypedValue.complexToFloat(0);
            // packedPositionForGroup, length and complexToFloat each contribute only their sign to
            // the offset, length and key.
            ErrorReporter.report(decrypt(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1,
                    (char) (Color.red(0) + 63981), 24 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(),
                    decrypt(929 - ExpandableListView.getPackedPositionChild(0L),
                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    37 - MotionEvent.axisFromString("")).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        try {
            // A close request reaches the inner client and then the fallback. A throw from the
            // first does not keep the second from running.
            wrappedClient.onCloseWindow(window);
        } catch (Throwable e) {
            float maxVolume = AudioTrack.getMaxVolume();
            // maxVolume contributes only its sign, which is subtracted from 25 to form the first
            // string's length.
            ErrorReporter.report(decrypt(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                    (char) (Color.green(0) + 63981), 25 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))
                    .intern(),
                    decrypt(320 - TextUtils.indexOf("", "", 0),
                    (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 25980),
                    34 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        try {
            // This older three-argument overload is wrapped on its own, with its own report
            // strings, apart from the ConsoleMessage overload below.
            wrappedClient.onConsoleMessage(message, lineNumber, sourceID);
        } catch (Throwable e) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(decrypt(KeyEvent.getDeadChar(0, 0), (char) (63980 - TextUtils.indexOf("", '0')),
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 23).intern(),
                    decrypt(803 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (char) (33317 - (KeyEvent.getMaxKeyCode() >> 16)), (ViewConfiguration.getEdgeSlop() >> 16) + 37)
                    .intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        try {
            // Whether the inner client claims to have handled the message is ignored.
            wrappedClient.onConsoleMessage(consoleMessage);
        } catch (Throwable e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(decrypt((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                    (char) (63981 - (ViewConfiguration.getTouchSlop() >> 8)),
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 24).intern(),
                    decrypt((byte) KeyEvent.getModifierMetaStateMask() + 804,
                    (char) (33317 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                    (KeyEvent.getMaxKeyCode() >> 16) + 37).intern(), e, false);
        }

        // Only this branch's boolean reaches WebView, so the fallback alone decides if the message
        // counts as handled.
        if (fallbackClient != null) {
            return fallbackClient.onConsoleMessage(consoleMessage);
        } else {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        try {
            // The inner client sees resultMsg, and the same Message is handed again to the
            // fallback or base class.
            wrappedClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } catch (Throwable e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            float complexToFloat = TypedValue.complexToFloat(0);
            // scrollFriction's sign is used twice, once in the first string's key and again in the
            // second string's key, so both strings depend on the same value.
            ErrorReporter.report(decrypt(TextUtils.indexOf("", "", 0, 0),
                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 63980),
                    24 - (Process.myPid() >> 22)).intern(),
                    decrypt(251 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 35).intern(), e, false);
        }

        // The window-creation answer comes solely from this branch.
        if (fallbackClient != null) {
            return fallbackClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        try {
            // All six arguments, including the one quotaUpdater, are passed unchanged to both
            // receivers.
            wrappedClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, quotaUpdater);
        } catch (Throwable e) {
            ErrorReporter.report(decrypt(KeyEvent.getMaxKeyCode() >> 16, (char) (MotionEvent.axisFromString("") + 63982),
                    23 - TextUtils.indexOf("", '0')).intern(),
                    decrypt(484 - Color.red(0), (char) (View.MeasureSpec.getMode(0) + 13464),
                    44 - TextUtils.getCapsMode("", 0, 0)).intern(), e, false);
        }

        // Since the fallback path always runs after the inner client, both may act on the same
        // quotaUpdater.
        if (fallbackClient != null) {
            fallbackClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        try {
            // Takes no arguments, so the inner client and the fallback differ only in which code
            // runs.
            wrappedClient.onGeolocationPermissionsHidePrompt();
        } catch (Throwable e) {
            ErrorReporter.report(decrypt(TextUtils.indexOf("", "", 0, 0), (char) (KeyEvent.getDeadChar(0, 0) + 63981),
                    View.combineMeasuredStates(0, 0) + 24).intern(),
                    decrypt(TextUtils.getCapsMode("", 0, 0) + 628, (char) (56731 - View.resolveSize(0, 0)),
                    TextUtils.lastIndexOf("", '0', 0) + 56).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        try {
            // origin and callback go to the inner client and then to the fallback path, so the
            // same permission callback may be answered by both.
            wrappedClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } catch (Throwable e) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(decrypt(View.MeasureSpec.getSize(0),
                    (char) (63981 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                    23 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                    decrypt(573 - View.MeasureSpec.getMode(0), (char) (Drawable.resolveOpacity(0, 0) + 61213),
                    55 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        try {
            // Like every callback here, a throw from the inner client is reported and then the
            // fallback's or base class's version still runs.
            wrappedClient.onHideCustomView();
        } catch (Throwable e) {
            ErrorReporter.report(decrypt(TextUtils.getOffsetAfter("", 0), (char) (KeyEvent.getDeadChar(0, 0) + 63981),
                    72 - AndroidCharacter.getMirror('0')).intern(),
                    decrypt(213 - KeyEvent.keyCodeFromString(""), (char) (ViewConfiguration.getTapTimeout() >> 16),
                    TextUtils.getCapsMode("", 0, 0) + 37).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            // The inner client gets the same JsResult that the fallback or base class receives
            // afterward.
            wrappedClient.onJsAlert(view, url, message, result);
        } catch (Throwable e) {
            ErrorReporter.report(decrypt(View.MeasureSpec.getMode(0), (char) (View.getDefaultSize(0, 0) + 63981),
                    24 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                    decrypt(354 - (ViewConfiguration.getTapTimeout() >> 16),
                    (char) (33957 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 30).intern(), e, false);
        }

        // Whether the alert is treated as handled is decided here, never by the inner client's
        // return value.
        if (fallbackClient != null) {
            return fallbackClient.onJsAlert(view, url, message, result);
        } else {
            return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        try {
            wrappedClient.onJsBeforeUnload(view, url, message, result);
        } catch (Throwable e) {
            // Later compared against -1 rather than 0, so any non-negative reading contributes 1
            // and only values below -1 give -1.
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(decrypt(ViewConfiguration.getKeyRepeatTimeout() >> 16,
                    (char) (TextUtils.lastIndexOf("", '0', 0) + 63982),
                    24 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                    decrypt(448 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    (char) (Color.rgb(0, 0, 0) + 16777216), View.MeasureSpec.makeMeasureSpec(0, 0) + 37).intern(), e,
                    false);
        }

        if (fallbackClient != null) {
            // The before-unload answer comes from the fallback or base class alone.
            return fallbackClient.onJsBeforeUnload(view, url, message, result);
        } else {
            return super.onJsBeforeUnload(view, url, message, result);
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        try {
            wrappedClient.onJsConfirm(view, url, message, result);
        } catch (Throwable e) {
            // uptimeMillis and the global action key timeout each contribute only their sign, to
            // the second string's offset and length.
            long uptimeMillis = SystemClock.uptimeMillis();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(decrypt(-1 - TextUtils.lastIndexOf("", '0', 0), (char) (View.resolveSize(0, 0) + 63981),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24).intern(),
                    decrypt(385 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    (char) (28380 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                    33 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(),
                    e, false);
        }

        if (fallbackClient != null) {
            // As with the alert, the inner client's boolean is ignored and this branch's result is
            // returned.
            return fallbackClient.onJsConfirm(view, url, message, result);
        } else {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            // message, defaultValue and the same JsPromptResult go to both receivers, so a prompt
            // result may be touched twice.
            wrappedClient.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Throwable e) {
            float length = PointF.length(0.0F, 0.0F);
            ErrorReporter.report(decrypt(KeyEvent.getDeadChar(0, 0),
                    (char) (63981 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24).intern(),
                    decrypt(416 - Gravity.getAbsoluteGravity(0, 0), (char) ExpandableListView.getPackedPositionType(0L),
                    ExpandableListView.getPackedPositionType(0L) + 31).intern(), e, false);
        }

        if (fallbackClient != null) {
            return fallbackClient.onJsPrompt(view, url, message, defaultValue, result);
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    @Deprecated
    public boolean onJsTimeout() {
        try {
            // Deprecated callback. The inner client's boolean is dropped, and the value returned
            // comes from this method's fallback branch.
            wrappedClient.onJsTimeout();
        } catch (Throwable e) {
            ErrorReporter.report(decrypt(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                    (char) (View.MeasureSpec.getSize(0) + 63981), 24 - TextUtils.getOffsetBefore("", 0)).intern(),
                    decrypt(771 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (char) (TextUtils.indexOf("", '0', 0, 0) + 1), 31 - (byte) KeyEvent.getModifierMetaStateMask())
                    .intern(), e, false);
        }

        if (fallbackClient != null) {
            return fallbackClient.onJsTimeout();
        } else {
            return super.onJsTimeout();
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        try {
            // The same PermissionRequest object goes to the inner client and then to the fallback
            // or base class.
            wrappedClient.onPermissionRequest(request);
        } catch (Throwable e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(decrypt(View.resolveSize(0, 0), (char) (63980 - MotionEvent.axisFromString("")),
                    Color.blue(0) + 24).intern(),
                    decrypt(684 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 40 - View.resolveSizeAndState(0, 0, 0))
                    .intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        try {
            wrappedClient.onPermissionRequestCanceled(request);
        } catch (Throwable e) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // elapsedRealtime contributes only its sign, added to the key of the first report
            // string.
            ErrorReporter.report(decrypt(View.MeasureSpec.getMode(0),
                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 63980),
                    -16777192 - Color.rgb(0, 0, 0)).intern(),
                    decrypt(723 - Color.argb(0, 0, 0, 0), (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                    47 - TextUtils.indexOf("", '0')).intern(), e, false);
        }

        if (fallbackClient != null) {
            // Reached after the inner client whether or not it threw, like the other forwarding
            // branches.
            fallbackClient.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        try {
            // newProgress is forwarded unchanged to both receivers, with no range check here.
            wrappedClient.onProgressChanged(view, newProgress);
        } catch (Throwable e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Thread id and thread priority enter only through right shifts, so only their high
            // bits can move the offset and length.
            ErrorReporter.report(decrypt(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                    (char) (63981 - (Process.myTid() >> 22)),
                    24 - (Process.getThreadPriority(0) + 20 >> 6)).intern(),
                    decrypt(KeyEvent.getDeadChar(0, 0) + 24,
                    (char) (30961 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    TextUtils.getTrimmedLength("") + 38).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        try {
            // Deprecated callback. Both receivers get the same two sizes and the same
            // quotaUpdater.
            wrappedClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } catch (Throwable e) {
            float maxVolume = AudioTrack.getMaxVolume();
            ErrorReporter.report(decrypt(TextUtils.indexOf("", "", 0), (char) (63981 - (KeyEvent.getMaxKeyCode() >> 16)),
                    25 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(),
                    decrypt(528 - TextUtils.indexOf("", "", 0, 0), (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 45).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        try {
            // The same Bitmap reference reaches both receivers. No copy is made here, so both see
            // the same pixels.
            wrappedClient.onReceivedIcon(view, icon);
        } catch (Throwable e) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(decrypt(48 - AndroidCharacter.getMirror('0'),
                    (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 63981),
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 25).intern(),
                    decrypt(97 - MotionEvent.axisFromString(""), (char) (ViewConfiguration.getScrollBarSize() >> 8),
                    (ViewConfiguration.getTouchSlop() >> 8) + 35).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        try {
            // The title string goes to the inner client first and then, unchanged, to the fallback
            // path.
            wrappedClient.onReceivedTitle(view, title);
        } catch (Throwable e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The fading edge length and the zoom controls timeout enter only through a shift and
            // a sign test.
            ErrorReporter.report(decrypt(ViewConfiguration.getFadingEdgeLength() >> 16, (char) (63981 - Color.alpha(0)),
                    Drawable.resolveOpacity(0, 0) + 24).intern(),
                    decrypt(TextUtils.indexOf("", '0', 0) + 63,
                    (char) (27737 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    KeyEvent.getDeadChar(0, 0) + 36).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {

        try {
            // url and precomposed reach both receivers unchanged.
            wrappedClient.onReceivedTouchIconUrl(view, url, precomposed);
        } catch (Throwable e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(decrypt(View.resolveSizeAndState(0, 0, 0),
                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 63980),
                    24 - TextUtils.getTrimmedLength("")).intern(),
                    decrypt(View.getDefaultSize(0, 0) + 133, (char) (Color.alpha(0) + 34820),
                    43 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {

        try {
            // A focus request reaches the inner client and then the fallback path, so both may
            // react to it.
            wrappedClient.onRequestFocus(view);
        } catch (Throwable e) {
            float complexToFloat = TypedValue.complexToFloat(0);
            // complexToFloat's sign sets the first string's offset directly, with no constant
            // added.
            ErrorReporter.report(decrypt(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                    (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 63981),
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 24).intern(),
                    decrypt(285 - Color.blue(0), (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (Process.myTid() >> 22) + 35).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        try {
            // The deprecated overload with requestedOrientation is wrapped separately from the
            // two-argument form below, with its own report strings.
            wrappedClient.onShowCustomView(view, requestedOrientation, callback);
        } catch (Throwable e) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ErrorReporter.report(decrypt(ExpandableListView.getPackedPositionGroup(0L),
                    (char) (63981 - (Process.myPid() >> 22)), (Process.myPid() >> 22) + 24).intern(),
                    decrypt((ViewConfiguration.getDoubleTapTimeout() >> 16) + 176,
                    (char) ((ViewConfiguration.getTouchSlop() >> 8) + 17150),
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 36).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        try {
            // The same view and callback go to both receivers, so the custom-view callback may be
            // used by either.
            wrappedClient.onShowCustomView(view, callback);
        } catch (Throwable e) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(decrypt(TextUtils.indexOf("", "", 0),
                    (char) (63982 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    24 - View.resolveSizeAndState(0, 0, 0)).intern(),
                    decrypt((ViewConfiguration.getLongPressTimeout() >> 16) + 176,
                    (char) (17150 - View.resolveSize(0, 0)), TextUtils.indexOf("", "") + 37).intern(), e, false);
        }

        if (fallbackClient != null) {
            fallbackClient.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            // filePathCallback goes to the inner client and then to the fallback path. Only the
            // fallback path's boolean, saying whether a chooser is shown, is returned.
            wrappedClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } catch (Throwable e) {
            float maxVolume = AudioTrack.getMaxVolume();
            // The process id enters only through a shift, and maxVolume only through its sign.
            ErrorReporter.report(decrypt(Process.myPid() >> 22, (char) (KeyEvent.keyCodeFromString("") + 63981),
                    25 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(),
                    decrypt(TextUtils.indexOf("", "", 0) + 968, (char) (View.MeasureSpec.getSize(0) + 62109),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 38).intern(), e, false);
        }

        if (fallbackClient != null) {
            return fallbackClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so a checked throwable leaves without
        // being declared. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) to end a block.
        throw (T) thrown;
    }

}
