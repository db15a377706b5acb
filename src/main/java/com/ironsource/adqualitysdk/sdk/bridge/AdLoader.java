/*
 * Queues ad saving, counting, listing and fetching onto one posting queue and returns results
 * through callbacks. Each public method posts a SafeTask to MainThread.getInstance(). That task
 * calls the injected dispatcher with a key that appendPath builds from the constructor's path plus
 * a decoded suffix, then hands any result to a second SafeTask run by TaskRunner.execute.
 * loadAdThen saves an AdData as JSON only while the stored count is at most maxStored, and loadAds
 * rebuilds AdData objects from stored JSON entries. Four private decoders rebuild string constants
 * at call time, and each one holds its state class's lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdLoader {
    /**
     * XORed into every char that decode() produces, together with keySalt and keyMask; the result
     * is cast to char, so only the low 16 bits of the long take effect.
     */
    private static long key = 3169051751240851032L;
    private static int keySalt;
    private static char keyMask;

    /**
     * The decodeLoad() counterpart of key, keySalt and keyMask, applied in the same final XOR.
     */
    private static long loadKey = -836305799517669591L;
    private static int loadKeySalt;
    private static char loadKeyMask;

    /**
     * Cloned for each decodeBlocks call, which reads indexes 0 through 17 of the clone.
     */
    private static int[] blockKeys = {};

    /**
     * Added inside decodeTea's rounds: teaKey0 and teaKey1 when the second char of a pair is
     * updated, teaKey2 and teaKey3 when the first is.
     */
    private static char teaKey0 = '\u08df';
    private static char teaKey1 = '\u250a';
    private static char teaKey2 = '\uff1c';
    private static char teaKey3 = '\u4d6d';

    /**
     * baseUrl is placed between two decoded strings in buildUrl, and path is the prefix of every
     * dispatcher key built by appendPath.
     */
    private String baseUrl = "";
    private String path = "";
    MainThread dispatcher;
    /**
     * Upper bound checked against the dispatcher's stored count before loadAdThen saves anything.
     */
    private int maxStored = 0;

    /**
     * With maxStored set to 10000, a count of 10000 still allows a save and a count of 10001 does
     * not.
     */
    public AdLoader(String baseUrl, String path, MainThread dispatcher) {

        this.path = path;
        this.maxStored = 10000;
        this.baseUrl = baseUrl;
        this.dispatcher = dispatcher;

    }

    /**
     * Both callbacks are invoked from a task given to TaskRunner.execute, not from the posted task
     * that did the work.
     */
    public interface CountCallback {
        void onCount(int count);
    }

    public interface AdsCallback {
        void onAds(List<AdData> list);
    }

    /**
     * Builds the AdData from the whole object with the one-argument constructor, unlike loadAds,
     * which uses the two-argument form.
     */
    public static AdData parseAd(JSONObject json) {
        return new AdData(json);
    }

    // Decodes an obfuscated string constant.
    private static String decode(String data, String seed, String state, int shift, char mask) {
        // A null argument stays null here, and the clone or length read below then throws
        // NullPointerException.
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        String decoded;
        // CharCipherState.index and value are static and shared with decodeLoad, so the lock keeps
        // concurrent calls from overwriting each other's position.
        synchronized (CharCipherState.lock) {
            char[] keys = seedChars.clone();
            char[] carries = stateChars.clone();
            // The mask changes only the first key word and the shift changes only the third carry,
            // so both shape every later step through the chain.
            keys[0] = (char) (mask ^ keys[0]);
            carries[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            CharCipherState.index = 0;
            while (CharCipherState.index < length) {
                // Slots wrap mod 4: at index 0 the step reads keys[0] and carries[2] and writes
                // slot 3; at index 1 it reads keys[1] and carries[3] and writes slot 0.
                int carryIndex = (CharCipherState.index + 2) % 4;
                int keyIndex = (CharCipherState.index + 3) % 4;
                CharCipherState.value = (char) ((keys[CharCipherState.index % 4] * 32718 + carries[carryIndex]) % 65535);
                // The new carry must be taken from keys[keyIndex] before the next line overwrites
                // that slot with the new key word.
                carries[keyIndex] = (char) ((keys[keyIndex] * 32718 + carries[carryIndex]) / 65535);
                keys[keyIndex] = CharCipherState.value;
                result[CharCipherState.index] = (char) (int) (keys[keyIndex] ^ dataChars[CharCipherState.index] ^ key ^ keySalt ^ keyMask);
                CharCipherState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    // Same decoding as decode(), with the key used while storing ads.
    private static String decodeLoad(String data, String seed, String state, int shift, char mask) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        String decoded;
        synchronized (CharCipherState.lock) {
            char[] keys = seedChars.clone();
            char[] carries = stateChars.clone();
            keys[0] = (char) (mask ^ keys[0]);
            carries[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            CharCipherState.index = 0;
            while (CharCipherState.index < length) {
                int carryIndex = (CharCipherState.index + 2) % 4;
                int keyIndex = (CharCipherState.index + 3) % 4;
                CharCipherState.value = (char) ((keys[CharCipherState.index % 4] * 32718 + carries[carryIndex]) % 65535);
                carries[keyIndex] = (char) ((keys[keyIndex] * 32718 + carries[carryIndex]) / 65535);
                keys[keyIndex] = CharCipherState.value;
                // The load key fields are the only difference from decode(), so the same inputs
                // give different text.
                result[CharCipherState.index] = (char) (int) (keys[keyIndex] ^ dataChars[CharCipherState.index] ^ loadKey ^ loadKeySalt ^ loadKeyMask);
                CharCipherState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    // Decodes an obfuscated string constant stored as 32-bit blocks.
    private static String decodeBlocks(int[] data, int length) {
        // Each pass reads two ints as a 64-bit block and writes four chars, so result is twice
        // data.length; an odd data.length makes data[index + 1] go out of bounds.
        String decoded;
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            char[] result = new char[data.length << 1];
            int[] keys = blockKeys.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < data.length) {
                block[0] = (char) (data[BlockCipherState.index] >> 16);
                block[1] = (char) data[BlockCipherState.index];
                block[2] = (char) (data[BlockCipherState.index + 1] >> 16);
                block[3] = (char) data[BlockCipherState.index + 1];
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                // reverseKeys is applied to the clone before the rounds and again after them, so
                // each block starts from the same key order.
                BlockCipherState.reverseKeys(keys);
                // Each of the 16 rounds XORs a round key into left, XORs feistel(left) into right,
                // then swaps the halves.
                for (int i = 0; i < 16; i++) {
                    BlockCipherState.right = BlockCipherState.feistel(BlockCipherState.left ^= keys[i]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // This swap cancels the one made by the last round, and the halves are then XORed
                // with keys[16] and keys[17].
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                // The unsigned shift >>> splits each half into two chars without sign extension.
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.reverseKeys(keys);
                result[BlockCipherState.index << 1] = block[0];
                result[(BlockCipherState.index << 1) + 1] = block[1];
                result[(BlockCipherState.index << 1) + 2] = block[2];
                result[(BlockCipherState.index << 1) + 3] = block[3];
                BlockCipherState.index += 2;
            }
            // length trims the chars that fill out the last block past the wanted text.
            decoded = new String(result, 0, length);
        }
        return decoded;
    }

    // Decodes an obfuscated string constant stored as character pairs.
    private static String decodeTea(String data, int length) {
        // Chars are handled in pairs, so an odd-length data reads one past the end.
        char[] dataChars = data != null ? data.toCharArray() : null;
        String decoded;
        synchronized (TeaCipherState.lock) {
            char[] result = new char[dataChars.length];
            TeaCipherState.index = 0;
            char[] pair = new char[2];
            while (TeaCipherState.index < dataChars.length) {
                pair[0] = dataChars[TeaCipherState.index];
                pair[1] = dataChars[TeaCipherState.index + 1];
                // sum starts at 58224 and falls by 40503 in each of 16 rounds; the arithmetic is
                // int and the compound -= casts back to char.
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    // Addition binds tighter than ^, so each term is (p + sum) ^ ((p << 4) + k) ^
                    // ((p >>> 5) + k); the second char is updated first, using the current first
                    // char.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + teaKey0 ^ (pair[0] >>> 5) + teaKey1;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + teaKey2 ^ (pair[1] >>> 5) + teaKey3;
                    sum -= 40503;
                }
                result[TeaCipherState.index] = pair[0];
                result[TeaCipherState.index + 1] = pair[1];
                TeaCipherState.index += 2;
            }
            decoded = new String(result, 0, length);
        }
        return decoded;
    }

    /**
     * Used as the first argument of every Logger call here; the decoder arguments are computed
     * from platform calls at run time.
     */
    final String buildUrl() {
            return decode("", "", "", ViewConfiguration.getFadingEdgeLength() >> 16,
                    (char) (31441 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).intern()
                    + this.baseUrl
                    + decode("", "", "", (ViewConfiguration.getWindowTouchSlop() >> 8) - 645233970,
                    (char) (16990 - ImageFormat.getBitsPerPixel(0))).intern();
    }

    /**
     * Joins without a separator, so "a" and "b" give "ab".
     */
    final String appendPath(String suffix) {
        return this.path + suffix;
    }

    /**
     * Gives the dispatcher key for one ad: path followed by adData.getPath().
     */
    private String urlFor(AdData adData) {
        return appendPath(adData.getPath());
    }

    /**
     * If the count is over maxStored, saving is skipped but runnable still runs; an empty key or a
     * JSONException returns early, and runnable is not run in either case.
     */
    public final void loadAdThen(final AdData adData, final Runnable runnable) {
        MainThread.getInstance().post(new SafeTask() {
            @Override
            public final void doWork() {
                // The sign of this value (1, 0 or -1) is subtracted into the decoder's shift
                // argument.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (AdLoader.this.dispatcher.getCount(AdLoader.this.appendPath(decodeLoad("", "", "",
                        -43595842 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (char) (57414 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern()))
                        <= AdLoader.this.maxStored) {
                    String urlFor = AdLoader.this.urlFor(adData);
                    // An empty key means both path and the ad's path are empty, so nothing is
                    // saved and an error is logged.
                    if (TextUtils.isEmpty(urlFor)) {
                        Logger.logError(AdLoader.this.buildUrl(),
                                decodeLoad("", "", "", Color.rgb(0, 0, 0) + 16777216,
                                        (char) TextUtils.indexOf("", "", 0)).intern(),
                                decodeLoad("", "", "", (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1899391316,
                                        (char) (17038 - (ViewConfiguration.getTouchSlop() >> 8))).intern(), true);
                        return;
                    }
                    try {
                        // toJson() can throw JSONException, which the catch below turns into an
                        // early return.
                        String json = adData.toJson().toString();
                        Logger.logDebug(AdLoader.this.buildUrl(),
                                decodeLoad("", "", "", TextUtils.getOffsetBefore("", 0),
                                        (char) View.MeasureSpec.getMode(0)).intern(),
                                decodeLoad("", "", "", (android.os.Process.getThreadPriority(0) + 20 >> 6) - 477625704,
                                        (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 39384)).intern(),
                                json, true);
                        // Stores the JSON text under the ad's own key, the same key fetchAd passes
                        // to dispatcher.fetch.
                        AdLoader.this.dispatcher.saveAd(urlFor, json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (runnable == null) {
                    return;
                }
                TaskRunner.execute(runnable);
            }
        });
    }

    public final void requestCount(final CountCallback countCallback) {
        MainThread.getInstance().post(new SafeTask() {
            @Override
            public final void doWork() {
                // The count is read inside the posted task and captured as final for the callback
                // task.
                final int count = AdLoader.this.dispatcher.getCount(AdLoader.this.appendPath(
                        decodeTea("", 1 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern()));
                TaskRunner.execute(new SafeTask() {
                    @Override
                    public final void doWork() {
                        countCallback.onCount(count);
                    }
                });
            }
        });
    }

    public final void loadAds(final int limit, final AdsCallback adsCallback) {
        MainThread.getInstance().post(new SafeTask() {
            @Override
            public final void doWork() {
                final List<AdData> ads = new ArrayList<>();
                // getAds returns a map and only its values, which are JSON strings, are read;
                // limit is passed through unchanged.
                for (String entry : AdLoader.this.dispatcher.getAds(AdLoader.this.appendPath(
                        decodeBlocks(new int[]{}, TextUtils.getTrimmedLength("") + 1).intern()), limit).values()) {
                    try {
                        JSONObject json = new JSONObject(entry);
                        // Each entry must hold a nested object and a string under two decoded
                        // names, which feed the two-argument AdData constructor.
                        ads.add(new AdData(json.getJSONObject(decodeBlocks(new int[]{}, 8 - Color.red(0)).intern()),
                                json.getString(decodeBlocks(new int[]{},
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 4).intern())));
                    } catch (Exception e) {

                        // A bad entry is logged with its text and skipped, and the loop carries on
                        // with the remaining entries.
                        Logger.logError(AdLoader.this.buildUrl(),
                                decodeBlocks(new int[]{}, (ViewConfiguration.getTouchSlop() >> 8) + 12).intern(),
                                decodeBlocks(new int[]{}, android.os.Process.getGidForName("") + 45).intern() + entry,
                                true);
                    }
                }
                // Runs even when every entry failed, giving the callback an empty list.
                TaskRunner.execute(new SafeTask() {
                    @Override
                    public final void doWork() {
                        adsCallback.onAds(ads);
                    }
                });
            }

            @Override
            public final void handleFailure(Throwable throwable) {
                // When SafeTask reports a failure here, the callback still gets an empty list
                // instead of never being called.
                super.handleFailure(throwable);
                TaskRunner.execute(new SafeTask() {
                    @Override
                    public final void doWork() {
                        adsCallback.onAds(new ArrayList());
                    }
                });
            }
        });
    }

    public final void fetchAd(final AdData adData) {
        MainThread.getInstance().post(new SafeTask() {
            @Override
            public final void doWork() {
                // Unlike loadAdThen, no empty-key check is made before the key is passed on.
                AdLoader.this.dispatcher.fetch(AdLoader.this.urlFor(adData));
            }
        });
    }
}
