/*
 * Turns WebView callbacks into calls on an AdWebController. Page starts become a nested JSON
 * event, and page finishes mark the page ready. Error messages of the form name?args are sent by
 * name to readiness, message, request, command or error-report handling. URL changes become page
 * events, filtered by the controller's prefix list when that list is non-empty. Key strings are
 * rebuilt at runtime by two private decoders whose shared static scratch state is guarded by
 * locks, so concurrent decodes run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class WebViewEventHandler implements WebViewEventListener {
    /**
     * Receives every event from this handler; it is assigned only in the constructor.
     */
    private AdWebController adWebController;

    WebViewEventHandler(AdWebController adWebController) {
        this.adWebController = adWebController;
    }

    @Override
    public final void onPageStarted(WebView webView, String url) {
        try {
            // The inner object holds the URL and a fixed value and is wrapped under another key,
            // so handleEvent sees a single nested entry.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(JsonKeys.decodedString56, url);
            jsonObject.put(JsonKeys.decodedString57, JsonKeys.decodedString60);
            JSONObject jsonData = new JSONObject().put(JsonKeys.decodedString55, jsonObject);
            adWebController.handleEvent(jsonData, webView, this, adWebController.getViewState(webView));
        } catch (Exception e) {
            // Any failure while building or handling the event is reported with a false flag and
            // not rethrown, so the WebView callback never sees the exception.
            ErrorReporter.report(decryptBlocks(new int[]{}, 16 - (KeyEvent.getMaxKeyCode() >> 16)).intern(),
                    deobfuscateString(false, 8 - View.combineMeasuredStates(0, 0), 29 - View.MeasureSpec.getMode(0),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 285, "").intern(), e, false);
        }
    }

    @Override
    public final void onPageFinished(WebView webView) {
        AdWebController.pageReadyFor(adWebController, webView);
    }

    @Override
    public final void onReceivedError(WebView webView, String errorCode, String message) {
        // The message has the form "<name>?<arguments>"
        int argsStartIndex = message.indexOf('?');
        // The name is the text before the first '?' and the arguments are everything after it, so
        // later '?' characters stay in the arguments; for example "a?b=1?c" gives name "a" and
        // arguments "b=1?c".
        String protocol = message.substring(0, argsStartIndex);
        String qs = message.substring(message.indexOf('?') + 1);
        // Names are checked in a fixed order and each matching branch returns, so the first match
        // decides the dispatch.
        if (protocol.equals(decryptBlocks(new int[]{}, TextUtils.lastIndexOf("", '0') + 7).intern())) {
            AdWebController.pageReadyFor(adWebController, webView);
            return;
        }
        if (protocol.equals(decryptBlocks(new int[]{}, -16777210 - Color.rgb(0, 0, 0)).intern())) {
            JSONObject jsonData = AdWebController.argumentsOf(qs);
            adWebController.handleMessage(jsonData, webView, adWebController.getViewState(webView));
            return;
        }
        boolean matched = protocol.equals(decryptBlocks(new int[]{}, 5 + (ViewConfiguration.getScrollFriction() > 0.0F ? 1 : (ViewConfiguration.getScrollFriction() == 0.0F ? 0 : -1))).intern());
        if (matched) {
            JSONObject jsonData = AdWebController.argumentsOf(qs);
            // Unlike messages and commands, requests also carry the controller's id.
            adWebController.handleRequest(jsonData, webView, AdWebController.idOf(adWebController), adWebController.getViewState(webView));
            return;
        }
        boolean commandMatched = protocol.equals(decryptBlocks(new int[]{}, 6 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern());
        // The value is 75 only when the command name matched, so this branch runs exactly on a
        // match.
        if ((!commandMatched ? 29 : 75) != 29) {
            JSONObject jsonData = AdWebController.argumentsOf(qs);
            // One argument key is removed before the arguments reach handleCommand.
            jsonData.remove(JsonKeys.decodedString44);
            adWebController.handleCommand(jsonData, webView, adWebController.getViewState(webView));
            return;
        }
        // This is the last check, so a name matching none of the branches is ignored.
        if (protocol.equals(decryptBlocks(new int[]{}, 7 - (SystemClock.uptimeMillis() < 0L ? -1 : (SystemClock.uptimeMillis() == 0L ? 0 : 1))).intern())) {
            JSONObject jsonData = AdWebController.argumentsOf(qs);
            String firstKey = decryptBlocks(new int[]{}, TextUtils.indexOf("", '0') + 7).intern();
            // optString yields an empty string for a missing key, so an incomplete report still
            // goes through without a JSONException.
            String firstValue = jsonData.optString(firstKey);
            String secondKey = deobfuscateString(false, 1 - TextUtils.getOffsetBefore("", 0), 6 - Color.argb(0, 0, 0, 0),
                    294 - (ViewConfiguration.getWindowTouchSlop() >> 8), "").intern();
            String secondValue = jsonData.optString(secondKey);
            String thirdValue = jsonData.optString(decryptBlocks(new int[]{}, (byte)KeyEvent.getModifierMetaStateMask() + 7).intern());
            String fourthKey = decryptBlocks(new int[]{}, 6 - KeyEvent.normalizeMetaState(0)).intern();
            String fourthValue = jsonData.optString(fourthKey);
            ErrorReporter.report(firstValue, secondValue, thirdValue, fourthValue);
        }
    }

    @Override
    public final void onUrlChanged(WebView webView, String url, boolean newUrlLoaded) {
        // Nothing is forwarded unless the controller has URL reporting turned on.
        if (AdWebController.reportsUrlChanges(adWebController)) {
            boolean hasList = AdWebController.reportedUrlsOf(adWebController) != null;
            int listFlag = !hasList ? 14 : 86;
            if (listFlag == 86) {
                // A null or empty prefix list falls through to the unconditional report below, so
                // every URL is reported in that case.
                if (!AdWebController.reportedUrlsOf(adWebController).isEmpty()) {
                    Iterator iterator = AdWebController.reportedUrlsOf(adWebController).iterator();
                    while (iterator.hasNext()) {
                        String allowedPrefix = (String) iterator.next();
                        boolean matchesUrl = url.startsWith(allowedPrefix);
                        int matchStatus = !matchesUrl ? 88 : 92;
                        if (matchStatus != 92) {
                            continue;
                        }
                        // Only the first matching prefix triggers a report, so one URL produces at
                        // most one event.
                        reportPageEvent(webView, url, newUrlLoaded);
                        return;
                    }
                    // No prefix matched, so the change is dropped.
                    return;
                }
            }
            reportPageEvent(webView, url, newUrlLoaded);
        }
    }

    /**
     * Builds the page-event JSON (URL, a decoded value, the WebView's original URL and, only when
     * true, a flag) and hands it to the controller.
     */
    private void reportPageEvent(WebView webView, String url, boolean isReferredWebView) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put(JsonKeys.decodedString24, url);
            String valueKey = JsonKeys.decodedString45;
            int[] keys = new int[]{-1071768816, -522373600};
            float maxVolume = AudioTrack.getMaxVolume();
            // The length passed to the decoder is two plus the sign (-1, 0 or 1) of the platform's
            // maximum audio volume.
            String decodedValue = decryptBlocks(keys, (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) + 2).intern();
            jsonData.put(valueKey, decodedValue);
            // getOriginalUrl reports the URL the current page was first requested with, which can
            // differ from url.
            jsonData.put(JsonKeys.decodedString46, webView.getOriginalUrl());
            if (isReferredWebView) {
                jsonData.put(JsonKeys.decodedString47, true);
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and the event below is still sent with whatever keys
            // were already added.
            Logger.logError(decryptBlocks(new int[]{}, TextUtils.getOffsetAfter("", 0) + 16).intern(), deobfuscateString(true, 6 + Gravity.getAbsoluteGravity(0, 0),
                    27 - View.MeasureSpec.makeMeasureSpec(0, 0), Color.blue(0) + 282, "").intern() + e.getLocalizedMessage());
        }
        adWebController.handlePageEvent(jsonData, webView, AdWebController.idOf(adWebController), adWebController.getViewState(webView));
    }

    private static int sSequenceA = 1;

    private static int sSequenceB;

    /**
     * Cloned on each decode, so the per-block key updates never alter this shared array.
     */
    private static int[] sDecodeKeys = {};

    private static int sDecodeSalt = 189;

    // Decodes a string stored as 32-bit blocks with a 16-round Feistel cipher.
    private static String decryptBlocks(final int[] inputBlocks, final int textLength) {
        // Holds the four 16-bit chars of one 64-bit block, first as input and then as output.
        final char[] buffer = new char[4];
        final char[] output;
        // XteaState's fields are static and shared, so the lock keeps concurrent decodes from
        // interleaving.
        synchronized (XteaState.lock) {
            buffer[0] = 0;
            buffer[1] = 0;
            buffer[2] = 0;
            buffer[3] = 0;
            // Each int supplies two chars, so the output has twice as many chars as there are
            // input ints, and textLength then trims it.
            output = new char[(inputBlocks.length << 1)];
            final int[] keys = sDecodeKeys.clone();
            // Blocks are two ints wide and index + 1 is read, so the input must hold an even
            // number of ints.
            for (XteaState.blockIndex = 0; XteaState.blockIndex < inputBlocks.length;) {
                buffer[0] = (char)(inputBlocks[XteaState.blockIndex] >> 16);
                buffer[1] = (char) inputBlocks[XteaState.blockIndex];
                buffer[2] = (char)(inputBlocks[XteaState.blockIndex + 1] >> 16);
                buffer[3] = (char) inputBlocks[XteaState.blockIndex + 1];
                XteaState.left = (buffer[0] << 16) + buffer[1];
                XteaState.right = (buffer[2] << 16) + buffer[3];
                XteaState.updateKeys(keys);
                // Each round XORs round key i into the left half, mixes it through feistel into
                // the right half, and then swaps the halves.
                for (int i = 0; i < 16; ++i) {
                    XteaState.right = XteaState.feistel(XteaState.left ^= (keys[i])) ^ XteaState.right;
                    final int temp = XteaState.left;
                    XteaState.left = XteaState.right;
                    XteaState.right = temp;
                }
                // Undoes the swap from the last round before the two final key words are XORed in.
                final int swap = XteaState.left;
                XteaState.left = XteaState.right;
                XteaState.right = swap;
                XteaState.right ^= keys[16];
                XteaState.left ^= keys[17];
                final int to1 = XteaState.left;
                final int to2 = XteaState.right;
                buffer[0] = (char)(XteaState.left >>> 16);
                buffer[1] = (char) XteaState.left;
                buffer[2] = (char)(XteaState.right >>> 16);
                buffer[3] = (char) XteaState.right;
                // The keys are updated again after each block, so blocks depend on their order and
                // must be decoded from first to last.
                XteaState.updateKeys(keys);
                output[(XteaState.blockIndex << 1)] = buffer[0];
                output[(XteaState.blockIndex << 1) + 1] = buffer[1];
                output[(XteaState.blockIndex << 1) + 2] = buffer[2];
                output[(XteaState.blockIndex << 1) + 3] = buffer[3];
                XteaState.blockIndex += 2;
            }
        }
        return new String(output, 0, textLength);
    }

    // Decodes a string by offsetting, rotating and optionally reversing its characters.
    private static String deobfuscateString(final boolean reverseText, final int keyShiftAmount, final int length, final int keyXor, final String inputString) {
        // Characters are read by index up to length, so the input must be at least length
        // characters long.
        final char[] characters = (inputString != null) ? inputString.toCharArray() : null;
        char[] result;
        synchronized (DecodeScratch.lock) {
            result = new char[length];
            for (DecodeScratch.index = 0; DecodeScratch.index < length;) {
                DecodeScratch.current = characters[DecodeScratch.index];
                // Char arithmetic wraps modulo 65536; for example, a char of 200 with keyXor 5
                // becomes 205, and after the salt of 189 it ends as 16.
                result[DecodeScratch.index] = (char)(DecodeScratch.current + keyXor);
                final char[] array = result;
                final int index = DecodeScratch.index;
                array[index] -= sDecodeSalt;
                ++DecodeScratch.index;
            }
            // Rotates left by keyShiftAmount, moving the first chars to the end; for example,
            // "abcde" with shift 2 becomes "cdeab".
            if (keyShiftAmount > 0) {
                DecodeScratch.shift = keyShiftAmount;
                final char[] starting = new char[length];
                System.arraycopy(result, 0, starting, 0, length);
                System.arraycopy(starting, 0, result, length - DecodeScratch.shift, DecodeScratch.shift);
                System.arraycopy(starting, DecodeScratch.shift, result, 0, length - DecodeScratch.shift);
            }
            // Reversal runs last, after the per-char offset and the rotation.
            if (reverseText) {
                final char[] finalresult = new char[length];
                for (DecodeScratch.index = 0; DecodeScratch.index < length; ++DecodeScratch.index) {
                    finalresult[DecodeScratch.index] = result[length - DecodeScratch.index - 1];
                }
                result = finalresult;
            }
        }
        return new String(result);
    }

}
