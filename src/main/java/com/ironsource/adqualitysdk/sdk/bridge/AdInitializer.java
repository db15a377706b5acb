package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class AdInitializer {
    private static char[] charTable;
    private static long keySeed;
    static String decodedName;
    AdSessionHelper session;
    private boolean closed = false;

    static {
        initKeys();
        decodedName = decodeString(140 - View.MeasureSpec.getSize(0), (char) (64109 - Color.green(0)), 14 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
    }

    public AdInitializer(Context context) {
        this.session = new AdSessionHelper(context.getApplicationContext());
    }

    static AdSessionHelper sessionOf(AdInitializer initializer) {
        return initializer.session;
    }

    static void dispatchFor(AdInitializer initializer, ResultListener2 listener, AdInitializer.ResultProvider provider) {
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
        synchronized (DecoderState.lock) {
            char[] chars = new char[length];
            DecoderState.index = 0;
            while (DecoderState.index < length) {
                chars[DecoderState.index] = (char) (int) (charTable[DecoderState.index + offset] ^ DecoderState.index * keySeed ^ key);
                DecoderState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    final void dispatch(ResultListener2 listener, AdInitializer.ResultProvider provider) {
        if (!this.closed) {
            TaskRunner.execute(new AdInitializer$5(this), listener, provider);
        } else {
            String tag = decodedName;
            float maxVolume = AudioTrack.getMaxVolume();
            int offset = 78 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1));
            char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Logger.logError(tag, decodeString(offset, key, 63 - View.getDefaultSize(0, 0)).intern());
        }
    }

    public final void sendRequest(String key, JSONObject json, ResultListener2 listener) {
        if (!TextUtils.isEmpty(key)) {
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
        this.closed = true;
    }

    interface ResultProvider {
        Response getResult();
    }
}
