/*
 * Evaluates an indexing node. The key is resolved first, then the target, and the target's runtime
 * type picks the lookup. JSON objects are read by string key, while JSON arrays, lists and Java
 * arrays are read by the key's integer value, and maps use the raw key value. Unsupported
 * containers and any exception inside the lookup are logged with this node's text and give a null
 * Value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Get value of expression by key/index.
 */
public final class IndexExpression extends PairedExpression {

    private static char[] encodedChars = {};
    /**
     * Mixed into decode together with each character's position.
     */
    private static long xorKey = -757486696726163024L;

    public IndexExpression(final Result left, final Result right, final Token token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string from encodedChars with an XOR key.
    private static java.lang.String decode(int start, char key, int length) {
        java.lang.String result;
        synchronized (DecoderState.lock) {
            char[] decoded = new char[length];
            DecoderState.index = 0;
            while (DecoderState.index < length) {
                // Each character is XORed with its index times xorKey and with key; the cast to
                // char keeps only the low 16 bits of the long result.
                decoded[DecoderState.index] = (char) (int) (encodedChars[DecoderState.index + start] ^ DecoderState.index * xorKey ^ key);
                DecoderState.index++;
            }
            result = new java.lang.String(decoded);
        }
        return result;
    }

    /**
     * Evaluate the expression in the current session.
     * Will resolve the expression as json object or array and get the value, or resolve the expression as map, list or array and get the value.
     *
     * @param session current call session.
     * @return resolve result.
     */
    @Override
    public final Value evaluate(final CallSession session, final Scope frame) {
        // The key is resolved outside the try block, so a failure here propagates to the caller
        // instead of being logged.
        final Value key = getKey().resolve(session, frame);
        try {
            final Object container = getTarget().resolve(session, frame).getValue();

            // JSONObject.opt and JSONArray.opt return null for a missing key or an out-of-range
            // index. List.get and reflective Array.get throw instead and fall into the catch, and
            // a non-string key for a JSONObject fails the cast the same way.
            if (container instanceof JSONObject)
                return new Value(((JSONObject) container).opt((java.lang.String) key.getValue()));
            if (container instanceof JSONArray)
                return new Value(((JSONArray) container).opt(key.asNumber().intValue()));
            if (container instanceof Map)
                return new Value(((Map) container).get(key.getValue()));
            if (container instanceof List)
                return new Value(((List) container).get(key.asNumber().intValue()));
            // A null target matches no instanceof check, so getClass throws here and the case is
            // logged by the catch.
            if (container.getClass().isArray())
                return new Value(java.lang.reflect.Array.get(container, key.asNumber().intValue()));

            Logger.log(frame.getTag(), decode(ViewConfiguration.getPressedStateDuration() >> 16,
                    (char) (Color.argb(0, 0, 0, 0) + 37558), 42 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern()
                    + this + describe()
                    + decode((android.os.Process.myTid() >> 22) + 42,
                    (char) ((ViewConfiguration.getTouchSlop() >> 8) + 37812), ImageFormat.getBitsPerPixel(0) + 42).intern()
                    + container, null);
        } catch (final Exception exp) {
            Logger.log(frame.getTag(), decode(KeyEvent.getDeadChar(0, 0),
                    (char) (37558 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                    41 - ExpandableListView.getPackedPositionChild(0L)).intern() + this + describe(), exp);
        }
        // Reached after the unsupported-container log or after a caught exception.
        return new Value(null);
    }
}
