/*
 * Filters, samples and forwards analytics events to an AdEventController. sendEvent and
 * trackSampled each build a dedup key from their string parts, record it in a synchronized set,
 * then roll Math.random against a percentage rate from AppContext. Events that pass go to every
 * registered JsonProcessor, whose returned JSON is merged back in, and then to the dispatcher.
 * Sampled-out events only produce a log line. Strings such as the key separator, report names and
 * log text are produced at run time by decodeString, which serializes its work on a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    private AdEventController dispatcher;
    /**
     * Processors consulted before each report; being a HashSet, adding the same processor twice
     * keeps a single entry.
     */
    private Set<JsonProcessor> listeners;
    /**
     * Keys already accepted by trackSampled; guarded by synchronizing on this set and never
     * cleared here, so each key passes only once unless deduplication is disabled.
     */
    private Set<String> sentKeys;
    /**
     * Tokens already accepted by sendEvent, guarded the same way; a forced call bypasses the check
     * but still records its token.
     */
    private Set<String> sentTokens;
    private static int offset = 1;
    /**
     * Eighteen round keys: decodeString uses indices 0 to 15 in the rounds and 16 and 17 for the
     * final whitening, and only ever works on a clone.
     */
    private static int[] keyTable = {-1388991775, 2144727697, 1439544339, -1773869235, 1693527639, 1347794682, -728860219, -1339052709, 233116010, -108704193, -711555196, 1882660492, -1600417421, -1772517371, 572913214, -858914884, 1753838677, -1867226180};
    private static int sequence;

    /**
     * Percentage from 0 to 100 used by trackSampled: 100 when the app context is marked sampled,
     * otherwise its configured rate.
     */
    private static double getSampleRate() {
        offset = (sequence + 75) % 128;
        if (AppContext.getInstance().isSampled()) {
            sequence = (offset + 11) % 128;
            return 100.0d;
        }
        return AppContext.getInstance().getRate();
    }

    /**
     * Same choice as getSampleRate but falling back to the default rate; sendEvent uses this one.
     */
    private static double getDefaultSampleRate() {
        offset = (sequence + 11) % 128;
        if (!AppContext.getInstance().isSampled()) {
            offset = (sequence + 85) % 128;
            return AppContext.getInstance().getDefaultRate();
        }
        return 100.0d;
    }

    /**
     * Lets each processor return extra fields for an event before it is reported; processors run
     * in HashSet order, which is unspecified.
     */
    private void notifyListeners(String name, JSONObject event) {
        // Iterates over a copy so a processor that registers another listener during the loop
        // cannot trigger ConcurrentModificationException.
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            sequence = (offset + 123) % 128;
            JSONObject processed = ((JsonProcessor) it.next()).process(name, event);
            // A null result means the processor has nothing to add, so the event is left as it is.
            if (processed != null) {
                sequence = (offset + 95) % 128;
                JsonUtils.merge(event, processed);
            }
        }
    }

    // Decodes an encoded string with a 16-round Feistel cipher keyed by keyTable
    private static String decodeString(int[] encoded, int length) {
        String result;
        // Block state lives in shared static XteaState fields, so the whole decode holds
        // XteaState.lock; concurrent decodes would otherwise overwrite each other's halves.
        synchronized (XteaState.lock) {
            char[] block = new char[4];
            // Each int yields two chars, so length must not exceed twice encoded.length.
            char[] output = new char[encoded.length << 1];
            // Working on a clone keeps keyTable itself unchanged, whatever reverseKeys does to its
            // argument.
            int[] keys = keyTable.clone();
            XteaState.index = 0;
            // Consumes two ints per pass as one 64-bit block, so encoded must have an even length
            // or the read at index+1 overruns.
            while (XteaState.index < encoded.length) {
                block[0] = (char) (encoded[XteaState.index] >> 16);
                block[1] = (char) encoded[XteaState.index];
                block[2] = (char) (encoded[XteaState.index + 1] >> 16);
                block[3] = (char) encoded[XteaState.index + 1];
                XteaState.left = (block[0] << 16) + block[1];
                XteaState.right = (block[2] << 16) + block[3];
                // Applied to the clone before the rounds and again after them, so every block
                // starts from the same key order.
                XteaState.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    XteaState.left ^= keys[round];
                    XteaState.right = XteaState.roundFunction(XteaState.left) ^ XteaState.right;
                    int temp = XteaState.left;
                    XteaState.left = XteaState.right;
                    XteaState.right = temp;
                }
                // Undoes the last round's swap, then whitens the halves with keys 16 and 17.
                int last = XteaState.left;
                XteaState.left = XteaState.right;
                XteaState.right = last;
                XteaState.right ^= keys[16];
                XteaState.left ^= keys[17];
                int decodedLeft = XteaState.left;
                int decodedRight = XteaState.right;
                block[0] = (char) (XteaState.left >>> 16);
                block[1] = (char) XteaState.left;
                block[2] = (char) (XteaState.right >>> 16);
                block[3] = (char) XteaState.right;
                XteaState.reverseKeys(keys);
                output[(XteaState.index << 1)] = block[0];
                output[(XteaState.index << 1) + 1] = block[1];
                output[(XteaState.index << 1) + 2] = block[2];
                output[(XteaState.index << 1) + 3] = block[3];
                XteaState.index += 2;
            }
            // Keeps only the first length chars, dropping any padding from the last block.
            result = new String(output, 0, length);
        }
        return result;
    }

    public EventTracker(AdEventController adEventController) {
        this.listeners = new HashSet();
        this.sentTokens = new HashSet();
        this.sentKeys = new HashSet();
        this.dispatcher = adEventController;
    }

    /**
     * Reports a single event unless its group and name pair was seen before; force skips that
     * check.
     */
    public final void sendEvent(String category, String name, String group, String value, JSONObject data, boolean force) {
        synchronized (this.sentTokens) {
            // The length argument is 1 for any tap timeout under 65536, because the shift drops it
            // to 0.
            String token = new StringBuilder().append(group)
                    .append(decodeString(new int[]{-1192747565, 1574005142}, (ViewConfiguration.getTapTimeout() >> 16) + 1).intern())
                    .append(name).toString();
            // Already sent events are skipped unless forced
            if (this.sentTokens.contains(token) && !force && !AppContext.getInstance().isDeduplicationDisabled()) {
                return;
            }
            // The token is recorded before sampling, so an event that loses the roll still blocks
            // later unforced calls with the same group and name.
            this.sentTokens.add(token);
        }
        // Math.random is below 1, so a rate of 100 always passes; with a default rate of 25, about
        // one call in four is reported.
        if (Math.random() * 100.0d < getDefaultSampleRate()) {
            JSONObject event = AdEventController.buildEvent(category, name, group, value, data);
            // Listeners run before report, so the fields they merge in are part of what is
            // reported; the length is 8 for any pressed-state duration under 65536.
            notifyListeners(decodeString(new int[]{1813909031, 823775697, 1010846676, 783302466}, 8 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), event);
            // Color.blue(0) is 0, so this decodes the same 8-char name as the line above.
            this.dispatcher.report(decodeString(new int[]{1813909031, 823775697, 1010846676, 783302466}, 8 - Color.blue(0)).intern(), event);
            return;
        }
        String tag = decodeString(new int[]{-1785044753, -1821790390, -1160357165, -1822163162, -1249775417, -1185120580}, (ViewConfiguration.getTapTimeout() >> 16) + 11).intern();
        int[] message = {-889297894, 202905386, 1398629159, -1714362999, 76223936, -499729451, -2115367004, -1962042427, 1337345900, -1267674104, 1612124987, 795200071, -1192940709, -1600999679, 385464236, 1124944295, 1351524961, 648447192, -1530501014, 2045181694, 281005339, -573426910, -1397219304, 1151018412, -178524425, 1477500896};
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0, so the sign term adds nothing and the message length is 49.
        Logger.log(tag, decodeString(message, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 49).intern());
    }

    /**
     * The set is unsynchronized, so registration should not race with notifyListeners copying it.
     */
    public final void addListener(JsonProcessor jsonProcessor) {
        sequence = (offset + 25) % 128;
        this.listeners.add(jsonProcessor);
        offset = (sequence + 23) % 128;
    }

    /**
     * Convenience form of sendEvent with no extra data and no forcing, so deduplication applies.
     */
    public final void trackEvent(String category, String name, String group, String value) {
        sequence = (offset + 109) % 128;
        sendEvent(category, name, group, value, null, false);
        offset = (sequence + 45) % 128;
    }

    /**
     * Passes an already built event to the listeners, then splits off the source, target and scope
     * headers before dispatching.
     */
    final void reportEvent(String name, JSONObject event) {
        notifyListeners(name, event);
        JSONObject headers = new JSONObject();
        try {
            // remove returns null for an absent key, and org.json's put with a null value stores
            // nothing, so missing headers are simply left out of the headers object.
            headers.put(JsonKeys.HEADER_SOURCE, event.remove(JsonKeys.HEADER_SOURCE));
            headers.put(JsonKeys.HEADER_TARGET, event.remove(JsonKeys.HEADER_TARGET));
            headers.put(JsonKeys.HEADER_SCOPE, event.remove(JsonKeys.HEADER_SCOPE));
        } catch (JSONException unused) {
        }
        // By this point the three header keys have been taken out of the event body and travel
        // only in headers.
        this.dispatcher.dispatch(name, event, headers);
        sequence = (offset + 99) % 128;
    }

    /**
     * Reports a sampled event once per scope, name and detail triple, copying data rather than
     * sending it directly.
     */
    public final void trackSampled(JSONObject data, String scope, String name, String detail) {
        // Null data or an empty scope, name or detail drops the call before any key is recorded.
        if (data == null || TextUtils.isEmpty(scope)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            return;
        }
        synchronized (this.sentKeys) {
            StringBuilder sb = new StringBuilder();
            sb.append(scope);
            // View.getDefaultSize(0, 0) returns 0, so the length is 1 and this is the same
            // separator that is appended after name.
            sb.append(decodeString(new int[]{-1192747565, 1574005142}, 1 - View.getDefaultSize(0, 0)).intern());
            sb.append(name);
            sb.append(decodeString(new int[]{-1192747565, 1574005142}, (ViewConfiguration.getTapTimeout() >> 16) + 1).intern());
            sb.append(detail);
            String key = sb.toString();
            // Unlike sendEvent there is no force flag; only disabled deduplication lets a repeated
            // key through.
            if (this.sentKeys.contains(key) && !AppContext.getInstance().isDeduplicationDisabled()) {
                return;
            }
            this.sentKeys.add(key);
        }
        // Uses getSampleRate, the non-default rate, and the key stays recorded even when the roll
        // fails.
        if (Math.random() * 100.0d < getSampleRate()) {
            JSONObject cloneAndStrip = JsonUtils.cloneAndStrip(data);
            try {
                // The event name goes on the copy from cloneAndStrip, not on the caller's data
                // object.
                cloneAndStrip.put(JsonKeys.EVENT_NAME, name);
            } catch (JSONException unused) {
            }
            // resolveSize(0, 0) is 0, giving length 12; the report line below decodes the same
            // name.
            notifyListeners(decodeString(new int[]{1276833720, 1529540417, 1224915949, -917968751, 571246778, -1810537641}, View.resolveSize(0, 0) + 12).intern(), cloneAndStrip);
            this.dispatcher.report(decodeString(new int[]{1276833720, 1529540417, 1224915949, -917968751, 571246778, -1810537641}, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12).intern(), cloneAndStrip);
            return;
        }
        int[] tagCode = {-1785044753, -1821790390, -1160357165, -1822163162, -1249775417, -1185120580};
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Elapsed CPU time is normally positive, which gives 12 - 1 = 11, the same tag length
        // sendEvent uses.
        String tag = decodeString(tagCode, 12 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
        int[] message = {-889297894, 202905386, 1398629159, -1714362999, -1363780790, 689742637, -1502252424, -764059564, -1756820220, 1548519941, -283874509, 1261258988, 1612124987, 795200071, -1192940709, -1600999679, 385464236, 1124944295, 1351524961, 648447192, -1530501014, 2045181694, 281005339, -573426910, -1397219304, 1151018412, -178524425, 1477500896};
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction(0, 0, 0) is 0, so the message length is 53.
        Logger.log(tag, decodeString(message, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 53).intern());
    }

}
