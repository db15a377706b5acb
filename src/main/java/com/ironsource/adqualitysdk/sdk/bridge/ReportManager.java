/*
 * Accepts report requests, queues them until a shared configuration source reports initialization,
 * and then sends each one in two stages: first the response cache is asked to load the request URL
 * with the SDK key, and only if that succeeds while the configuration is enabled is a background
 * ReportTask started. The task waits for an open session, fetches the full URL, and reshapes the
 * JSON body. It then stores the body in the cache and posts it to the caller's callback. Queued
 * work lives in a list guarded by the manager's monitor, and a listener registered in the
 * constructor drains it. Callers get back the cache's current value at once; the fresh body
 * reaches them only through the callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportManager {
    /**
     * cycleA and cycleB are rewritten modulo 128 by several methods and steer a few branches, but
     * in every such method all branches hand back the same result, so they carry no report data.
     */
    static int cycleA = 1;

    static int cycleB;
    /**
     * Decoded once in the static block and used by parseBody as the separator passed to
     * Strings.combine.
     */
    static String tag;

    static void initDecodeTable() {
        decodeTable = new char[]{};
    }

    static {
        // initDecodeTable must run first because decodeString copies its slice out of decodeTable.
        // decodeTable is declared below without an initializer, so this assignment is not
        // overwritten.
        initDecodeTable();
        tag = decodeString(new int[]{}, "", false).intern();
        cycleB = (cycleA + 101) % 128;
    }

    /**
     * Supplies the session that ReportTask waits on before fetching.
     */
    final AdInitializer config;
    ResponseCache cache;
    private String baseUrl;
    /**
     * Requests held back until the configuration source is initialized; guarded by this object's
     * monitor in both submitRequest and the constructor's listener.
     */
    private List<Runnable> pendingTasks = new ArrayList();

    private static char[] decodeTable;

    // Decodes a string from a slice of the decode table
    private static String decodeString(int[] params, String str, boolean reverseBefore) {
        try {
            byte[] strBytes = null;
            if (str != null) {
                strBytes = str.getBytes("");
            }

            synchronized (DecodeState.lock) {
                int length = params[0];
                final int key = params[1];
                final int offset = params[2];
                final int totalBlocks = params[3];

                char[] decoded = new char[key];
                System.arraycopy(decodeTable, length, decoded, 0, key);

                if (strBytes != null) {
                    final char[] buffer = new char[key];
                    char prev = 0;

                    // Each output char is twice the input char, plus one when the matching byte is
                    // 1, minus the previous output. For example, input chars 10 and 20 with bytes
                    // 1 and 0 give 10+10+1-0 = 21, then 20+20-21 = 19.
                    for (DecodeState.index = 0; DecodeState.index < key; ++DecodeState.index) {
                        int XORKey = DecodeState.index;
                        if(strBytes[XORKey] == 1) {
                            buffer[XORKey] = (char) (decoded[XORKey] + decoded[XORKey] + 1 - prev);
                        } else {
                            buffer[XORKey] = (char) (decoded[XORKey] + decoded[XORKey] - prev);
                        }
                        prev = buffer[XORKey];
                    }

                    decoded = buffer;
                }

                // Rotates left by totalBlocks. With key 5 and totalBlocks 2, "abcde" becomes
                // "cdeab": the first two chars move to the tail and the remaining three move to
                // the front.
                if (totalBlocks > 0) {
                    char[] buffer = new char[key];
                    System.arraycopy(decoded, 0, buffer, 0, key);
                    System.arraycopy(buffer, 0, decoded, key - totalBlocks, totalBlocks);
                    System.arraycopy(buffer, totalBlocks, decoded, 0, key - totalBlocks);
                }

                if (reverseBefore) {
                    char[] buffer = new char[key];

                    for (DecodeState.index = 0; DecodeState.index < key; ++DecodeState.index) {
                        buffer[DecodeState.index] = decoded[key - DecodeState.index - 1];
                    }

                    decoded = buffer;
                }

                if (offset > 0) {
                    for (DecodeState.index = 0; DecodeState.index < key; ++DecodeState.index) {
                        decoded[DecodeState.index] = (char) (decoded[DecodeState.index] - params[2]);
                    }
                }

                return new String(decoded);
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original Throwable, including checked ones such as
            // UnsupportedEncodingException, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    public ReportManager(Context context, AdInitializer config, String baseUrl) {
        // The response cache is opened with two decoded names, which are built before any request
        // can reach the cache.
        this.cache = new ResponseCache(context, decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern());
        this.config = config;
        this.baseUrl = baseUrl;
        final ReportManager reportManager = this;
        // The list is copied and cleared under the lock, and the tasks run after it is released.
        // Running them from the copy lets pendingTasks change while they run without disturbing
        // the loop.
        ConfigSource.getInstance().addListener(new ResultListener() {
            @Override
            public final void onResult() {
                List<Runnable> tasks;
                synchronized (reportManager) {
                     tasks = new ArrayList<>(reportManager.pendingTasks);
                    reportManager.pendingTasks.clear();
                }

                for (Runnable task : tasks) {
                    task.run();
                }

            }
        });
    }

    /**
     * Synchronized with the same monitor that guards pendingTasks; both branches return baseUrl.
     */
    private synchronized String getBaseUrl() {
        int i = cycleA + 25;
        cycleB = i % 128;
        String result;
        boolean branch = i % 2 == 0;
        if (!branch) {
            result = this.baseUrl;
            int fill = ((Object[]) null).length;
        } else {
            result = this.baseUrl;
        }
        i = cycleA + 105;
        cycleB = (i) % 128;
        branch = i % 2 != 0;
        if (branch) {
            int fill = 55 / 0;

        }
        return result;
    }

    /**
     * The fetch address is the base URL, a decoded separator and the request path, while the cache
     * is keyed by request.getUrl(). If the cache does not report loaded, or the configuration is
     * disabled, no task starts and the callback is never called.
     */
    final void sendReport(final ReportRequest request, final StringCallback callback) {
        String path = request.getPath();
        final String fullUrl = getBaseUrl() + decodeString(new int[]{}, "", true).intern() + path;
        final String url = request.getUrl();
        this.cache.request(url, ConfigSource.getInstance().getSdkKey(), new ResponseCache.Callback() {
            @Override
            public final void onFinished(boolean loaded) {
                if (ConfigSource.getInstance().isEnabled() && loaded) {
                    final ReportTask task = new ReportTask(ReportManager.this);
                    TaskRunner.execute(task, fullUrl, request, url, callback);
                }

            }
        });
        int i = cycleA + 25;
        cycleB = (i) % 128;
    }

    /**
     * Wraps the URL and custom value in a ReportRequest.Pair and returns submitRequest's result.
     */
    public final String reportUrl(String url, String custom, StringCallback callback) {
        String result = this.submitRequest(new ReportRequest.Pair(url, custom), callback);
        int i = cycleA + 25;
        cycleB = i % 128;
        boolean branch = i % 2 != 0;
        if (branch) {
            int fill = ((Object[])null).length;
            return result;
        } else {
            return result;
        }
    }

    /**
     * Same as reportUrl, but wraps the data and store in a ReportRequest.Plain.
     */
    public final String reportData(String data, String store, StringCallback callback) {
        String result = this.submitRequest(new ReportRequest.Plain(data, store), callback);
        int i = cycleB + 73;
        cycleA = i % 128;
        return result;
    }

    /**
     * Returns null without queueing anything when the app key or app id is empty. Otherwise it
     * returns the cache's current lookup for the URL, which can exist before this request's
     * network result arrives.
     */
    public final String submitRequest(final ReportRequest request, final StringCallback callback) {
        if(TextUtils.isEmpty(request.getAppKey()) || TextUtils.isEmpty(request.getAppId())){
            return null;
        }
        final String url = request.getUrl();
        boolean run = true;
        // Checking initialization and queueing under the monitor the drain listener uses prevents
        // a task from being added between the listener's copy and its clear.
        synchronized (this) {
            // Defer the request until the configuration is initialized
            if (!ConfigSource.getInstance().isInitialized()) {
                run = false;
                this.pendingTasks.add(new SafeTask() {
                    @Override
                    public final void doWork() {
                        ReportManager.this.sendReport(request, callback);
                    }
                });
            }
        }

        // Sending happens outside the lock so the cache request does not run while holding the
        // manager's monitor.
        if (run) {
            this.sendReport(request, callback);
        }

        return this.cache.lookup(url);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * TaskRunner.execute passes its arguments as fullUrl, request, url and callback, and
     * doInBackground casts them in exactly that order.
     */
    static final class ReportTask extends AsyncTask<Object, Object, Object> {

        private static int i = 1;
        /**
         * Nothing shown reassigns userLogin, so decodeText takes its first branch, which reads
         * only aKey.
         */
        private static boolean userLogin = true;
        private static int i2 = 0;
        private static int index = 198;
        private static boolean z = true;

        private static char a = 5116;
        private static char t = 1231;
        private static char g = 36733;
        private static char y = 725;

        private static char[] decodeTable = {};

        // Decodes a string by table lookup
        private static String decodeText(int edge, int[] params, String str, String aKey) {
            try {
                byte[] xorKey = null;
                if (aKey != null) {
                    xorKey = aKey.getBytes("");
                }

                char[] strChar = null;
                if (str != null) {
                    strChar = str.toCharArray();
                }

                synchronized (CipherStateK.lock) {
                    char[] charBuffer = decodeTable;
                    final int a = index;
                    int XORKey;
                    if (userLogin) {
                        char[] buffer = new char[CipherStateK.length = xorKey.length];
                        CipherStateK.index = 0;

                        while (CipherStateK.index < CipherStateK.length) {
                            XORKey = CipherStateK.length - 1 - CipherStateK.index;
                            buffer[CipherStateK.index] = (char) (charBuffer[xorKey[XORKey] + edge] - a);
                            ++CipherStateK.index;
                        }

                        return new String(buffer);
                    } else if (z) {
                        char[] buffer = new char[CipherStateK.length = strChar.length];
                        CipherStateK.index = 0;

                        while (CipherStateK.index < CipherStateK.length) {
                            XORKey = CipherStateK.length - 1 - CipherStateK.index;
                            buffer[CipherStateK.index] = (char) (charBuffer[strChar[XORKey] - edge] - a);
                            ++CipherStateK.index;
                        }

                        return new String(buffer);
                    } else {
                        char[] buffer = new char[CipherStateK.length = params.length];
                        CipherStateK.index = 0;

                        while (CipherStateK.index < CipherStateK.length) {
                            XORKey = CipherStateK.length - 1 - CipherStateK.index;
                            buffer[CipherStateK.index] = (char) (charBuffer[ params[XORKey] - edge] - a);
                            ++CipherStateK.index;
                        }

                        return new String(buffer);
                    }
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Decodes a string with a 16-round block cipher on char pairs
        private static String decodeBlock(String aKey, int offset) {
            char[] strBlock = null;
            if (aKey != null) {
                strBlock = aKey.toCharArray();
            }

            synchronized (CharDecodeState.lock) {
                char[] out = new char[strBlock.length];

                int currBlock;
                for (CharDecodeState.index = 0; CharDecodeState.index < strBlock.length; CharDecodeState.index += 2) {
                    char[] v = new char[]{strBlock[CharDecodeState.index], strBlock[CharDecodeState.index + 1]};

                    currBlock = 58224;
                    for (int z = 0; z < 16; z++) {
                        v[1] -= (v[0] + currBlock) ^ ((v[0] << 4) + g) ^ ((v[0] >>> 5) + t);
                        v[0] -= (v[1] + currBlock) ^ ((v[1] << 4) + y) ^ ((v[1] >>> 5) + a);
                        currBlock -= 40503;
                    }

                    out[CharDecodeState.index] = v[0];
                    out[CharDecodeState.index + 1] = v[1];
                }

                // Only the first offset chars are returned, so offset must not exceed the input
                // length.
                return new String(out, 0, offset);
            }
        }


        final ReportManager reportManager;
        ReportTask(ReportManager reportManager) {
            this.reportManager = reportManager;
        }

        /**
         * optString yields an empty string for a missing key, so a body without the first field is
         * returned unchanged. Otherwise the result is that field, tag and two further fields
         * joined by Strings.combine. A body that is not JSON throws JSONException to process's
         * catch block.
         */
        private static String parseBody(String body) throws JSONException {
            JSONObject json = new JSONObject(body);
            String uid = json.optString(decodeBlock("", 3 - TextUtils.getOffsetBefore("", 0)).intern());
            if (TextUtils.isEmpty(uid) ){
                int fill = i + 75;
                i2 = (fill) % 128;
                boolean branch = fill % 2 != 0;
                if (branch) {
                    int fill1 = ((Object[])null).length;
                }
                fill = i + 11;
                i2 = (fill) % 128;
                branch = fill % 2 != 0;
                if (!branch) {
                    return body;
                } else {
                    int fill1 = ((Object[])null).length;
                    return body;
                }
            } else {
                int fill = 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                String af = json.optString(decodeText(fill, null, null, "").intern());
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                fill = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
                String ai = json.optString(decodeText(fill, null, null, "").intern());
                return Strings.combine(uid, tag, af, ai);
            }
        }

        /**
         * The listener removes itself on the first onReady and then calls sendReport again, which
         * repeats the cache load and the enabled check before a new task starts.
         */
        private void waitForSession(final ReportRequest request, final StringCallback callback) {
            this.reportManager.config.getSession().addListener(new Listener() {
                @Override
                public final void onReady() {
                    ReportManager.ReportTask.this.reportManager.config.getSession().removeListener(this);
                    ReportManager.ReportTask.this.reportManager.sendReport(request, callback);
                }
            });
            int fill = i2 + 7;
            i = (fill) % 128;
            if (fill % 2 == 0) {
                int fill1 = ((Object[])null).length;
            }
        }

        /**
         * A failed fetch is handled according to the session: with the session open, only a 403 or
         * 404 on a URL containing a decoded marker is marked for retry and resubmitted; other
         * status codes and a null response are dropped. With the session closed, the request waits
         * for it to reopen.
         */
        private void process(String fullUrl, ReportRequest request, String url, final StringCallback callback) {
            if (!this.reportManager.config.getSession().isOpen()) {
                this.waitForSession(request, callback);
                int fill = i2 + 61;
                i = fill % 128;

            } else {
                try {
                    Response response = ResultFactory.fetch(fullUrl);
                    if (response == null || response.getDetail().getCode() != HttpURLConnection.HTTP_OK) {
                        if (this.reportManager.config.getSession().isOpen()) {
                            if (response != null && (response.getDetail().getCode() == HttpURLConnection.HTTP_FORBIDDEN || response.getDetail().getCode() == HttpURLConnection.HTTP_NOT_FOUND)) {
                                if (fullUrl.contains(decodeText(127 - (android.os.Process.myPid() >> 22), null, null, "").intern())) {
                                    request.markRetry();
                                    this.reportManager.submitRequest(request, callback);
                                }
                            }
                        } else {
                            int fill = i + 29;
                            i2 = fill % 128;
                            this.waitForSession(request, callback);
                        }

                        return;
                    }

                    // The parsed body must be encodable in a decoded charset. Otherwise the
                    // failure is reported with the full URL and neither the cache nor the callback
                    // sees the body.
                    final String body = parseBody(ResultFactory.readBody(response));
                    if (!Charset.forName(decodeBlock("", TextUtils.indexOf("", "", 0, 0) + 8).intern()).newEncoder().canEncode(body)){
                        ErrorReporter.report(decodeBlock("", ((ImageFormat.getBitsPerPixel(0) + 9))).intern(), (decodeText(-16777089- Color.BLACK, null, null, "").intern() + fullUrl) + decodeText((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, null, null, "").intern(), null, false);
                        return;
                    }

                    // An empty body is neither cached nor delivered. A non-empty one is stored
                    // before the callback is posted through TaskRunner.post instead of being
                    // called on this background thread.
                    if (!TextUtils.isEmpty(body) ) {
                        this.reportManager.cache.store(url, body);
                        TaskRunner.post(new SafeTask() {
                            @Override
                            public final void doWork() {
                                callback.onResult(body);
                            }
                        });
                    }

                    return;
                } catch (Exception exception) {
                    if (!this.reportManager.config.getSession().isOpen()){
                        this.waitForSession(request, callback);
                        int fill = i + 81;
                        i2 = fill % 128;

                    } else {
                        ErrorReporter.report(decodeBlock("", (((android.os.Process.getThreadPriority(0) + 20) >> 6)  + 8)).intern(), decodeText((ViewConfiguration.getFadingEdgeLength() >> 16) + 127, null, null, "").intern() + fullUrl, exception, false);
                    }

                }
            }

        }

        @Override
        protected final Object doInBackground(Object[] args) {
            i2 = (i + 111) % 128;
            try {
                this.process((String) args[0], (ReportRequest) args[1],
                        (String) args[2], (StringCallback) args[3]);

            } catch (Exception e) {
                ErrorReporter.report(decodeBlock("", 8 - (AudioTrack.getMinVolume() > 0 ? 1 : (AudioTrack.getMinVolume() == 0 ? 0 : -1))).intern(), decodeText(127 + TextUtils.getOffsetAfter("", 0), null, null, "").intern(), e, false);
                return null;
            }
            i2 = (i + 107) % 128;
            return null;
        }
    }
}
