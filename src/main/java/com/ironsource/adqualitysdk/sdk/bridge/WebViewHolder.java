/*
 * Replaces a WebView's web and chrome clients with wrappers built from the client the WebView
 * already has and the one the caller supplies. The WebView is held only through a weak reference.
 * setWebViewClient records success in webViewClientSet and keeps a weak reference to its wrapper,
 * which getClient returns; setChromeClient keeps no such reference. Failures go to ErrorReporter
 * with labels produced by the table-based decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * Holds a {@link WebView} weakly and replaces its web and chrome clients with SDK-wrapped
 * clients. Failures are reported and not surfaced to the caller; the query methods then
 * return safe defaults:
 * <ul>
 * <li>{@link #getClient()} returns {@code null} if no client was set</li>
 * <li>{@link #isWebViewClientSet()} returns {@code false}</li>
 * </ul>
 */
public final class WebViewHolder {
    /**
     * With the initial values, decode checks decodeFromBytes first, so the byte path is taken and
     * the char path is not reached.
     */
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    /**
     * Subtracted from every table char that decode looks up.
     */
    private static int keyShift = 29;
    private static char[] encodedChars = {};
    /**
     * Weak, so getClient returns null once nothing else, such as the WebView, holds the wrapper
     * strongly.
     */
    private WeakReference<WebClientHolder> clientRef;
    private WeakReference<WebView> webViewRef;
    /**
     * Set to true only after the wrapper is installed. It is false when the WebView is gone or
     * wrapping failed.
     */
    private boolean webViewClientSet;

    public WebViewHolder(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public final boolean isWebViewClientSet() {
        return webViewClientSet;
    }

    public final WebView getWebView() {
        return webViewRef.get();
    }

    public final void setChromeClient(WebChromeClient chromeClient) {
        WebView webView;
        webView = getWebView();
        // With the WebView collected there is nothing to wrap, so the call does nothing.
        if (webView == null) {
            return;
        }
        try {
            // The current chrome client is read before setWebChromeClient replaces it, so the
            // wrapper is built from it.
            WebChromeClient originalClient = WebViewHelper.getChromeClient(webView);
            ChromeClientWrapper wrapper = new ChromeClientWrapper(originalClient, chromeClient);
            wrapWeakly(wrapper);
            webView.setWebChromeClient(wrapper);
        } catch (Exception e) {
            // The failure is reported, not thrown. If setWebChromeClient was not reached, the
            // WebView keeps its previous chrome client.
            ErrorReporter.report(decode(127 - KeyEvent.getDeadChar(0, 0), null, null, "").intern(),
                    decode(AndroidCharacter.getMirror('0') + 79, null, null, "").intern(), e, false);
        }
    }

    public final void setWebViewClient(WebViewClient webViewClient) {
        WebView webView;
        webView = getWebView();
        if (webView == null) {
            // Clearing the flag makes a collected WebView read as having no SDK client.
            webViewClientSet = false;
            return;
        }
        try {
            WebViewClient originalClient = WebViewHelper.getClient(webView);
            ClientWrapper wrapper = new ClientWrapper(originalClient, webViewClient);
            // The reference is stored before setWebViewClient. If that call throws, getClient can
            // still return this wrapper while the flag reads false.
            setClientRef(wrapper);
            webView.setWebViewClient(wrapper);
            webViewClientSet = true;
        } catch (Exception e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The ternary maps the timeout's sign to -1, 0 or 1 before adding 126, which gives a
            // table offset of 125, 126 or 127.
            ErrorReporter.report(decode((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126, null, null, "").intern(),
                    decode(127 - View.MeasureSpec.getMode(0), null, null, "").intern(), e, false);
            webViewClientSet = false;
        }
    }

    /**
     * Returns null when no client was ever set, or when the wrapper has since been collected.
     */
    public final WebClientHolder getClient() {
        if (this.clientRef == null) {
            return null;
        }
        return this.clientRef.get();
    }

    private void setClientRef(WebClientHolder clientRef) {
        this.clientRef = new WeakReference<>(clientRef);
    }

    /**
     * Creates a weak reference to {@code observer}; the reference is not stored.
     */
    private static void wrapWeakly(ModuleRegistry.ModuleObserver observer) {
        WeakReference weakReference = new WeakReference(observer);
    }

    /**
     * Reads the index codes from last to first, looks up each in encodedChars shifted by offset,
     * and subtracts keyShift. Example with codes {3, 7} and offset 1 on the subtracting paths:
     * output[0] = table[6] - shift and output[1] = table[2] - shift. The byte path adds offset
     * instead.
     */
    private static String decode(int offset, int[] codes, String chars, String bytes) {
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            String result;
            // The lock serializes use of the shared static index and length in TableDecodeState.
            synchronized (TableDecodeState.lock) {
                char[] table = encodedChars;
                int shift = keyShift;
                if (decodeFromBytes) {
                    // The length is stored into shared state inside the array-size expression, and
                    // the loop below depends on it.
                    char[] decoded = new char[TableDecodeState.length = byteCodes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        decoded[TableDecodeState.index] = (char) (table[byteCodes[TableDecodeState.length - 1 - TableDecodeState.index] + offset] - shift);
                        TableDecodeState.index++;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[TableDecodeState.length = charCodes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        decoded[TableDecodeState.index] = (char) (table[charCodes[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - shift);
                        TableDecodeState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[TableDecodeState.length = codes.length];
                TableDecodeState.index = 0;
                while (TableDecodeState.index < TableDecodeState.length) {
                    decoded[TableDecodeState.index] = (char) (table[codes[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - shift);
                    TableDecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including checked ones, propagates unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape undeclared; the return type exists only
        // so callers can write throw.
        throw (T) thrown;
    }
}
