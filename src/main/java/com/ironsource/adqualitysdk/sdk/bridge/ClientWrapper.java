/*
 * Wraps two WebViewClient instances so one client can be installed on a WebView while both receive
 * its callbacks. For each callback the secondary client is called first inside a try block, and
 * any Throwable it raises goes to ErrorReporter.report. The primary client then handles the call
 * and supplies any return value; when there is no primary, the base WebViewClient behavior runs.
 * URL-override checks work differently: a true answer from the secondary settles the decision and
 * is passed down through nested ClientWrapper instances. The handle method hands either client to
 * JsCallHandler callers by method name, and two static decoding helpers build those names and the
 * report texts under locks on shared static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.http.SslError;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.List;

public class ClientWrapper extends WebViewClient implements JsCallHandler, WebClientHolder {
    /**
     * Handles every callback after the secondary and gives the return value of the value-returning
     * callbacks. It may be null, which makes each callback fall back to the base class, and it may
     * itself be a ClientWrapper, which forms a chain.
     */
    private WebViewClient primaryClient;
    /**
     * Notified before the primary on every callback, but its return values are never passed back
     * to the WebView. It is not null-checked, so a null value raises a NullPointerException inside
     * each try block, which is reported and then skipped.
     */
    private WebViewClient secondaryClient;

    /**
     * Both clients are stored exactly as given, with no null checks and no unwrapping of nested
     * wrappers.
     */
    public ClientWrapper(WebViewClient primaryClient, WebViewClient secondaryClient) {
        this.primaryClient = primaryClient;
        this.secondaryClient = secondaryClient;
    }

    /**
     * The secondary client sees the request first; if it takes the load (or the call is chained),
     * nested wrappers are notified too and the load is taken over.
     */
    private boolean shouldOverrideRequestInternal(WebView view, WebResourceRequest request, boolean _continue) {
        // The catch below covers only the secondary's call and the chained call. A failure there
        // is reported, and the decision then falls through to the primary as if the secondary had
        // returned false.
        try {
            // When _continue is true, the secondary is still asked but its answer no longer
            // matters, and the load is always taken over.
            if (secondaryClient.shouldOverrideUrlLoading(view, request) || _continue) {
                // The nested wrapper's result is ignored. Because it runs with _continue true, its
                // own secondary is notified and the chain keeps going down through any deeper
                // wrappers, but no primary client's override check runs below this point.
                if (primaryClient instanceof ClientWrapper) {
                    ((ClientWrapper) primaryClient).shouldOverrideRequestInternal(view, request, true);
                }
                // Returning true here skips the primary client for this request entirely.
                return true;
            }
        } catch (Throwable e) {
            // The tag and message strings are built by decodeChars and decodeString from framework
            // calls on fixed inputs, so that no literal text appears here.
            String tag = decodeChars(Color.red(0) + 127, null, null, "").intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ErrorReporter.report(tag,
                    decodeChars((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126, null, null, "").intern(),
                    e, false);
        }
        // Unlike the String-URL variant, only null is checked here, so a plain WebViewClient
        // primary is still asked.
        if (primaryClient != null) {
            try {
                // The primary's answer is returned as-is. If it throws, the exception is reported
                // and the base implementation decides instead.
                return primaryClient.shouldOverrideUrlLoading(view, request);
            } catch (Throwable e) {
                String tag = decodeChars(android.os.Process.getGidForName("") + 128, null, null, "").intern();
                int order = ViewConfiguration.getTouchSlop() >> 8;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ErrorReporter.report(tag,
                        decodeString("", "", "", order,
                                (char) (61639 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))).intern(),
                        e, false);
            }
        }
        // This is reached when there is no primary or when the primary threw.
        return super.shouldOverrideUrlLoading(view, request);
    }

    /** Decodes an obfuscated string by a reversed lookup in the key table. */
    private static String decodeChars(int order, int[] data, String info, String string) {
        // Each of the three branches reads its input from the last element to the first. For a
        // 3-element input, result[0] comes from element 2 and result[2] from element 0. Each
        // output character is the keyTable entry at the input value offset by order, minus
        // shiftKey.
        try {
            // The byte array is used only by the useRawBytes branch, and the char array only by
            // the useRawChars branch. When neither flag is set, data is used instead.
            byte[] bytes = string != null ? string.getBytes("") : null;
            char[] chars = info != null ? info.toCharArray() : null;
            // The loop counter and length live in static fields of CipherStateK, so concurrent
            // calls must share this lock or they would corrupt each other's position.
            synchronized (CipherStateK.lock) {
                char[] table = keyTable;
                int shift = ClientWrapper.shiftKey;
                // The static flags are checked in a fixed order: raw bytes first, then raw chars,
                // then the int array. Only one branch runs for each call.
                if (useRawBytes) {
                    // The chained assignment stores the input length in the shared
                    // CipherStateK.length field as it sizes the result.
                    char[] result = new char[CipherStateK.length = bytes.length];
                    CipherStateK.index = 0;
                    while (CipherStateK.index < CipherStateK.length) {
                        // In this branch order is added to the byte value, while the other two
                        // branches subtract it.
                        result[CipherStateK.index] = (char) (table[bytes[CipherStateK.length - 1 - CipherStateK.index] + order] - shift);
                        CipherStateK.index++;
                    }
                    return new String(result);
                }
                if (useRawChars) {
                    char[] result = new char[CipherStateK.length = chars.length];
                    CipherStateK.index = 0;
                    while (CipherStateK.index < CipherStateK.length) {
                        // The index into the table is the character code minus order. That value
                        // must lie inside keyTable, or an ArrayIndexOutOfBoundsException is raised
                        // and rethrown through sneakyThrow.
                        result[CipherStateK.index] = (char) (table[chars[CipherStateK.length - 1 - CipherStateK.index] - order] - shift);
                        CipherStateK.index++;
                    }
                    return new String(result);
                }
                // This is the fallback when both flags are false; data must then be non-null.
                char[] result = new char[CipherStateK.length = data.length];
                CipherStateK.index = 0;
                while (CipherStateK.index < CipherStateK.length) {
                    // This uses the same reversed traversal and table lookup as the branches
                    // above.
                    result[CipherStateK.index] = (char) (table[data[CipherStateK.length - 1 - CipherStateK.index] - order] - shift);
                    CipherStateK.index++;
                }
                return new String(result);
            }
        } catch (Throwable e) {
            // Any failure, including a checked exception, is rethrown unchanged, without wrapping
            // and without a throws clause.
            throw sneakyThrow(e);
        }
    }

    /** Decodes an obfuscated string with a rolling key derived from the two seed strings. */
    private static String decodeString(String info, String string, String salt, int order, char key) {
        // The salt and string seeds are read at indexes 0 to 3, so each must have at least four
        // characters. The info text sets the output length, one output character for each input
        // character.
        char[] salt_c = salt != null ? salt.toCharArray() : null;
        char[] string_c = string != null ? string.toCharArray() : null;
        char[] info_c = info != null ? info.toCharArray() : null;
        // CipherState1 holds the shared index and current value, so the lock serializes all
        // decodeString calls.
        synchronized (CipherState1.lock) {
            // The working copies are changed during the loop, so the seed arrays themselves are
            // not altered.
            char[] table0 = string_c.clone();
            char[] table = salt_c.clone();
            // The key is mixed into the first character of the first seed, so a different key
            // changes the whole rolling sequence from index 0 onward.
            table0[0] = (char) (key ^ table0[0]);
            // Order shifts the third character of the second seed. This is its only use in this
            // method.
            table[2] += (char) order;
            int length = info_c.length;
            char[] result = new char[length];
            CipherState1.index = 0;
            while (CipherState1.index < length) {
                // Both positions rotate over four slots. For index 0, next is 2 and prev is 3; for
                // index 1, next is 3 and prev is 0; index 5 repeats the pattern of index 1.
                int next = (CipherState1.index + 2) % 4;
                int prev = (CipherState1.index + 3) % 4;
                // The new state value is a multiply-add reduced modulo 65535, so it always fits in
                // a char.
                CipherState1.current = (char) ((table0[CipherState1.index % 4] * 32718 + table[next]) % 65535);
                // The quotient of the same kind of product becomes the carry stored in the second
                // seed at prev, which feeds later steps through the next position.
                table[prev] = (char) ((table0[prev] * 32718 + table[next]) / 65535);
                table0[prev] = CipherState1.current;
                // The XOR is done in long arithmetic because keyMask is a long. The char cast
                // keeps only the low 16 bits of the combined value.
                result[CipherState1.index] = (char) (table0[prev] ^ info_c[CipherState1.index] ^ keyMask ^ keyOffset ^ keyChar);
                CipherState1.index++;
            }
            return new String(result);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked at runtime, so any Throwable is thrown
        // as-is. The RuntimeException return type only lets callers write throw sneakyThrow(e);
        // the method never returns normally.
        throw (T) thrown;
    }

    /**
     * This is the WebClientHolder accessor. It returns the stored primary, which may be null or
     * another ClientWrapper.
     */
    @Override
    public final WebViewClient getPrimaryClient() {
        return this.primaryClient;
    }

    /**
     * This is private and reached only through handle.
     */
    private Object getSecondaryClient() {
        return this.secondaryClient;
    }

    /**
     * This is true only for a non-null primary whose runtime class is a subclass of WebViewClient.
     * An instance of the exact base class counts as having nothing to delegate to.
     */
    private boolean hasWrappedSubclient() {
        WebViewClient client = this.primaryClient;
        // The exact class comparison means that any subclass, including a ClientWrapper, passes.
        return client != null && !client.getClass().equals(WebViewClient.class);
    }

    /**
     * The secondary client sees the URL first; if it takes the load (or the call is chained),
     * nested wrappers are notified too and the load is taken over.
     */
    private boolean shouldOverrideUrlInternal(WebView view, String url, boolean _continue) {
        // This mirrors the WebResourceRequest variant, with the same rule that a true answer or a
        // chained call from the secondary takes the load and skips every primary.
        try {
            // An exception from the secondary is reported, and the method continues as though it
            // had returned false.
            if (secondaryClient.shouldOverrideUrlLoading(view, url) || _continue) {
                if (primaryClient instanceof ClientWrapper) {
                    ((ClientWrapper) primaryClient).shouldOverrideUrlInternal(view, url, true);
                }
                return true;
            }
        } catch (Throwable e) {
            String tag = decodeChars(Gravity.getAbsoluteGravity(0, 0) + 127, null, null, "").intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decodeChars((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 127, null, null, "").intern(),
                    e, false);
        }

        // This differs from the request variant: a primary that is exactly WebViewClient is not
        // called, and the base implementation answers instead.
        if (hasWrappedSubclient()) {
            try {
                return primaryClient.shouldOverrideUrlLoading(view, url);
            } catch (Throwable e) {
                ErrorReporter.report(decodeChars(ImageFormat.getBitsPerPixel(0) + 128, null, null, "").intern(),
                        decodeChars(ExpandableListView.getPackedPositionGroup(0L) + 127, null, null, "").intern(),
                        e, false);
            }
        }
        // This is reached when no primary qualifies or when the primary threw.
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Notification-only callbacks all follow this order: first the secondary with its errors
     * reported and swallowed, then the primary without a try block, so exceptions from the primary
     * reach the WebView.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            secondaryClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars(127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, null, "").intern(),
                    decodeChars(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, "").intern(),
                    e, false);
        }
        // Reading the field into a local means the null check and the call use the same reference.
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * The two Message arguments are passed to both clients, so each client may act on the same
     * resend or don't-resend message.
     */
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            secondaryClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable e) {
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(decodeChars((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126, null, null, "").intern(),
                    decodeString("", "", "",
                            TextUtils.indexOf("", "", 0, 0) + 2055828892,
                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 26924)).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    /**
     * This follows the same secondary-then-primary order for each resource the page loads.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            secondaryClient.onLoadResource(view, url);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars(126 - TextUtils.indexOf("", '0', 0, 0), null, null, "").intern(),
                    decodeChars(127 - KeyEvent.keyCodeFromString(""), null, null, "").intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    /**
     * The secondary is notified, then the primary, or the base class when there is no primary.
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        try {
            secondaryClient.onPageCommitVisible(view, url);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars(Gravity.getAbsoluteGravity(0, 0) + 127, null, null, "").intern(),
                    decodeString("", "", "",
                            -1 - ExpandableListView.getPackedPositionChild(0L), (char) (Color.rgb(0, 0, 0) + 16777216)).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    /**
     * The page-finished callback goes to the secondary first, then to the primary or the base
     * class.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            secondaryClient.onPageFinished(view, url);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars(ExpandableListView.getPackedPositionType(0L) + 127, null, null, "").intern(),
                    decodeString("", "", "", -1854919734 - View.MeasureSpec.getSize(0),
                            (char) TextUtils.getCapsMode("", 0, 0)).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    /**
     * The same favicon bitmap and URL are passed to both clients.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            secondaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable e) {
            String tag = decodeChars(127 - Drawable.resolveOpacity(0, 0), null, null, "").intern();
            float length = PointF.length(0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decodeString("", "", "",
                            length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * The same ClientCertRequest goes to both clients, so either one may answer it.
     */
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            secondaryClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars(127 - View.combineMeasuredStates(0, 0), null, null, "").intern(),
                    decodeChars(127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, null, "").intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    /**
     * This overload, with an int code, forwards its arguments unchanged in the same order as the
     * request-based overload below.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            secondaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable e) {
            String tag = decodeChars(TextUtils.indexOf("", "") + 127, null, null, "").intern();
            int order = TextUtils.lastIndexOf("", '0', 0) + 1;
            float maxVolume = AudioTrack.getMaxVolume();
            ErrorReporter.report(tag,
                    decodeString("", "", "", order,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * This is the request-based error callback. The primary is called even when the secondary
     * threw.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            secondaryClient.onReceivedError(view, request, error);
        } catch (Throwable e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            String tag = decodeChars((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126, null, null, "").intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(tag,
                    decodeString("", "", "",
                            packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1,
                            (char) Drawable.resolveOpacity(0, 0)).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * The HttpAuthHandler is shared by both clients, so a decision made by the secondary is
     * already in place when the primary runs.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        try {
            secondaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable e) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            String tag = decodeChars(128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null, null, "").intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(tag,
                    decodeChars((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127, null, null, "").intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    /**
     * HTTP error responses reach the secondary first, then the primary or the base class.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            secondaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars(ExpandableListView.getPackedPositionChild(0L) + 128, null, null, "").intern(),
                    decodeChars(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, "").intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * The login request arguments are forwarded unchanged to both clients.
     */
    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            secondaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable e) {
            ErrorReporter.report(
                    decodeChars(126 - MotionEvent.axisFromString(""), null, null, "").intern(),
                    decodeString("", "", "",
                            -909769066 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (13481 - TextUtils.getTrimmedLength(""))).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    /**
     * The same SslErrorHandler goes to both clients. Which of them settles the error depends on
     * their own code.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            secondaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable e) {
            String tag = decodeChars(Gravity.getAbsoluteGravity(0, 0) + 127, null, null, "").intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag,
                    decodeChars(126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), null, null, "").intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Scale changes are forwarded to both clients in the usual order.
     */
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            secondaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars(ExpandableListView.getPackedPositionGroup(0L) + 127, null, null, "").intern(),
                    decodeString("", "", "", Color.argb(0, 0, 0, 0) - 2134806691,
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1)).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    /**
     * Both redirect messages go to the secondary, then to the primary or the base class.
     */
    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            secondaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable e) {
            String tag = decodeChars((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, null, null, "").intern();
            float length = PointF.length(0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decodeString("", "", "",
                            (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 1761615662,
                            (char) (Color.alpha(0) + 26598)).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    /**
     * Unhandled key events are forwarded to the secondary first and then to the primary or the
     * base class.
     */
    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            secondaryClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars(-16777089 - Color.rgb(0, 0, 0), null, null, "").intern(),
                    decodeString("", "", "", ViewConfiguration.getEdgeSlop() >> 16,
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 55493)).intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            client.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    /**
     * The secondary's response is discarded, so it can observe requests but cannot replace their
     * content. Only the primary, or the base class, decides the response.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            // The return value of this call is ignored on purpose, as described above.
            secondaryClient.shouldInterceptRequest(view, request);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, null, "").intern(),
                    decodeChars(View.combineMeasuredStates(0, 0) + 127, null, null, "").intern(),
                    e, false);
        }
        // A null primary falls back to the base implementation.
        WebViewClient client = this.primaryClient;
        if (client != null) {
            return client.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * The String-URL overload follows the same rule: the secondary only observes, and the primary
     * supplies the response.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // An exception here is reported, and interception still proceeds through the primary.
            secondaryClient.shouldInterceptRequest(view, url);
        } catch (Throwable e) {
            ErrorReporter.report(decodeChars(Gravity.getAbsoluteGravity(0, 0) + 127, null, null, "").intern(),
                    decodeChars(127 - Color.alpha(0), null, null, "").intern(),
                    e, false);
        }
        WebViewClient client = this.primaryClient;
        if (client != null) {
            return client.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * The secondary's boolean is ignored. Only the primary's answer, or the base class's, decides
     * whether the key event is consumed.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            // The secondary is still called, so it sees every key event even though it cannot
            // consume one.
            secondaryClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable e) {
            String tag = decodeChars(127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, null, "").intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decodeString("", "", "",
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 765731891,
                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 53607)).intern(),
                    e, false);
        }
        // This uses the same null fallback as the other value-returning callbacks.
        WebViewClient client = this.primaryClient;
        if (client != null) {
            return client.shouldOverrideKeyEvent(view, event);
        }
        return super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * This public entry starts the chain with _continue false, so the secondary's own answer
     * decides whether the load is taken over.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideRequestInternal(view, request, false);
    }

    /**
     * This public entry does the same for String URLs, with _continue false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrlInternal(view, url, false);
    }

    /**
     * This is the JsCallHandler entry. Only the method name is used; args, context and baseContext
     * are ignored.
     */
    @Override
    public final Object handle(String method, List<Object> args, CallContext context, CallSession baseContext) {
        // Switching on hashCode narrows the choice quickly, and the equals check in each case
        // guards against another name with the same hash.
        switch (method.hashCode()) {
            case 368095040:
                // A name match here returns the secondary client, which has no other accessor.
                if (method.equals(decodeChars(TextUtils.indexOf("", "", 0, 0) + 127, null, null, "").intern())) {
                    return getSecondaryClient();
                }
                break;
            case 381550901:
                if (method.equals(decodeString("", "", "",
                        953916292 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (char) ExpandableListView.getPackedPositionType(0L)).intern())) {
                    return getPrimaryClient();
                }
                break;
        }
        // Any other name, or a hash collision that fails the equals check, returns null.
        return null;
    }
    /**
     * These flags pick the decodeChars branch: raw bytes when the first is set, raw chars when
     * only the second is set, otherwise the int array.
     */
    private static boolean useRawBytes = true, useRawChars = true;
    /**
     * shiftKey is subtracted from each table entry in decodeChars, and keyOffset is XORed into
     * every decodeString output character.
     */
    private static int shiftKey = 30, keyOffset;
    /**
     * keyChar is XORed into every decodeString output character, together with keyOffset and
     * keyMask.
     */
    private static char keyChar;
    /**
     * Every decodeChars lookup indexes into this shared table, so any input value offset by order
     * must fall within its bounds.
     */
    private static char[] keyTable = {};
    /**
     * Only the low 16 bits of this mask survive the char cast in decodeString's XOR.
     */
    private static long keyMask = -4107534253022018166L;
}
