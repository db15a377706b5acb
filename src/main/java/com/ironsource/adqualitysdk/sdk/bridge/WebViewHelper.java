package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewHelper {
    private static WrapperFlags clientHook = new WrapperFlags();
    private static WrapperFlags chromeHook = new WrapperFlags();
    private static final ScriptReflector reflector = new ScriptReflector();
    private static boolean initRequired = true;
    private static boolean clientQueryNeeded = true;
    private static boolean chromeQueryNeeded = true;
    private static boolean clientInteractionAllowed = false;
    private static boolean chromeInteractionAllowed = false;
    private static char procKeyD;
    private static int probeCounterKey;
    private static int probeCounterValue;
    private static char procKeyA;
    private static char procKeyB;
    private static char procKeyE;
    private static char procKeyC;
    private static char[] fieldNameStore;

    static {
        probeCounterValue = 1;
        initFlags();
        initRequired = true;
        clientQueryNeeded = true;
        chromeQueryNeeded = true;
        clientInteractionAllowed = false;
        chromeInteractionAllowed = false;
        int i = probeCounterKey + 87;
        probeCounterValue = i % 128;
        if (i % 2 == 0) {
            int i1 = 47 / 0;
        }
    }

    private static Matcher clientClassFilter() {
        Matcher classFilter = new Matcher() {
            @Override
            public final boolean test(FieldHolder wrapperHolder) {
                return WebViewClient.class.equals(wrapperHolder.getField().getType());
            }
        };
        int i = probeCounterValue + 21;
        probeCounterKey = i % 128;
        return classFilter;
    }

    private static Matcher chromeClassFilter() {
        Matcher classFilter = new Matcher() {
            @Override
            public final boolean test(FieldHolder wrapperHolder) {
                return WebChromeClient.class.equals(wrapperHolder.getField().getType());
            }
        };
        int i = probeCounterValue + 39;
        probeCounterKey = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return classFilter;
    }

    private static FieldHolder<WebViewClient> getClientHolder(WebView webView) {
        int i = probeCounterKey + 81;
        probeCounterValue = i % 128;
        initWrappers(webView.getContext());
        FieldHolder<WebViewClient> clientHolder = findWrapped(webView, clientClassFilter(), clientHook);
        if (i % 2 == 0) {
            ((WebViewHelper) null).superHashCode();
        }
        return clientHolder;
    }

    private static boolean probeClientWrapping(Context context) {
        int i = probeCounterValue + 121;
        probeCounterKey = i % 128;
        if (i % 2 != 0) {
            int i1 = 42 / 0;
        }
        if (clientQueryNeeded) {
            clientQueryNeeded = false;
            WebView webView = new WebView(context);
            ClientWrapper clientWrapper = new ClientWrapper(null, new WebViewClient() {});
            webView.setWebViewClient(clientWrapper);
            clientInteractionAllowed = clientWrapper == webView.getWebViewClient();
        }
        boolean allowed = clientInteractionAllowed;
        int i2 = probeCounterValue + 119;
        probeCounterKey = i2 % 128;
        if (i2 % 2 != 0) {
            ((WebViewHelper) null).superHashCode();
        }
        return allowed;
    }

    public static boolean startIntentUrl(WebView webView, String url) {
        int i = probeCounterValue + 75;
        probeCounterKey = i % 128;
        int i1 = i % 2;
        try {
            Context context = webView.getContext();
            Intent parseUri;
            try {
                parseUri = Intent.parseUri(url, i1 != 0 ? 0 : 1);
            } catch (Exception e) {
                return false;
            }
            int categoryLength = Drawable.resolveOpacity(0, 0) + 33;
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            parseUri.addCategory(decodePairs("", categoryLength,
                    (byte) (55 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1))).intern());
            parseUri.setComponent(null);
            Intent selector = parseUri.getSelector();
            if (selector != null) {
                int i2 = probeCounterValue + 53;
                probeCounterKey = i2 % 128;
                selector.addCategory(decodePairs("", 33 - (KeyEvent.getMaxKeyCode() >> 16),
                        (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 54)).intern());
                selector.setComponent(null);
            }
            long extraTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            parseUri.putExtra(decodePairs("", (extraTimeout < 0L ? -1 : extraTimeout == 0L ? 0 : 1) + 33,
                    (byte) (KeyEvent.normalizeMetaState(0) + 85)).intern(), context.getPackageName());
            try {
                context.startActivity(parseUri);
            } catch (ActivityNotFoundException e) {
                return false;
            }
            int i3 = probeCounterValue + 35;
            probeCounterKey = i3 % 128;
            return true;
        } catch (Throwable e) {
            String tag = decodePairs("", 12 - Color.green(0),
                    (byte) (TextUtils.indexOf("", "", 0, 0) + 84)).intern();
            long logTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(tag,
                    decodeBlock("", 34 - (logTimeout < 0L ? -1 : logTimeout == 0L ? 0 : 1)).intern(), e, false);
            return false;
        }
    }

    // Decodes an obfuscated string literal (block cipher over character pairs).
    private static String decodeBlock(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (Passage.lock) {
            char[] cArr = new char[charArray.length];
            Passage.index = 0;
            char[] cArr2 = new char[2];
            while (Passage.index < charArray.length) {
                cArr2[0] = charArray[Passage.index];
                cArr2[1] = charArray[Passage.index + 1];
                int i2 = 58224;
                int i3 = 0;
                while (i3 < 16) {
                    cArr2[1] = (char) (cArr2[1] - (((cArr2[0] + i2) ^ ((cArr2[0] << 4) + procKeyA)) ^ ((cArr2[0] >>> 5) + procKeyC)));
                    cArr2[0] = (char) (cArr2[0] - (((cArr2[1] + i2) ^ ((cArr2[1] << 4) + procKeyE)) ^ ((cArr2[1] >>> 5) + procKeyD)));
                    i3++;
                    i2 -= 40503;
                }
                cArr[Passage.index] = cArr2[0];
                cArr[Passage.index + 1] = cArr2[1];
                Passage.index += 2;
            }
            result = new String(cArr, 0, i);
        }
        return result;
    }

    // Decodes an obfuscated string literal by substituting character pairs from a table.
    private static String decodePairs(String str, int i, byte b) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (InOut.lock) {
            char[] table = fieldNameStore;
            char c = procKeyB;
            char[] cArr = new char[i];
            if (i % 2 != 0) {
                i--;
                cArr[i] = (char) (charArray[i] - b);
            }
            if (i > 1) {
                InOut.position = 0;
                while (InOut.position < i) {
                    InOut.first = charArray[InOut.position];
                    InOut.second = charArray[InOut.position + 1];
                    if (InOut.first == InOut.second) {
                        cArr[InOut.position] = (char) (InOut.first - b);
                        cArr[InOut.position + 1] = (char) (InOut.second - b);
                    } else {
                        InOut.firstRow = InOut.first / c;
                        InOut.firstColumn = InOut.first % c;
                        InOut.secondRow = InOut.second / c;
                        InOut.secondColumn = InOut.second % c;
                        if (InOut.firstColumn == InOut.secondColumn) {
                            InOut.firstRow = (InOut.firstRow + c - 1) % c;
                            InOut.secondRow = (InOut.secondRow + c - 1) % c;
                            cArr[InOut.position] = table[InOut.firstRow * c + InOut.firstColumn];
                            cArr[InOut.position + 1] = table[InOut.secondRow * c + InOut.secondColumn];
                        } else if (InOut.firstRow == InOut.secondRow) {
                            InOut.firstColumn = (InOut.firstColumn + c - 1) % c;
                            InOut.secondColumn = (InOut.secondColumn + c - 1) % c;
                            cArr[InOut.position] = table[InOut.firstRow * c + InOut.firstColumn];
                            cArr[InOut.position + 1] = table[InOut.secondRow * c + InOut.secondColumn];
                        } else {
                            cArr[InOut.position] = table[InOut.firstRow * c + InOut.secondColumn];
                            cArr[InOut.position + 1] = table[InOut.secondRow * c + InOut.firstColumn];
                        }
                    }
                    InOut.position += 2;
                }
            }
            result = new String(cArr);
        }
        return result;
    }

    static void initFlags() {
        procKeyA = '\u4c83';
        procKeyD = '\uf9aa';
        procKeyC = '\u3691';
        procKeyE = '\u5179';
        procKeyB = '\u0007';
        fieldNameStore = new char[]{};
    }

    public static void loadUrl(WebView webView, String str) {
        int i = probeCounterKey + 95;
        probeCounterValue = i % 128;
        if (i % 2 == 0) {
            ((WebViewHelper) null).superHashCode();
        }
        if (webView == null) {
            return;
        }
        int i1 = probeCounterValue + 31;
        probeCounterKey = i1 % 128;
        Handler handler = webView.getHandler();
        if (i1 % 2 != 0) {
            ((WebViewHelper) null).superHashCode();
        }
        if (handler == null) {
            return;
        }
        webView.loadUrl(new StringBuilder()
                .append(decodeBlock("", 22 - TextUtils.getTrimmedLength("")).intern())
                .append(ByteEncoder.encode(str.getBytes()))
                .append(decodePairs("", 4 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (byte) (View.MeasureSpec.getMode(0) + 12)).intern())
                .toString());
        int i2 = probeCounterValue + 83;
        probeCounterKey = i2 % 128;
    }

    public static WebViewClient getClient(WebView webView) {
        WebViewClient client;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !getConfig().isClientWrapEnabled() || !probeClientWrapping(webView.getContext())) {
            FieldHolder<WebViewClient> clientHolder = getClientHolder(webView);
            if (clientHolder == null) {
                throw new RuntimeException(decodePairs("",
                        View.MeasureSpec.getSize(0) + 33, (byte) (Color.green(0) + 78)).intern());
            }
            client = clientHolder.get();
        } else {
            client = webView.getWebViewClient();
            int i = probeCounterValue + 45;
            probeCounterKey = i % 128;
        }
        int i = probeCounterKey + 51;
        probeCounterValue = i % 128;
        if (i % 2 == 0) {
            int i1 = 46 / 0;
        }
        return client;
    }

    public static WebChromeClient getChromeClient(WebView webView) {
        int i = probeCounterValue + 33;
        probeCounterKey = i % 128;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getConfig().isChromeWrapEnabled()) {
            int i2 = probeCounterValue + 113;
            probeCounterKey = i2 % 128;
            boolean wrapped = probeChromeWrapping(webView.getContext());
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (wrapped) {
                WebChromeClient webChromeClient = webView.getWebChromeClient();
                int i3 = probeCounterValue + 67;
                probeCounterKey = i3 % 128;
                int i4 = probeCounterValue + 39;
                probeCounterKey = i4 % 128;
                return webChromeClient;
            }
        }
        FieldHolder<WebChromeClient> chromeHolder = getChromeHolder(webView);
        if (chromeHolder == null) {
            throw new RuntimeException(decodePairs("",
                    35 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    (byte) (72 - TextUtils.indexOf("", '0', 0, 0))).intern());
        }
        WebChromeClient webChromeClient = chromeHolder.get();
        int i3 = probeCounterKey + 41;
        probeCounterValue = i3 % 128;
        int i4 = probeCounterValue + 39;
        probeCounterKey = i4 % 128;
        return webChromeClient;
    }

    private static FieldHolder<WebChromeClient> getChromeHolder(WebView webView) {
        int i = probeCounterValue + 23;
        probeCounterKey = i % 128;
        initWrappers(webView.getContext());
        FieldHolder<WebChromeClient> findWrapped = findWrapped(webView, chromeClassFilter(), chromeHook);
        int i2 = probeCounterKey + 11;
        probeCounterValue = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return findWrapped;
    }

    private static void initWrappers(Context context) {
        int i = probeCounterValue + 95;
        probeCounterKey = i % 128;
        if (initRequired) {
            initRequired = false;
            try {
                WebView webView = new WebView(context);
                ClientWrapper clientWrapper = new ClientWrapper(null, new WebViewClient() {});
                webView.setWebViewClient(clientWrapper);
                ChromeClientWrapper chromeClientWrapper = new ChromeClientWrapper(null, new WebChromeClient() {});
                webView.setWebChromeClient(chromeClientWrapper);
                clientHook = detectWrapping(webView, clientWrapper, clientClassFilter());
                chromeHook = detectWrapping(webView, chromeClientWrapper, chromeClassFilter());
            } catch (Throwable e) {
                ErrorReporter.report(decodePairs("", 11 - TextUtils.lastIndexOf("", '0'),
                                (byte) (84 - (KeyEvent.getMaxKeyCode() >> 16))).intern(),
                        decodePairs("", 32 - TextUtils.getCapsMode("", 0, 0),
                                (byte) (77 - ExpandableListView.getPackedPositionGroup(0L))).intern(), e, false);
                return;
            }
            int i2 = probeCounterKey + 39;
            probeCounterValue = i2 % 128;
        }
    }

    // Finds where the WebView keeps the given wrapper: directly in one of its fields, or nested one level deeper.
    private static <T> WrapperFlags detectWrapping(WebView webView, T wrapper, Matcher classFilter) {
        WrapperFlags wrapperFlags = new WrapperFlags();
        FieldHolder findHolder = findHolder(webView, classFilter, getConfig().getPrimaryPaths(), getConfig().getPrimaryDepth());
        if (findHolder != null) {
            int i = probeCounterKey + 13;
            probeCounterValue = i % 128;
            Object obj = findHolder.get();
            if (i % 2 == 0) {
                int i1 = 95 / 0;
            }
            if (obj == wrapper) {
                wrapperFlags.markDirect();
                int i2 = probeCounterValue + 73;
                probeCounterKey = i2 % 128;
                return wrapperFlags;
            }
            FieldHolder nestedHolder = findInObject(obj, classFilter, getConfig().getSecondaryPaths(), getConfig().getSecondaryDepth());
            if (nestedHolder != null) {
                int i2 = probeCounterKey + 85;
                probeCounterValue = i2 % 128;
                Object nested = nestedHolder.get();
                if (i2 % 2 == 0) {
                    int i3 = 34 / 0;
                }
                if (nested != wrapper) {
                    return wrapperFlags;
                }
                wrapperFlags.markVerified();
            }
        }
        return wrapperFlags;
    }

    private static <T> FieldHolder<T> findWrapped(WebView webView, Matcher classFilter, WrapperFlags wrapperFlags) {
        FieldHolder findHolder;
        boolean direct = false;
        try {
            if (!wrapperFlags.isReady()) {
                return null;
            }
            findHolder = findHolder(webView, classFilter, getConfig().getPrimaryPaths(), getConfig().getPrimaryDepth());
            if (wrapperFlags.isVerified()) {
                int i = probeCounterKey + 109;
                probeCounterValue = i % 128;
                if (i % 2 == 0) {
                    int i1 = 32 / 0;
                }
                if (findHolder != null) {
                    Object obj = findHolder.get();
                    if (obj != null && !obj.getClass().equals(findHolder.getField().getType())) {
                        findHolder = findInObject(obj, classFilter, getConfig().getSecondaryPaths(), getConfig().getSecondaryDepth());
                    } else {
                        direct = true;
                    }
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report(decodePairs("",
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 12,
                            (byte) (ImageFormat.getBitsPerPixel(0) + 85)).intern(),
                    decodeBlock("", (KeyEvent.getMaxKeyCode() >> 16) + 26).intern(), th, false);
            return null;
        }
        if (direct) {
            int i = probeCounterKey + 65;
            probeCounterValue = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return findHolder;
        }
        int i = probeCounterValue + 69;
        probeCounterKey = i % 128;
        return findHolder;
    }

    private static <T> FieldHolder<T> findHolder(WebView webView, Matcher classFilter, List<String> paths, int depth) {
        int i1 = probeCounterKey + 63;
        probeCounterValue = i1 % 128;
        FieldHolder<T> findHolderForObject = findHolderForObject(webView, classFilter, paths, depth);
        int i2 = probeCounterValue + 65;
        probeCounterKey = i2 % 128;
        if (i2 % 2 != 0) {
            ((WebViewHelper) null).superHashCode();
        }
        return findHolderForObject;
    }

    private static <T> FieldHolder<T> findInObject(T target, Matcher classFilter, List<String> paths, int depth) {
        int i1 = probeCounterValue + 83;
        probeCounterKey = i1 % 128;
        FieldHolder<T> findHolderForObject = findHolderForObject(target, classFilter, paths, depth);
        int i2 = probeCounterKey + 37;
        probeCounterValue = i2 % 128;
        return findHolderForObject;
    }

    private static <T> FieldHolder<T> findHolderForObject(Object obj, Matcher classFilter, final List<String> paths, int depth) {
        FieldHolder holder = reflector.getScanner().findField(obj, classFilter, new FieldProvider() {
            @Override
            public final Field[] getFields(Object object) {
                reflector.getFinders();
                return FieldFinder.getFieldsUpTo(object.getClass(), true, -1, paths);
            }
        }, paths, depth);
        int i1 = probeCounterValue + 57;
        probeCounterKey = i1 % 128;
        return holder;
    }

    private static synchronized Config getConfig() {
        int i = probeCounterKey + 47;
        probeCounterValue = i % 128;
        Config config = ConfigSource.getInstance().getConfig();
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i1 = probeCounterKey + 61;
        probeCounterValue = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 89 / 0;
        }
        return config;
    }

    private static boolean probeChromeWrapping(Context context) {
        int i = probeCounterValue + 107;
        probeCounterKey = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (!chromeQueryNeeded) {
            return chromeInteractionAllowed;
        }
        chromeQueryNeeded = false;
        WebView webView = new WebView(context);
        ChromeClientWrapper chromeClientWrapper = new ChromeClientWrapper(null, new WebChromeClient() {});
        webView.setWebChromeClient(chromeClientWrapper);
        if (chromeClientWrapper == webView.getWebChromeClient()) {
            int i2 = probeCounterValue + 47;
            probeCounterKey = i2 % 128;
            chromeInteractionAllowed = true;
        } else {
            chromeInteractionAllowed = false;
        }
        return chromeInteractionAllowed;
    }

    static final class WrapperFlags {
        private boolean direct = false;
        private boolean verified = false;

        private WrapperFlags() {}

        private boolean isDirect() {
            return direct;
        }

        final void markDirect() {
            direct = true;
        }

        final boolean isVerified() {
            return verified;
        }

        final void markVerified() {
            verified = true;
        }

        final boolean isReady() {
            return isDirect() || isVerified();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
