/*
 * Builds the whole SDK for a host activity through SdkExample.start, then checks one pass through
 * it. The pass covers the module registry and init callback, script runs for a button, builtins
 * answered from the manager, listener hooks on the host's views, the touch overlay and the event
 * tracker. The sdk's seen list is the shared record. start leaves "initialized" in it, and it is
 * cleared before the click and touch are replayed, so only the SDK callbacks' entries remain.
 * Failures are checked by type through the value SdkExample.call hands back, and by stack frame
 * through SdkExample.stop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK made for a host activity as SdkExample makes it, and what the whole gives back. */
@RunWith(RobolectricTestRunner.class)
public class SdkWholeTest {

    /**
     * All steps share one sdk and run in order: the listeners must be set before seen is cleared
     * and the events are replayed.
     */
    @Test
    public void sdkMadeAsTheExampleDoesAnswersUpToItsHiddenStrings() throws Exception {
        SdkExample.Sdk sdk = SdkExample.start();
        ModuleRegistry registry = sdk.manager.getModuleRegistry();
        assertEquals("netB", registry.getModuleName("netB"));
        assertEquals(Arrays.asList("initialized"), sdk.seen);
        // After start, the AppContext singleton holds the host activity's Application.
        assertSame(sdk.activity.getApplication(), AppContext.getInstance().getContext());
        // buildAppInfo is expected to end in UnsupportedEncodingException, which call hands back
        // as a value for the instanceof check.
        assertTrue(SdkExample.call(() -> AppInfoBuilder.buildAppInfo("host", sdk.manager, new InstallInfo(sdk.activity),
                sdk.activity, false, sdk.settings)) instanceof UnsupportedEncodingException);

        // the module runs method calls; a builtin call stops at the call node's hidden name
        JSONObject status = (JSONObject) SdkExample.run(sdk, "status", Collections.singletonMap("button", sdk.button));
        assertEquals("Play", status.getString("text"));
        assertTrue(status.getBoolean("shown"));
        assertTrue(SdkExample.stop((Throwable) SdkExample.run(sdk, "unit", null)).contains("FunctionCall.decryptString"));

        // the builtins behind that call answer from the module's unit and the manager
        assertEquals(sdk.activity.getPackageName(), SdkExample.builtin(sdk, "getPackageName"));
        assertEquals("device-1", SdkExample.builtin(sdk, "getDeviceId"));
        assertNull(SdkExample.builtin(sdk, "dispatchEvent", "adShown", null));

        // the script's hooks put the SDK's callbacks on the button (the app's click listener is lost)
        SdkExample.builtin(sdk, "setOnClickListener", sdk.button, (ClickListenerWrapper.ClickCallback) (w, v) -> sdk.seen.add("sdk click"), true);
        // The callback returns the negation of List.add, which returns true, so it answers false.
        SdkExample.builtin(sdk, "setOnTouchListener", sdk.button, (TouchListenerWrapper.TouchCallback) (w, v, e) -> !sdk.seen.add("sdk touch"), true);
        // The completion hook on the player ends in UnsupportedEncodingException, which comes back
        // from builtin as its value.
        assertTrue(SdkExample.builtin(sdk, "setOnCompletionListener", sdk.player,
                (CompletionListenerWrapper.Callback) (w, p) -> { }, true) instanceof UnsupportedEncodingException);
        // Cleared so the list holds only what the replayed click and touch add.
        sdk.seen.clear();
        sdk.button.performClick();
        sdk.button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        // The order follows the replay: the click first, then the touch.
        assertEquals(Arrays.asList("sdk click", "sdk touch"), sdk.seen);

        // no overlay is put on the window; a touch on an overlay is kept
        assertNull(sdk.activity.getWindow().getDecorView().findViewById(160766228));
        new OverlayView(sdk.touches, sdk.activity).onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 60f, 0));
        // The down at x 40 on an overlay built on sdk.touches becomes its last touch.
        assertEquals(40, sdk.touches.getLastTouch().getX());

        // a tracked event stops at its hidden separator; a reported one gets the manager's results first
        assertTrue(SdkExample.call(() -> {
            sdk.tracker.trackEvent("ad", "impression", "netA", "1");
            return null;
        }) instanceof UnsupportedOperationException);
        // The ad unit is registered before reportEvent, so its JSON lands in the event under the
        // key netA.
        sdk.manager.getRegisteredAdUnits().put("netA", new JSONObject().put("loaded", true));
        JSONObject event = new JSONObject();
        EventQueueTest.assertClassInitStops(BufferUnderflowException.class, () -> sdk.tracker.reportEvent("", event));
        // The event was filled before the class init stop, so it still holds netA afterwards.
        assertTrue(event.getJSONObject("netA").getBoolean("loaded"));
    }
}
