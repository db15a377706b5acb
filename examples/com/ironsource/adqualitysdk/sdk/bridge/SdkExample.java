/*
 * Assembles an ad-quality SDK piece by piece around a Robolectric activity and prints what each
 * piece returns when probed. start() builds everything into one Sdk holder and idles, and run()
 * then makes the probes in a fixed order. Every probe goes through run, builtin or call, which
 * hand back any Throwable instead of throwing it. show and stop turn that throwable into its type
 * plus the first two SDK frames, so a failing probe is printed and the next one still runs. idle()
 * drains both the main looper and TaskRunner, so callbacks land before the next print.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host app's part: an Activity with a button, a MediaPlayer and a WebView; the SDK made as its
 * parts join (manager, network session, event controller and tracker, a script module read from
 * JSON, the listener hooks, the touch overlay), set going and given input: a script run, a click,
 * a touch, a tracked event. Prints what comes back, or where a hidden string stops it. Run with
 * mvn -q test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    /** The module's code: name to script text. */
    static final String[] MODULE = {
        "status", "return {text: (button).getText().toString(), shown: (button).isAttachedToWindow()};",
        "unit", "return getPackageName();",
    };

    /** The host app and the SDK made for it. */
    static final class Sdk {
        /**
         * Collects markers from the app's and the SDK's callbacks. run() prints it once, then
         * clears it before the hooks, so the later print shows only what the click and touch
         * added.
         */
        final List<String> seen = new ArrayList<>();
        Activity activity;
        Button button;
        WebView webView;
        MediaPlayer player;
        AdQualityManager manager;
        AdSessionHelper session;
        AdEventController controller;
        EventTracker tracker;
        Scope scope;
        TouchOverlayManager touches;
        OverlayView overlay;
        // the ids and mode the app gives the SDK
        final DeviceSettings settings = new DeviceSettings() {
            @Override public String getUserId() { return "user-1"; }
            // A fixed value that start() also passes as the device id of the netA AdUnitInfo.
            @Override public String getDeviceId() { return "device-1"; }
            @Override public String getDeviceIdType() { return "test"; }
            @Override public boolean isTestMode() { return false; }
        };
    }

    /** Makes the host app's activity and the SDK for it, and sets them going. */
    static Sdk start() throws Exception {
        Sdk sdk = new Sdk();
        // the host app
        sdk.activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The button and WebView are added to a layout that becomes the content view, so the
        // button is attached to the window when the "status" script asks isAttachedToWindow.
        sdk.button = new Button(sdk.activity);
        sdk.button.setText("Play");
        sdk.button.setOnClickListener(v -> sdk.seen.add("app click"));
        sdk.webView = new WebView(sdk.activity);
        LinearLayout content = new LinearLayout(sdk.activity);
        content.addView(sdk.button);
        content.addView(sdk.webView);
        sdk.activity.setContentView(content);
        sdk.player = new MediaPlayer();

        // the manager: the app's context, the network keys, then done on the main thread
        sdk.manager = SdkState.getInstance().getManager();
        // The done callback only adds "initialized" to seen. Whether it has run is read after
        // start's final idle.
        sdk.manager.initialize(sdk.activity.getApplication(), Arrays.asList("netA", "netB"), () -> sdk.seen.add("initialized"));
        // the network session and the event chain
        sdk.session = new AdSessionHelper(sdk.activity);
        // The default uncaught-exception handler is saved before the controller is built and put
        // back after, so the process-wide handler is the same afterwards whatever the constructor
        // sets.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        sdk.controller = new AdEventController(null, new AdLoader("", "events", new MainThread(sdk.activity, "events")), null,
                "http://127.0.0.1:1/events", 10, 30000L, false, new ArrayList<>(), new ArrayList<>());
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
        sdk.tracker = new EventTracker(sdk.controller);
        // The manager's processor is registered on the tracker, so events reported through it pass
        // through the manager. run() prints an event object after reportEvent to show the result.
        sdk.tracker.addListener(new AdQualityManagerJsonProcessor(sdk.manager));
        // a script module read from JSON, for an ad unit of netA, run by the manager
        JSONObject code = new JSONObject();
        // MODULE holds name and script text in turn, so i steps by two: with four entries, i is 0
        // then 2, putting "status" and then "unit". An odd length would fail on MODULE[i + 1].
        for (int i = 0; i < MODULE.length; i += 2) {
            code.put(MODULE[i], MODULE[i + 1]);
        }
        // The scope belongs to netA, with AdUnitInfo built from the device id and the activity's
        // package name. It is added to the manager so the manager runs its code.
        sdk.scope = new Scope("netA", null, new ItemParser("netA").readCode(code),
                new AdUnitInfo("netA", sdk.settings.getDeviceId(), sdk.activity.getPackageName()));
        sdk.manager.addScope(sdk.scope);
        // the touch overlay
        sdk.touches = TouchOverlayManager.getInstance();
        // The singleton overlay manager is enabled before the idle, so any work it queues is
        // drained along with the rest.
        sdk.touches.enable();
        idle();
        return sdk;
    }

    /**
     * Drains the main looper, then queues a countdown on TaskRunner and waits up to five seconds
     * for it to run. It then drains the looper again for whatever the background work posted back.
     * The await's result is ignored, so a timeout just carries on.
     */
    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        TaskRunner.execute(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the module's code of that name with the variables; a stop is given as its throwable. */
    static Object run(Sdk sdk, String name, Map<String, Object> variables) {
        try {
            // Returns getValue of the scope's result. Any Throwable, Errors included, is returned
            // in its place so run() can print it. Variables may be null, as they are for "unit".
            return sdk.scope.run(name, variables).getValue();
        } catch (Throwable stop) {
            return stop;
        }
    }

    /** Calls the scope's builtin as a script's call would reach it; a stop is given as its throwable. */
    static Object builtin(Sdk sdk, String name, Object... args) {
        try {
            // The arguments are copied into a fresh mutable ArrayList and passed with the scope
            // and a null fourth argument, so a builtin receives them as a script call's argument
            // list.
            return sdk.scope.getInvoker().invoke(sdk.scope, name, new ArrayList<Object>(Arrays.asList(args)), null);
        } catch (Throwable stop) {
            return stop;
        }
    }

    /**
     * Where a throwable left the SDK: its type (with the cause of a failed class init) and the
     * first two SDK frames, innermost first.
     */
    static String stop(Throwable thrown) {
        StringBuilder where = new StringBuilder(thrown.getClass().getSimpleName());
        // A failed static initializer surfaces as ExceptionInInitializerError at the first use of
        // its class, so the cause is shown in brackets, e.g. "ExceptionInInitializerError
        // (NullPointerException at Foo.bar:12)".
        if (thrown instanceof ExceptionInInitializerError && thrown.getCause() != null) {
            where.append(" (").append(stop(thrown.getCause())).append(')');
        }
        int frames = 0;
        for (StackTraceElement frame : thrown.getStackTrace()) {
            String sdkClass = frame.getClassName();
            // This example shares the SDK's package prefix, so the second test skips its own
            // frames, nested classes and lambdas included. Because of &&, frames++ counts only
            // matching frames: the first gets " at ", the second " < ", and later ones fail the <
            // 2 test.
            if (sdkClass.startsWith("com.ironsource.") && !sdkClass.startsWith(SdkExample.class.getName()) && frames++ < 2) {
                // The simple name is whatever follows the last dot, so a nested class keeps its $
                // part.
                String name = frame.getClassName();
                where.append(frames == 1 ? " at " : " < ").append(name.substring(name.lastIndexOf('.') + 1))
                        .append('.').append(frame.getMethodName()).append(':').append(frame.getLineNumber());
            }
        }
        return where.toString();
    }

    /**
     * A throwable prints as "stops: " plus its stop() summary. Anything else goes through
     * String.valueOf, so a null result prints as "null".
     */
    static String show(Object value) {
        return value instanceof Throwable ? "stops: " + stop((Throwable) value) : String.valueOf(value);
    }

    static void print(String what, Object value) {
        System.out.println(what + ": " + show(value));
    }

    @Test
    public void run() throws Exception {
        Sdk sdk = start();
        // The registry is read after start's idle, so the names and the idle flag reflect a
        // finished initialize.
        ModuleRegistry registry = sdk.manager.getModuleRegistry();
        print("manager: networks registered", registry.getModuleName("netA") + ", " + registry.getModuleName("netB")
                + "; idle " + registry.isIdle());
        print("manager: the app's done callback", sdk.seen);
        print("network session open", sdk.session.isOpen());
        print("app info", call(() -> AppInfoBuilder.buildAppInfo("host", sdk.manager, new InstallInfo(sdk.activity),
                sdk.activity, false, sdk.settings)));

        // the script module: method calls run; a builtin call stops at the call node's hidden name
        Map<String, Object> vars = new HashMap<>();
        // "button" is the name the status script uses for the Button. "unit" is run with null
        // variables.
        vars.put("button", sdk.button);
        print("script status", run(sdk, "status", vars));
        print("script builtin call", run(sdk, "unit", null));

        // the builtins the call would reach, called through the scope's invoker
        print("builtin getPackageName", builtin(sdk, "getPackageName"));
        print("builtin getDeviceId", builtin(sdk, "getDeviceId"));
        // newInstance is given the class object ArrayList.class as its one argument.
        print("builtin newInstance", builtin(sdk, "newInstance", ArrayList.class));
        print("builtin getVersionString", builtin(sdk, "getVersionString"));
        // the manager relays the event to its modules; one with no config functions has no handler for it
        print("builtin dispatchEvent", builtin(sdk, "dispatchEvent", "adShown", null));

        // the hooks: a click and a touch on the button, the player's completion (the app's own click and
        // touch listeners are read by hidden field names, so they are not kept)
        sdk.seen.clear();
        // Each hook's builtin result is printed, and the callbacks add their own markers to seen.
        // The touch callback returns !seen.add(...); ArrayList.add always returns true, so the
        // callback returns false.
        print("hook click", builtin(sdk, "setOnClickListener", sdk.button,
                (ClickListenerWrapper.ClickCallback) (w, v) -> sdk.seen.add("sdk click"), true));
        print("hook touch", builtin(sdk, "setOnTouchListener", sdk.button,
                (TouchListenerWrapper.TouchCallback) (w, v, e) -> !sdk.seen.add("sdk touch"), true));
        print("hook player", builtin(sdk, "setOnCompletionListener", sdk.player,
                (CompletionListenerWrapper.Callback) (w, p) -> sdk.seen.add("sdk completion"), true));
        // The inputs are performClick and an ACTION_DOWN at (5, 5), made with down and event times
        // 0 and no meta state. The next print shows the markers they produced.
        sdk.button.performClick();
        sdk.button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        print("click and touch reach", sdk.seen);

        // the touch overlay: the windows are not listed, so none is put on; a touch on an overlay is kept
        print("overlay on the window", sdk.activity.getWindow().getDecorView().findViewById(160766228));
        sdk.overlay = new OverlayView(sdk.touches, sdk.activity);
        // An ACTION_DOWN at (40, 60) is given straight to the overlay. The next print reads back
        // the overlay manager's last touch.
        sdk.overlay.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 60f, 0));
        ProxyModule touch = sdk.touches.getLastTouch();
        print("last touch", touch.getX() + "," + touch.getY());

        // a tracked event; an event reported to the tracker, which its processors (the manager's) see first
        print("tracked event", call(() -> {
            sdk.tracker.trackEvent("ad", "impression", "netA", "1");
            return "sent";
        }));
        // netA is marked loaded in the manager's registered units before the event is reported, so
        // the processors see a loaded netA entry.
        sdk.manager.getRegisteredAdUnits().put("netA", new JSONObject().put("loaded", true));
        // The event object is kept and printed after reportEvent, so any changes the processors
        // made to it in place show up.
        JSONObject event = new JSONObject().put("n", 1);
        print("reported event", call(() -> {
            sdk.tracker.reportEvent("", event);
            return "sent";
        }));
        print("event after the processors", event);
        // A last idle lets background work queued by the tracker run before the test ends.
        idle();
    }

    /**
     * Like Callable, but call() catches Throwable rather than Exception, so errors such as a
     * failed class init are returned too.
     */
    interface Call {
        Object call() throws Exception;
    }

    static Object call(Call call) {
        try {
            return call.call();
        } catch (Throwable stop) {
            return stop;
        }
    }
}
