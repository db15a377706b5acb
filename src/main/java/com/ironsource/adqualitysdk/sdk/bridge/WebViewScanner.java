package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewScanner extends ViewMonitor {
    private Map<WebView, AdWebController> webViewTrackers = new WeakHashMap();
    private Map<View, WebViewScanner> viewOwners = new WeakHashMap();
    private Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap();
    private static int decryptKeyA = 112;
    Class webViewClass;
    private ViewAttachCallback layoutCallback;
    ScanConfig config;
    private static boolean decryptFlagB = true;
    private ViewFilter viewFilter;
    private View.OnLayoutChangeListener layoutChangeListener;
    List<View> trackedViews;
    private static char[] decryptTableA = {};
    private static boolean decryptFlagA = true;
    private static int decryptKey = 43;

    WebViewScanner(JSONObject json, ViewFilter filter) {
        this.config = new ScanConfig();
        this.trackedViews = new ArrayList();
        this.configure(json, filter);
        this.initListeners();
    }

    private Observer<WebView, Activity> createWebViewCallback() {
        return new ModuleRegistry.ModuleObserver() {
            @Override
            public void onAttached(JSONObject config, Object view, Object activity) {
                WebViewScanner.this.onAttached(config, (WebView) view, (Activity) activity);
            }

            @Override
            public void onAttached(JSONObject config, Object view, Object view2, Object activity) {
                WebViewScanner.this.onAttached(config, (WebView) view, view2, (Activity) activity);
            }

            @Override
            public void onDetached(JSONObject config, Object view, Object activity) {
                WebViewScanner.this.onDetached(config, (WebView) view, (Activity) activity);
            }

            @Override
            public void onDetached(JSONObject config, Object view, Object view2, Object activity) {
                WebViewScanner.this.onDetached(config, (WebView) view, view2, (Activity) activity);
            }

            @Override
            public void onResumed(JSONObject config, Object view, Object activity) {
                WebViewScanner.this.onResumed(config, (WebView) view, (Activity) activity);
            }

            @Override
            public void onResumed(JSONObject config, Object view, Object view2, Object activity) {
                WebViewScanner.this.onResumed(config, (WebView) view, view2, (Activity) activity);
            }

            @Override
            public void onPaused(JSONObject config, Object view, Object activity) {
                WebViewScanner.this.reportView(config, (WebView) view, (Activity) activity);
            }

            @Override
            public void onDestroyed(JSONObject config, Object view, Object activity) {
                WebViewScanner.this.onDestroyed(config, (WebView) view, (Activity) activity);
            }
        };
    }

    static void scanView(Activity activity, View root, Class targetClass, boolean scanAll, List<Integer> ids, List<String> excludeNames, List<View> result) {
        if (root == null) {
            ActivityResolver.scanActivity(activity, targetClass, -1, null, false, scanAll, ids, excludeNames, result);
            return;
        }
        ActivityResolver.resolveViews(root, targetClass, null, false, scanAll, ids, excludeNames, result);
    }

    // Decodes an obfuscated string constant from the lookup table.
    private static String decryptString(int offset, String chars, int[] codes, String bytes) {
        byte[] byteCodes;
        try {
            byteCodes = bytes != null ? bytes.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        char[] charCodes = chars != null ? chars.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            char[] table = decryptTableA;
            int key = decryptKeyA;
            if (decryptFlagA) {
                char[] out = new char[CharDecodeState.length = byteCodes.length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < CharDecodeState.length) {
                    out[CharDecodeState.index] = (char) (table[byteCodes[CharDecodeState.length - 1 - CharDecodeState.index] + offset] - key);
                    CharDecodeState.index++;
                }
                return new String(out);
            }
            if (decryptFlagB) {
                char[] out = new char[CharDecodeState.length = charCodes.length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < CharDecodeState.length) {
                    out[CharDecodeState.index] = (char) (table[charCodes[CharDecodeState.length - 1 - CharDecodeState.index] - offset] - key);
                    CharDecodeState.index++;
                }
                return new String(out);
            }
            char[] out = new char[CharDecodeState.length = codes.length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < CharDecodeState.length) {
                out[CharDecodeState.index] = (char) (table[codes[CharDecodeState.length - 1 - CharDecodeState.index] - offset] - key);
                CharDecodeState.index++;
            }
            return new String(out);
        }
    }

    private boolean canTrack(View view) {
        return viewFilter == null || viewFilter.accept(view);
    }

    private static String getDefaultName() {
        return null;
    }

    private void processViews(List<View> views) {
        int index = 0;
        while (index < views.size()) {
            this.scanWebViews(views.get(index), this.config);
            ++index;
        }
    }

    // Decodes an obfuscated string constant used by the layout listener.
    private static String decryptStringB(boolean reversed, int shiftStart, int length, int shiftMirror, String input) {
        char[] encrypted = input == null ? null : input.toCharArray();
        synchronized (DecodeScratch.lock) {
            char[] buffer = new char[length];
            DecodeScratch.index = 0;
            while (DecodeScratch.index < length) {
                DecodeScratch.value = encrypted[DecodeScratch.index];
                buffer[DecodeScratch.index] = (char) (DecodeScratch.value + shiftMirror);
                buffer[DecodeScratch.index] -= decryptKey;
                DecodeScratch.index++;
            }
            if (shiftStart > 0) {
                DecodeScratch.shift = shiftStart;
                char[] temp = new char[length];
                System.arraycopy(buffer, 0, temp, 0, length);
                System.arraycopy(temp, 0, buffer, length - DecodeScratch.shift, DecodeScratch.shift);
                System.arraycopy(temp, DecodeScratch.shift, buffer, 0, length - DecodeScratch.shift);
            }
            if (reversed) {
                char[] reversedBuffer = new char[length];
                DecodeScratch.index = 0;
                while (DecodeScratch.index < length) {
                    reversedBuffer[DecodeScratch.index] = buffer[length - DecodeScratch.index - 1];
                    DecodeScratch.index++;
                }
                return new String(reversedBuffer);
            }
            return new String(buffer);
        }
    }

    private void initListeners() {
        this.layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    WebViewScanner.this.checkView(v);
                } catch (Throwable th) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    ErrorReporter.report(decryptStringB(true, 3 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), 13 - TextUtils.lastIndexOf("", '0'), 142 - KeyEvent.keyCodeFromString(""), "").intern(), decryptStringB(false, 16 - (android.os.Process.myPid() >> 22), AndroidCharacter.getMirror('0') - 25, TextUtils.lastIndexOf("", '0', 0, 0) + 141, "").intern(), th, false);
                }
            }
        };
        final WebViewScanner scanner = this;
        this.layoutCallback = new ViewAttachCallback() {
            @Override
            public void onAttached(View view) {
                view.addOnLayoutChangeListener(scanner.layoutChangeListener);
                scanner.layoutListeners.put(view, scanner.layoutChangeListener);
            }

            @Override
            public void onDetached(View view) {
                view.removeOnLayoutChangeListener(scanner.layoutChangeListener);
                scanner.layoutListeners.remove(view);
            }
        };
        ViewWatcher.getInstance().register(this.layoutCallback);
    }

    private void scanWebViews(View rootView, ScanConfig config) {
        if (!this.canTrack(rootView)) return;
        if (config.scanDialogs) {
            if (this.viewOwners.get(rootView) == null) {
                this.viewOwners.put(rootView, this);
                reportView(new JSONObject(), rootView, null);
                return;
            }
            if (config.scanFrames) {
                reportView(new JSONObject(), rootView, null);
            }
            return;
        }
        List targets = new ArrayList();
        ActivityResolver.collectViews(rootView, WebView.class, false, config.scanHidden, config.ids, config.excludedNames, targets);
        if (rootView instanceof WebView) {
            targets.add(rootView);
        }
        Iterator iterator = targets.iterator();
        while (iterator.hasNext()) {
            WebView wv = (WebView) iterator.next();
            if (this.viewOwners.get(wv) != null) continue;
            if (!wv.getClass().getName().startsWith(config.classPrefix)) continue;
            WebControllerImpl controller = new WebControllerImpl();
            this.webViewTrackers.put(wv, controller);
            List idList = null;
            if (!TextUtils.isEmpty(config.idsRaw)) {
                idList = Arrays.asList(config.idsRaw.split(WebViewScanner.decryptString(AndroidCharacter.getMirror('0') + 79, null, null, "").intern()));
            }
            controller.setup(config.tagName, idList, config.scanAll, config.logEnabled, config.reportEnabled);
            controller.setCallback(this.createWebViewCallback());
            controller.attach(wv);
            String tagId = Integer.toHexString(wv.hashCode());
            controller.setId(tagId);
            this.viewOwners.put(wv, this);
        }
    }

    final void release() {
        checkView(null);
        ViewWatcher.getInstance().unregister(this.layoutCallback);
        Set<View> views = new HashSet(this.layoutListeners.keySet());
        this.layoutListeners.clear();
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            View v = (View) iterator.next();
            v.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    final void configure(JSONObject json, ViewFilter filter) {
        this.config = new ScanConfig(json);
        this.viewFilter = filter;
    }

    @Override
    protected final String describe(Object context) {
        return getDefaultName();
    }

    public final void checkView(View view) {
        try {
            if (this.webViewClass == null) {
                this.webViewClass = Class.forName(this.config.className);
            }
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity == null) return;
            if (!this.config.excludedClasses.isEmpty()) {
                Activity resolved = ActivityResolver.findActivity(view);
                if (resolved != null && this.config.excludedClasses.contains(resolved.getClass().getName())) return;
            }
            TaskRunner.execute(new SafeTask() {
                @Override
                public void doWork() {
                    trackedViews.clear();
                    WebViewScanner.scanView(activity, view, webViewClass, config.scanHidden, config.ids, config.excludedNames, trackedViews);
                    if (ActivityResolver.matches(view, webViewClass, null, config.ids, config.excludedNames)) {
                        trackedViews.add(view);
                    }
                    List<View> snapshot = new ArrayList(trackedViews);
                    if (config.enabled) {
                        TaskRunner.post(new SafeTask() {
                            @Override
                            public void doWork() {
                                processViews(snapshot);
                            }
                        });
                    } else {
                        processViews(snapshot);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.log(WebViewScanner.decryptString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, null, "").intern(), new StringBuilder().append(WebViewScanner.decryptString(Color.green(0) + 127, null, null, "").intern()).append(this.config.className).append(WebViewScanner.decryptString(TextUtils.indexOf("", '0', 0) + 128, null, null, "").intern()).append(e.getLocalizedMessage()).toString());
        }
    }

    // Rethrows a checked exception without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ScanConfig {
        boolean enabled;
        private String className;
        private List<String> excludedClasses;
        List<String> excludedNames;
        boolean scanHidden;
        private String classPrefix;
        private String idsRaw;
        private boolean scanDialogs;
        private String tagName;
        private boolean scanFrames;
        private boolean scanAll;
        private boolean reportEnabled;
        private boolean logEnabled;
        List<Integer> ids;
        private static char[] decryptTableB = {};
        private static char decryptKeyB = '\u1ba5';
        private static long decryptSeed = 0L;
        private static int decryptOffset = 0;

        public ScanConfig() {
            this.ids = new ArrayList();
            this.excludedClasses = new ArrayList();
            this.excludedNames = new ArrayList();
        }

        public ScanConfig(JSONObject root) {
            this.ids = new ArrayList();
            this.excludedClasses = new ArrayList();
            this.excludedNames = new ArrayList();
            this.setClassName(root.optString(WebViewScanner.ScanConfig.decryptName(true, new int[]{}, "").intern()));
            this.setClassPrefix(root.optString(WebViewScanner.ScanConfig.decryptName(false, new int[]{}, "").intern()));
            this.setTagNameRaw(root.optString(WebViewScanner.ScanConfig.decryptText("\u0000\u0000\u0000\u0000", android.os.Process.myTid() >> 22, (char) (android.os.Process.myTid() >> 22), "", "").intern()));
            this.setReportEnabled(root.optBoolean(WebViewScanner.ScanConfig.decryptText("\u0000\u0000\u0000\u0000", -1 - TextUtils.indexOf("", '0'), (char) (500 - TextUtils.getOffsetBefore("", 0)), "", "").intern()));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            root.optBoolean(WebViewScanner.ScanConfig.decryptText("\u0000\u0000\u0000\u0000", 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 35737), "", "").intern());
            this.setIdsRaw(root.optString(WebViewScanner.ScanConfig.decryptName(false, new int[]{}, "").intern()));
            this.setScanDialogs(root.optBoolean(WebViewScanner.ScanConfig.decryptText("\u0000\u0000\u0000\u0000", View.combineMeasuredStates(0, 0), (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), "", "").intern()));
            this.setScanFrames(root.optBoolean(WebViewScanner.ScanConfig.decryptName(true, new int[]{}, "").intern()));
            this.setScanHidden(root.optBoolean(WebViewScanner.ScanConfig.decryptName(true, new int[]{}, "").intern()));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long uptimeMillis = SystemClock.uptimeMillis();
            this.setScanAll(root.optBoolean(WebViewScanner.ScanConfig.decryptText("\u0000\u0000\u0000\u0000", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1138361749, (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17052), "", "").intern(), true));
            this.setLogEnabled(root.optBoolean(WebViewScanner.ScanConfig.decryptName(false, new int[]{}, "").intern()));
            long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
            this.setEnabled(root.optBoolean(WebViewScanner.ScanConfig.decryptText("\u0000\u0000\u0000\u0000", 1 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1), (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), "", "").intern(), true));
            this.setIds(JsonUtils.toList(root.optJSONArray(WebViewScanner.ScanConfig.decryptText("\u0000\u0000\u0000\u0000", View.resolveSizeAndState(0, 0, 0) - 1797407930, (char) (TextUtils.lastIndexOf("", '0') + 1), "", "").intern())));
            this.setExcludedClasses(JsonUtils.toList(root.optJSONArray(WebViewScanner.ScanConfig.decryptText("\u0000\u0000\u0000\u0000", TextUtils.getTrimmedLength(""), (char) (59783 - TextUtils.getOffsetAfter("", 0)), "", "").intern())));
            this.setExcludedNames(JsonUtils.toList(root.optJSONArray(WebViewScanner.ScanConfig.decryptText("\u0000\u0000\u0000\u0000", -1260238138 - Color.argb(0, 0, 0, 0), (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 52025), "", "").intern())));
        }

        private ScanConfig setScanDialogs(boolean value) {
            this.scanDialogs = value;
            return this;
        }

        private ScanConfig setLogEnabled(boolean value) {
            this.logEnabled = value;
            return this;
        }

        private ScanConfig setClassPrefix(String prefix) {
            this.classPrefix = prefix;
            return this;
        }

        private ScanConfig setExcludedClasses(List<String> list) {
            if (list != null) {
                this.excludedClasses = list;
            }
            return this;
        }

        private ScanConfig setScanAll(boolean value) {
            this.scanAll = value;
            return this;
        }

        private ScanConfig setScanFrames(boolean value) {
            this.scanFrames = value;
            return this;
        }

        private ScanConfig setClassName(String name) {
            this.className = name;
            return this;
        }

        private ScanConfig setIds(List<Integer> values) {
            if (values != null) {
                this.ids = values;
            }
            return this;
        }

        private ScanConfig setScanHidden(boolean value) {
            this.scanHidden = value;
            return this;
        }

        private ScanConfig setTagNameRaw(String value) {
            this.tagName = value;
            return this;
        }

        private ScanConfig setExcludedNames(List<String> list) {
            if (list != null) {
                this.excludedNames = list;
            }
            return this;
        }

        private ScanConfig setReportEnabled(boolean value) {
            this.reportEnabled = value;
            return this;
        }

        private ScanConfig setEnabled(boolean value) {
            this.enabled = value;
            return this;
        }

        private ScanConfig setIdsRaw(String value) {
            this.idsRaw = value;
            return this;
        }

        // Decodes an obfuscated string constant from the character table.
        private static String decryptName(boolean reversed, int[] keys, String input) {
            byte[] extraKey;
            try {
                if (input != null) {
                    extraKey = input.getBytes("");
                } else {
                    extraKey = null;
                }
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
            synchronized (DecodeState.lock) {
                int ix = keys[0];
                int length = keys[1];
                int k = keys[2];
                int discard = keys[3];
                char[] block = new char[length];
                System.arraycopy(decryptTableB, ix, block, 0, length);
                if (extraKey != null) {
                    char[] samples = new char[length];
                    char last = 0;
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        if (extraKey[DecodeState.index] == 1) {
                            samples[DecodeState.index] = (char) ((block[DecodeState.index] << 1) + 1 - last);
                        } else {
                            samples[DecodeState.index] = (char) ((block[DecodeState.index] << 1) - last);
                        }
                        last = samples[DecodeState.index];
                        DecodeState.index++;
                    }
                    block = samples;
                }
                if (discard > 0) {
                    char[] rot = Arrays.copyOf(block, length);
                    System.arraycopy(rot, 0, block, length - discard, discard);
                    System.arraycopy(rot, discard, block, 0, length - discard);
                }
                if (reversed) {
                    char[] rev = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        rev[DecodeState.index] = block[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    block = rev;
                }
                if (k > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        block[DecodeState.index] -= keys[2];
                        DecodeState.index++;
                    }
                }
                return new String(block);
            }
        }

        // Decodes an obfuscated string constant with a rolling key stream.
        private static String decryptText(String key2, int mask, char salt, String key1, String data) {
            char[] payload;
            char[] iv;
            char[] keyA;
            if (data != null) {
                payload = data.toCharArray();
            } else {
                payload = null;
            }
            if (key1 != null) {
                iv = key1.toCharArray();
            } else {
                iv = null;
            }
            if (key2 != null) {
                keyA = key2.toCharArray();
            } else {
                keyA = null;
            }
            synchronized (CipherState2.lock) {
                char[] local1 = iv.clone();
                char[] local2 = keyA.clone();
                local1[0] = (char) (local1[0] ^ salt);
                local2[2] = (char) (local2[2] + mask);
                int n = payload.length;
                char[] out = new char[n];
                CipherState2.index = 0;
                while (CipherState2.index < n) {
                    int i1 = (CipherState2.index + 2) % 4;
                    int i2 = (CipherState2.index + 3) % 4;
                    CipherState2.value = (char) ((32718 * local1[CipherState2.index % 4] + local2[i1]) % 65535);
                    local2[i2] = (char) ((32718 * local1[i2] + local2[i1]) / 65535);
                    local1[i2] = CipherState2.value;
                    out[CipherState2.index] = (char) (payload[CipherState2.index] ^ local1[i2] ^ decryptSeed ^ decryptOffset ^ decryptKeyB);
                    CipherState2.index++;
                }
                return new String(out);
            }
        }
    }
}
