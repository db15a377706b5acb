/*
 * Runs small scripts through Scope to check builtin calls through the function table,
 * script-backed callables, callback wrappers that forward to the main thread, and timed tasks.
 * scope compiles a module whose only function is "main", and stop runs it and returns whatever it
 * threw. The scope's invoker (its function table) is handed to scripts as the variable `fns`, so
 * builtins can be called as methods on it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScriptBindingsTest {

    /**
     * The module's code comes from ItemParser reading a JSON object that maps the function name
     * "main" to its source text.
     */
    private static Scope scope(String code) throws Exception {
        return new Scope("test", null, new ItemParser("test").readCode(new JSONObject().put("main", code)));
    }

    /**
     * The AssertionError is raised after the try block, so it is not swallowed by the catch and a
     * run that ends normally fails the test.
     */
    private static Throwable stop(Scope scope, Map<String, Object> vars) {
        try {
            scope.run("main", vars);
        } catch (Throwable t) {
            return t;
        }
        throw new AssertionError("no stop");
    }

    // Job: a builtin named in a script. Its call node stops at its hidden name check before the
    // function table; the table itself, reached as a handler object, runs the builtin.
    @Test
    public void builtinThroughFunctionTable() throws Exception {
        // `@android.graphics.Point` is the script's class literal; the builtin is called here by
        // bare name.
        Throwable stop = stop(scope("return getFieldByName(@android.graphics.Point, \"x\");"), null);
        assertTrue(stop instanceof UnsupportedOperationException);
        // Frame 1 is FunctionCall, so the stop happens in the call node before the builtin itself
        // runs.
        assertEquals("FunctionCall", stop.getStackTrace()[1].getFileName().replace(".java", ""));

        Scope scope = scope("return (fns).getFieldByName(@android.graphics.Point, \"x\");");
        Map<String, Object> vars = new HashMap<>();
        vars.put("fns", scope.getInvoker());
        // run returns a Value wrapper; getValue unwraps the reflective Field the builtin found.
        Field field = (Field) scope.run("main", vars).getValue();
        assertEquals(android.graphics.Point.class.getDeclaredField("x"), field);
        // Reading x from Point(3, 4) gives 3, showing the Field is the real `x`.
        assertEquals(3, field.getInt(new android.graphics.Point(3, 4)));
        try {
            // An unknown builtin name throws IllegalArgumentException naming it.
            scope.getInvoker().invoke(scope, "noSuchBuiltin", new ArrayList<Object>(), null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("noSuchBuiltin"));
        }
    }

    // Job: a script-backed callable (here ScriptHandlers.createInvoker, as for listeners) needs
    // the config function it names; with none, the builtin's error log stops at its hidden text.
    @Test
    public void scriptBackedCallableStopsWithoutConfigFunction() throws Exception {
        Scope scope = scope("return (fns).createInvoker(\"onTap\");");
        Map<String, Object> vars = new HashMap<>();
        vars.put("fns", scope.getInvoker());
        Throwable stop = stop(scope, vars);
        assertTrue(stop instanceof ArrayIndexOutOfBoundsException);
        // Frame 0 is in ScriptHandlers, where the stop occurs.
        assertEquals("ScriptHandlers", stop.getStackTrace()[0].getFileName().replace(".java", ""));
        try {
            // Looking up an action by a name with no config function throws, and the message names
            // it.
            AbstractBinding.getAction(scope, "onTap");
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("onTap"));
        }
        // An argument that is an Integer rather than a name gives null.
        assertNull(AbstractBinding.getAction(scope, Collections.<Object>singletonList(1), 0));
    }

    // A callback wrapper hands the app's callback over to the main thread.
    @Test
    public void callbackWrapperForwardsOnMainThread() throws Exception {
        final List<Object> seen = new ArrayList<>();
        ClickListenerWrapper.ClickCallback callback = (wrapper, view) -> {
            seen.add(view);
            seen.add(Thread.currentThread());
        };
        View view = new View(RuntimeEnvironment.getApplication());
        new ClickCallbackWrapper(scope("return 1;"), callback).dispatch(null, view);
        // Idling runs anything posted to the main looper before the log is read.
        ShadowLooper.idleMainLooper();
        assertEquals(view, seen.get(0));
        // The second entry records the thread the app callback ran on.
        assertEquals(android.os.Looper.getMainLooper().getThread(), seen.get(1));
    }

    // Timed script tasks: a task scheduled with a delay runs after it; an unbound one does not.
    @Test
    public void scheduledTasksRunOrAreDropped() throws Exception {
        // Synchronized because the task run through scope.invoke may append from another thread.
        final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
        Scope scope = scope("return 1;");
        SafeTask kept = task(ran, "kept");
        SafeTask dropped = task(ran, "dropped");
        // Both tasks are due after 10 ms; releasing one before it is due keeps it from running.
        Scope.dispatch(kept, 10);
        Scope.dispatch(dropped, 10);
        Scope.release(dropped);
        // Advances the main looper 20 ms, past the 10 ms delay, so the kept task runs.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Collections.singletonList("kept"), ran);
        scope.invoke(task(ran, "worker"));
        // Unbinding the already released task adds nothing to the log.
        scope.unbind(dropped);
        // Waits up to about one second (100 steps of 10 ms) for the worker task's entry.
        for (int i = 0; i < 100 && ran.size() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals("worker", ran.get(1));
    }

    private static SafeTask task(final List<String> ran, final String name) {
        return new SafeTask() {
            @Override
            public void doWork() {
                ran.add(name);
            }
        };
    }
}
