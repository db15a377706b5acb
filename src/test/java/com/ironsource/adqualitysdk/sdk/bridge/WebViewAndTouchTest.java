/*
 * Runs the WebView bridge, its page scanner, the touch overlay and the script view builtins on a
 * Robolectric activity that holds one WebView with the app's own clients. appWebView builds that
 * view and records the app clients' calls in seen. bridge attaches the SDK and expects a throw.
 * The process's first throw is kept in a static field, because a class whose init failed throws
 * NoClassDefFoundError on later use. chromeStopSeen makes sure that first attach happened, so
 * tests that depend on it do not rely on run order. thrownAt names the SDK frame a throw came from
 * and can skip frames to reach its caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The WebView, scanner and touch jobs, each run from its public class on an Activity with a
 * WebView, to where an emptied table stops it, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewAndTouchTest {
    /**
     * URLs starting with this prefix are taken by the SDK's client rather than the app's.
     */
    private static final String BRIDGE = "sdk-bridge://";
    // The first wrap of a WebView's chrome client in this process: later ones fail otherwise.
    private static Throwable firstChromeStop;

    /**
     * JUnit makes a new instance per test, so each test starts with an empty list and a new
     * activity.
     */
    private final List<String> seen = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A WebView in the activity, with the app's own clients. */
    private WebView appWebView() {
        WebView webView = new WebView(this.activity);
        FrameLayout content = new FrameLayout(this.activity);
        content.addView(webView);
        // Set as content so the WebView is in the window, which isViewAttached later reports.
        this.activity.setContentView(content);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                seen.add("app url " + url);
                // The app takes every URL itself; the wrapper must pass this true back.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                seen.add("app finished " + url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Idling the main looper runs work posted during setup before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return webView;
    }

    private static Throwable bridge(WebView webView) {
        // Throwable.class lets assertThrows accept Errors such as ExceptionInInitializerError too.
        Throwable stop = assertThrows(Throwable.class, () -> WebViewBridge.getInstance(webView, BRIDGE, true));
        if (firstChromeStop == null) {
            firstChromeStop = stop;
        }
        return stop;
    }

    private void chromeStopSeen() {
        // Attaches only when no test has yet, so the class init stop has already happened.
        if (firstChromeStop == null) {
            bridge(appWebView());
        }
    }

    /** Class.method of the SDK frame the throwable left from (skip frames below it). */
    private static String thrownAt(Throwable thrown, int skip) {
        for (StackTraceElement frame : thrown.getStackTrace()) {
            // skip is compared before it is decremented: skip 0 takes the first SDK frame, skip 1
            // the next.
            if (frame.getClassName().startsWith("com.ironsource.") && skip-- == 0) {
                String name = frame.getClassName();
                // Drops the package, so com.ironsource.adqualitysdk.sdk.bridge.WebViewHelper
                // running getChromeClient gives "WebViewHelper.getChromeClient"; nested classes
                // keep the Outer$Inner form.
                return name.substring(name.lastIndexOf('.') + 1) + "." + frame.getMethodName();
            }
        }
        return null;
    }

    private static String thrownAt(Throwable thrown) {
        return thrownAt(thrown, 0);
    }

    @Test
    public void clientsWrappedUntilTheChromeWrapperCannotInitialise() {
        WebView webView = appWebView();
        WebChromeClient appChrome = webView.getWebChromeClient();
        // bridge stores the stop only if none is stored yet, so the checks below read the
        // process's first stop.
        bridge(webView);

        // the chrome wrapper's class init reads its emptied table; the Error passes WebViewHolder's catch
        assertTrue(firstChromeStop instanceof ExceptionInInitializerError);
        assertTrue(firstChromeStop.getCause() instanceof BufferUnderflowException);
        assertEquals("ChromeClientWrapper.<clinit>", thrownAt(firstChromeStop.getCause()));
        // The app's chrome client stays in place, since the wrapper could not be made.
        assertSame(appChrome, webView.getWebChromeClient());

        // the navigation client was wrapped before: the SDK's client sees each call, the app's answers
        WebViewClient client = webView.getWebViewClient();
        // The navigation client was replaced by a ClientWrapper before the chrome step failed.
        assertTrue(client instanceof ClientWrapper);
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.test/a"));
        client.onPageFinished(webView, "https://example.test/a");
        assertEquals(Arrays.asList("app url https://example.test/a", "app finished https://example.test/a"), seen);
    }

    @Test
    public void pageMessagesReachNoControllerAsItsBridgeCannotBeMade() {
        chromeStopSeen();
        WebView webView = appWebView();
        WebControllerImpl controller = new WebControllerImpl();
        controller.setup(BRIDGE, null, true, true, true);

        // after the chrome wrapper's failed init, the catch of WebViewHolder is reached and its decode throws
        Throwable stop = assertThrows(UnsupportedEncodingException.class, () -> controller.attach(webView));
        assertEquals("WebViewHolder.decode", thrownAt(stop));

        // a bridge URL from the page is taken by the SDK's client (the app is not asked) and reaches no one
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, BRIDGE + "ready?{}"));
        assertEquals(0, seen.size());
    }

    @Test
    public void scannerStopsAtItsFirstHiddenConfigKey() {
        appWebView();
        // Construction alone, with an empty config, reaches the stop.
        Throwable stop = assertThrows(UnsupportedEncodingException.class, () -> new WebViewScanner(new JSONObject(), null));
        // The replace drops the outer class prefix, so the nested ScanConfig frame compares by its
        // own name.
        assertEquals("ScanConfig.decryptName", thrownAt(stop).replace("WebViewScanner$", ""));
    }

    @Test
    public void overlayFindsNoWindowAsTheWindowListIsHidden() {
        WebView webView = appWebView();
        TouchOverlayManager manager = TouchOverlayManager.getInstance();
        // Read before enable, to show the enable/disable cycle records no touch.
        ProxyModule lastTouch = manager.getLastTouch();
        manager.enable();
        // Runs what enable left on the main looper before disable.
        shadowOf(Looper.getMainLooper()).idle();
        manager.disable();

        // the watcher's look at the windows stops in ListenerHelper (hidden class name, then its log decode)
        Throwable stop = assertThrows(UnsupportedEncodingException.class, ListenerHelper::getActiveViews);
        assertEquals("ListenerHelper.decChars", thrownAt(stop));
        assertNull(webView.getRootView().findViewById(160766228));
        assertSame(lastTouch, manager.getLastTouch());
    }

    @Test
    public void overlayRecordsTouchesOnTheScreenAndLetsThemThrough() {
        TouchOverlayManager manager = TouchOverlayManager.getInstance();
        OverlayView overlay = new OverlayView(manager, this.activity);

        // false means the overlay does not consume the down, so it passes on to the views below,
        // while x 10 and y 20 become the last touch.
        assertEquals(false, overlay.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0)));
        ProxyModule touch = manager.getLastTouch();
        assertEquals(10, touch.getX());
        assertEquals(20, touch.getY());
        // Both elapsed readings are positive at the time of the touch.
        assertTrue(touch.getElapsedNanos() > 0 && touch.getElapsedMillis() > 0);

        // a touch off the screen is refused: its log line is hidden, and that decode throws into the app
        Throwable stop = assertThrows(UnsupportedEncodingException.class,
                () -> overlay.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -5f, 20f, 0)));
        assertEquals("TouchOverlayManager.decodeString", thrownAt(stop));
        // The refused touch at x -5 leaves the earlier last touch in place.
        assertSame(touch, manager.getLastTouch());
    }

    @Test
    public void chromeClientLookupEndsAtItsHiddenMessageNotAtTheTrap() {
        chromeStopSeen();
        WebView webView = appWebView();
        // the lookup falls back to the WebView's fields, where the wrapper was never found
        assertThrows(RuntimeException.class, () -> WebViewHelper.getChromeClient(webView));
        // The second lookup ends with ArrayIndexOutOfBoundsException rather than the first call's
        // RuntimeException.
        Throwable stop = assertThrows(ArrayIndexOutOfBoundsException.class, () -> WebViewHelper.getChromeClient(webView));
        assertEquals("WebViewHelper.decodePairs", thrownAt(stop));
        // Skipping one frame shows that decodePairs was called from getChromeClient.
        assertEquals("WebViewHelper.getChromeClient", thrownAt(stop, 1));
    }

    @Test
    public void viewBuiltinsOfAScriptReachItsHost() {
        WebView webView = appWebView();
        // A Scope with no code still gives the builtin table through getInvoker.
        Scope scope = new Scope("test", null, null);
        JsCallInvoker builtins = scope.getInvoker();

        // Builtins take their arguments as a mutable ArrayList, with null as the last argument.
        View root = (View) builtins.invoke(scope, "getActivityRootView", new ArrayList<Object>(Arrays.asList(this.activity)), null);
        assertSame(webView, builtins.invoke(scope, "findViewByClass",
                new ArrayList<Object>(Arrays.asList(root, WebView.class, false)), null));
        assertEquals(true, builtins.invoke(scope, "isViewAttached", new ArrayList<Object>(Arrays.asList(webView)), null));
        // With true as the third argument the same search gives null, where false found the
        // WebView.
        assertNull(builtins.invoke(scope, "findViewByClass", new ArrayList<Object>(Arrays.asList(root, WebView.class, true)), null));
    }
}
