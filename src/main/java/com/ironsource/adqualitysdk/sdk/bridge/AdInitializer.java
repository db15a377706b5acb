/*
 * Runs requests, each built from a key and a JSON body, off the main thread against one session
 * helper. sendRequest wraps the pair in a ResultProviderImpl and passes it to dispatch, which
 * starts a RequestTask unless onClose has already run. The task waits until the session is open,
 * then asks the provider for a response and posts either SuccessTask or FailureTask to the
 * listener. Log messages come from decodeString, which needs initKeys to have set the shared table
 * and seed first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class AdInitializer {
    private static char[] charTable;
    private static long keySeed;
    /**
     * Set once in the static block and used as the tag for every log call in this class.
     */
    static String decodedName;
    /**
     * Shared by all requests of this instance; RequestTask checks whether it is open before asking
     * for a result.
     */
    AdSessionHelper session;
    /**
     * Set only by onClose and never reset, so once it is true every later dispatch logs an error
     * instead of starting a task.
     */
    private boolean closed = false;

    static {
        // Must run before decodedName is computed, because decodeString reads charTable and
        // keySeed.
        initKeys();
        decodedName = decodeString(140 - View.MeasureSpec.getSize(0), (char) (64109 - Color.green(0)), 14 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
    }

    public AdInitializer(Context context) {
        // Only the application context reaches the helper, never the context passed in.
        this.session = new AdSessionHelper(context.getApplicationContext());
    }

    /**
     * Lets the nested task and listener classes reach the session, and dispatch again, through a
     * plain instance reference.
     */
    static AdSessionHelper sessionOf(AdInitializer initializer) {
        return initializer.session;
    }

    static void dispatchFor(AdInitializer initializer, ResponseListener listener, AdInitializer.ResultProvider provider) {
        initializer.dispatch(listener, provider);
    }

    static String getLogTag() {
        return decodedName;
    }

    static void initKeys() {
        charTable = new char[]{};
        keySeed = 4340276286792572595L;
    }

    // Decodes an obfuscated string from the static character table.
    private static String decodeString(int offset, char key, int length) {
        String result;
        // The loop index lives in the shared DecoderState, so the lock stops concurrent callers
        // from overwriting each other's position.
        synchronized (DecoderState.lock) {
            char[] chars = new char[length];
            DecoderState.index = 0;
            while (DecoderState.index < length) {
                // Each output char is the table char at offset plus i, XORed with i times keySeed
                // and with key, then cut to 16 bits; at i = 0 only key changes the char.
                chars[DecoderState.index] = (char) (int) (charTable[DecoderState.index + offset] ^ DecoderState.index * keySeed ^ key);
                DecoderState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    final void dispatch(ResponseListener listener, AdInitializer.ResultProvider provider) {
        // After onClose no task starts: the request is dropped and only an error is logged.
        if (!this.closed) {
            // The listener goes first and the provider second, the order in which RequestTask
            // reads params[0] and params[1].
            TaskRunner.execute(new RequestTask(this), listener, provider);
        } else {
            String tag = decodedName;
            float maxVolume = AudioTrack.getMaxVolume();
            // The offset is 77, 78 or 79 when the maximum volume is above, equal to or below zero.
            int offset = 78 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1));
            char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Logger.logError(tag, decodeString(offset, key, 63 - View.getDefaultSize(0, 0)).intern());
        }
    }

    public final void sendRequest(String key, JSONObject json, ResponseListener listener) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so both get a warning
        // and nothing is dispatched.
        if (!TextUtils.isEmpty(key)) {
            // The key and JSON body are bound now, but the response is only built later, on the
            // background thread.
            this.dispatch(listener, new ResultProviderImpl(json, key));
        } else {
            String tag = decodedName;
            int offset = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            char cipherKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
            Logger.logWarning(tag, decodeString(offset, cipherKey, View.getDefaultSize(0, 0) + 77).intern());
        }
    }

    public final AdSessionHelper getSession() {
        return this.session;
    }

    public final void onClose() {
        this.session.close();
        // Set after the helper is closed; from here on dispatch refuses new work.
        this.closed = true;
    }

    /**
     * Called once per RequestTask run, off the main thread; a null return is the only way to
     * report failure.
     */
    interface ResultProvider {
        Response getResult();
    }

    static final class FailureTask extends SafeTask {
        private static long keyLong = 7496126533258029199L;
        private Response result;
        private ResponseListener request;

        FailureTask(Response result, ResponseListener request) {
            super();
            this.result = result;
            this.request = request;
        }

        @Override
        public final void doWork() throws Exception {
            int code;
            // RequestTask only creates this task with a null result, so the code sent is -1 in
            // practice.
            if (this.result == null) {
                code = -1;
            } else {
                code = this.result.getDetail().getCode();
            }

            // The listener receives the result, which may be null, and a message ending in the
            // numeric code, for example one ending in -1.
            this.request.onError(this.result, new StringBuilder().append(decodeString("", ExpandableListView.getPackedPositionType(0L) + 1).intern()).append(code).toString());
        }

        // Decodes an obfuscated string; the first four characters of the prepared buffer serve as the key.
        private static String decodeString(String encoded, int seed) {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            // CryptoUtil's index and temp are shared static fields, so the whole decode runs under
            // its lock.
            synchronized (CryptoUtil.lock) {
                char[] decoded = CryptoUtil.prepare(keyLong, chars, seed);
                CryptoUtil.index = 4;

                while (CryptoUtil.index < decoded.length) {
                    CryptoUtil.temp = CryptoUtil.index - 4;
                    // From position 4 on, each char is XORed with one of the first four chars,
                    // chosen by index mod 4, and with its zero-based position times keyLong.
                    decoded[CryptoUtil.index] = (char) (int) (decoded[CryptoUtil.index] ^ decoded[CryptoUtil.index % 4] ^ CryptoUtil.temp * keyLong);
                    ++CryptoUtil.index;
                }

                // The four leading key chars are left out of the returned string.
                return new String(decoded, 4, decoded.length - 4);
            }
        }
    }

    static final class SessionOpenListener implements Listener {
        private AdInitializer.ResultProvider provider;
        private RequestTask outer;
        private ResponseListener request;

        SessionOpenListener(RequestTask outer, ResponseListener request, AdInitializer.ResultProvider provider) {
            this.outer = outer;
            this.request = request;
            this.provider = provider;
        }

        @Override
        public final void onReady() {
            // Removing the listener before dispatching stops a later ready event from sending the
            // same request twice. The new dispatch passes the closed check and the open check
            // again.
            AdInitializer.sessionOf(this.outer.owner).removeListener(this);
            AdInitializer.dispatchFor(this.outer.owner, this.request, this.provider);
        }
    }

    static final class SuccessTask extends SafeTask {
        private ResponseListener request;
        private Response result;

        SuccessTask(ResponseListener request, Response result) {
            super();
            this.request = request;
            this.result = result;
        }

        @Override
        public final void doWork() throws Exception {
            this.request.onSuccess(this.result);
        }
    }

    /**
     * One request of AdInitializer, run in the background with (listener, provider): while the session
     * is closed it waits for it (SessionOpenListener sends it again when the session opens); otherwise the provider
     * makes the call and the listener hears of the reply on the main thread (SuccessTask), or of its absence
     * (FailureTask).
     */
    static final class RequestTask extends AsyncTask<Object, Object, Object> {
        final AdInitializer owner;

        RequestTask(AdInitializer owner) {
            this.owner = owner;
        }

        @Override
        protected final Object doInBackground(Object... params) {
            ResponseListener request = (ResponseListener) params[0];
            AdInitializer.ResultProvider provider = (AdInitializer.ResultProvider) params[1];
            AdSessionHelper session = AdInitializer.sessionOf(this.owner);
            // The provider is not called while the session is closed; the request waits on a
            // listener instead.
            if (!session.isOpen()) {
                session.addListener(new SessionOpenListener(this, request, provider));
                return null;
            }
            // getResult runs here on the background thread, so the provider may block without
            // stalling the UI.
            Response result = provider.getResult();
            if (result != null) {
                TaskRunner.post(new SuccessTask(request, result));
            } else {
                TaskRunner.post(new FailureTask(result, request));
            }
            return null;
        }
    }
}
