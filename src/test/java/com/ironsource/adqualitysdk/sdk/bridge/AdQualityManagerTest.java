/*
 * Robolectric tests start an AdQualityManager and check, through the shared TaskRunner and the
 * main looper, that modules register, that the done callback runs on the main looper, that
 * registry idleness follows callbacks and listeners, and that results and failures come back as
 * one JSON. Each step that queues tasks drains them with EventQueueTest.drain before asserting.
 * Other tests call the builtins through a Scope's JsCallInvoker and check that constructors which
 * need a hidden name end in UnsupportedEncodingException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manager and the parts it starts (key registry, results, the main-thread hop, monitors), and
 * the builtins that need it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdQualityManagerTest {
    /**
     * The Robolectric application; the manager must keep this exact object in AppContext.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void managerRegistersKeysAndUnitsAndGivesResultsAndFailures() throws Exception {
        AdQualityManager manager = new AdQualityManager();
        List<Looper> doneOn = new ArrayList<>();
        // The done callback records the looper it runs on, which must be the main one.
        manager.initialize(context, Arrays.asList("netA", "netB"), () -> doneOn.add(Looper.myLooper()));
        EventQueueTest.drain();
        ModuleRegistry registry = manager.getModuleRegistry();
        // A registered name comes back as itself; a name never registered gives null.
        assertEquals("netA", registry.getModuleName("netA"));
        assertNull(registry.getModuleName("netC"));
        assertSame(context, AppContext.getInstance().getContext());
        assertEquals(Arrays.asList(Looper.getMainLooper()), doneOn);

        // a started module is busy until its outcome comes; setting its unit leaves that
        TaskRunner.execute(new ModuleRegistry.AddCallbackTask(registry, "netA", ModuleRegistry.Module.Callback.START));
        // Both tasks run on TaskRunner, so drain must finish before isIdle is read.
        TaskRunner.execute(new ModuleRegistry.SetAdUnitTask(registry, "netA", new AdUnitInfo("netA", "device", "app"), true));
        EventQueueTest.drain();
        assertFalse(registry.isIdle());
        // The ON_LOAD listener counts as netA's outcome and makes the registry idle again.
        TaskRunner.execute(new ModuleRegistry.AddListenerTask(registry, "netA", ModuleRegistry.Module.Listener.ON_LOAD));
        EventQueueTest.drain();
        assertTrue(registry.isIdle());

        // results and failures come back as one JSON through the manager's processor, for its one event name
        manager.getRegisteredAdUnits().put("netA", new JSONObject().put("loaded", true));
        // Results and failures are merged side by side: netA's object and netB's string both end
        // up as top-level keys of the processed JSON.
        manager.getOperationsFailures().put("netB", "failed");
        JsonProcessor processor = new AdQualityManagerJsonProcessor(manager);
        // The empty event name is the one this processor answers.
        JSONObject result = processor.process("", new JSONObject());
        assertTrue(result.getJSONObject("netA").getBoolean("loaded"));
        assertEquals("failed", result.getString("netB"));
        // Any other event name, such as impression, gives null.
        assertNull(processor.process("impression", new JSONObject()));
    }

    @Test
    public void doneWaitsForTheMainLooperAndItsFailureStaysInside() throws Exception {
        List<String> ran = new ArrayList<>();
        // run only posts the runnable, so ran is still empty right after; the exception it throws
        // after recording does not escape drain.
        new RunnableWrapperTask(new AdQualityManager(), () -> {
            ran.add("done");
            throw new IllegalStateException("app");
        }).run();
        assertTrue(ran.isEmpty());
        EventQueueTest.drain();
        assertEquals(Arrays.asList("done"), ran);
    }

    @Test
    public void registryAfterTeardownIsIdleAndTakesNoModule() {
        ModuleRegistry registry = new ModuleRegistry();
        registry.registerModule("netA");
        // After ClearTask the registry is idle and a later registerModule adds nothing, so
        // getModuleName gives null.
        new ModuleRegistry.ClearTask(registry).run();
        assertTrue(registry.isIdle());
        registry.registerModule("netA");
        assertNull(registry.getModuleName("netA"));
    }

    @Test
    public void reflectAndSdkBuiltinsAnswerAndAFailedNewInstanceStopsAtItsLogText() throws Exception {
        Scope scope = new Scope("netA", null, null, new AdUnitInfo("netA", "device", "app"));
        JsCallInvoker builtins = scope.getInvoker();
        // hasMethod takes a target, a method name and a list of parameter types; "abc" has
        // length() with no parameters, so it answers true.
        assertEquals(true, builtins.invoke(scope, "hasMethod", list("abc", "length", list()), null));
        // newInstance takes a class, the arguments and the parameter types, here building
        // StringBuilder("ab").
        assertEquals("ab", builtins.invoke(scope, "newInstance", list(StringBuilder.class, list("ab"), list(String.class)), null).toString());
        JSONObject value = new JSONObject().put("a", 1);
        builtins.invoke(scope, "putJson", list("k", value), null);
        // putJson stores the same JSONObject instance under k.
        assertSame(value, scope.getJson().get("k"));
        // getSettings gives back the ad unit the scope was built with.
        assertSame(scope.getAdUnit(), builtins.invoke(scope, "getSettings", list(), null));
        // A subscribe whose argument is not a function returns null.
        assertNull(builtins.invoke(scope, "subscribe", list("noFunction"), null));
        // no fitting constructor: the failure is logged under a hidden text, whose decode throws
        assertThrows(UnsupportedEncodingException.class, () -> builtins.invoke(scope, "newInstance", list(Integer.class), null));
    }

    private static List<Object> list(Object... items) {
        // Copied into an ArrayList so each argument list is a resizable, independent list.
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void monitorsAndConfigsStopAtTheirFirstHiddenName() {
        // The listener does nothing; it is never called, since the constructor throws first.
        TaskMonitorListener listener = new TaskMonitorListener() {
            @Override
            public void onTargetActivityEntered() {
            }

            @Override
            public void onTargetActivityExited() {
            }
        };
        // the activity service's name is hidden, so no monitor starts polling
        assertThrows(UnsupportedEncodingException.class, () -> new RunningTaskMonitor(context, listener));
        JSONObject config = new JSONObject();
        // Both config constructors stop the same way, even on an empty JSON.
        assertThrows(UnsupportedEncodingException.class, () -> new RemoteConfig(config));
        assertThrows(UnsupportedEncodingException.class, () -> new ReportConfig(config));
    }
}
