/*
 * Drives the script engine's JSON and view builtins from small scripts, and checks the reflector
 * they rest on, under Robolectric. Each test builds a Scope from name/code pairs with scope, then
 * runs one named entry with run. run puts the scope's invoker in as `fns`, so scripts reach
 * builtins as (fns).name(...). The test then checks the returned value or the scope's reflector
 * state. Where a builtin is expected to stop, where reports the first com.ironsource. stack frame
 * as Class.method, so the assertion pins the exact place the throw left from.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.VideoView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScriptJsonAndViewBindingsTest {

    // A scope whose code is the given name/text pairs.
    private static Scope scope(String... code) throws Exception {
        JSONObject json = new JSONObject();
        // Pairs are read two at a time, so callers must pass an even count; an odd one makes
        // code[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < code.length; i += 2) {
            json.put(code[i], code[i + 1]);
        }
        // Each key of the JSON becomes an entry name that run can start by name.
        return new Scope("test", null, new ItemParser("test").readCode(json));
    }

    // Runs the named code with the builtins as `fns` and the given name/value variables.
    private static Object run(Scope scope, String name, Object... vars) {
        Map<String, Object> variables = new HashMap<>();
        // `fns` goes in before the caller's pairs, so a caller variable named fns would replace
        // the builtin table in the map.
        variables.put("fns", scope.getInvoker());
        for (int i = 0; i < vars.length; i += 2) {
            variables.put((String) vars[i], vars[i + 1]);
        }
        // Exceptions thrown by a builtin come straight out of run, as the catch blocks below rely
        // on; otherwise getValue unwraps what the script returned.
        return scope.run(name, variables).getValue();
    }

    // The SDK frame a throwable was thrown from.
    private static String where(Throwable thrown) {
        for (StackTraceElement frame : thrown.getStackTrace()) {
            if (frame.getClassName().startsWith("com.ironsource.")) {
                // The regex drops everything through the last dot, so a frame in
                // com.ironsource.a.Foo running bar gives "Foo.bar".
                return frame.getClassName().replaceAll(".*\\.", "") + "." + frame.getMethodName();
            }
        }
        // Null when no SDK frame is on the stack, so the equality assertions fail instead of
        // throwing.
        return null;
    }

    // Job: the JSON builtins, run from a script through the function table, keep the scope's
    // store: a merge replaces held keys unless told not to, a fetch fills in the store's values
    // over the given defaults, hasJson asks for keys; storeJson keeps a JSON for getJsonConfig.
    @Test
    public void jsonBuiltinsKeepTheStore() throws Exception {
        Scope scope = scope("main", "(fns).mergeJson({a: 1}); (fns).mergeJson({a: 2, c: 3}, false);"
                        + " (fns).storeJson({k: \"v\"}); return (fns).fetchJson({a: 0, b: 5});",
                "has", "return (fns).hasJson({a: 0, c: 9}) && !(fns).hasJson({a: 0, b: 0});",
                "config", "return (fns).getJsonConfig();");
        // Trace: mergeJson({a:1}) holds a=1; mergeJson({a:2,c:3}, false) keeps a=1 and adds c=3;
        // fetchJson({a:0,b:5}) then answers a=1 from the store and keeps the default b=5.
        JSONObject fetched = (JSONObject) run(scope, "main");
        assertEquals(2, fetched.length());
        assertEquals(1, fetched.getInt("a"));
        assertEquals(5, fetched.getInt("b"));
        JSONObject store = scope.getReflector().getJsonData();
        // Only a and c are held: the storeJson value is not in the merged store, and the fetch
        // defaults were not written back.
        assertEquals(2, store.length());
        assertEquals(3, store.getInt("c"));
        // hasJson({a:0,c:9}) is true because both keys are held, whatever their values;
        // hasJson({a:0,b:0}) is false because b is absent.
        assertEquals(true, run(scope, "has"));
        assertEquals("v", ((JSONObject) run(scope, "config")).getString("k"));
    }

    // Job: a view builtin, run from a script through the function table: runSync searches an
    // object with the pair made by createPair (names, levels); with no command named, the first
    // value found is taken. A named command is a config function of the module. invokeMethod
    // writes, then reads, the field a field config picks. getVideoView stops at the hidden field
    // name ListenerHelper looks the player up by (and again in its catch).
    @Test
    public void viewBuiltinsSearchAnObject() throws Exception {
        Scope scope = scope("main", "return (fns).runSync(t, (fns).createPair(names, 2));",
                "command", "return (fns).runSync(t, (fns).createPair(names, 2), cmd);",
                "field", "(fns).invokeMethod(type, t, cfg, \"second\"); return (fns).invokeMethod(type, t, cfg);",
                "video", "return (fns).getVideoView(v);");
        Node target = new Node("first");
        List<String> names = Collections.emptyList();
        // The search answers with the label string "first", not with the Node it was given.
        assertEquals("first", run(scope, "main", "t", target, "names", names));
        // Picks fields by class String; on Node the only String field is label.
        FieldSearchConfig strings = new FieldSearchConfig.Builder().setTargetClass(String.class).build();
        // The first invokeMethod writes "second" into label, and the three-argument call then
        // reads it back, so the write lasted on the target.
        assertEquals("second", run(scope, "field", "type", Node.class, "t", target, "cfg", strings));
        try {
            // isAd is named as the command, and the exception message must name it.
            run(scope, "command", "t", target, "names", names, "cmd", Collections.singletonList("isAd"));
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("isAd"));
        }
        try {
            run(scope, "video", "v", new VideoView(RuntimeEnvironment.getApplication()));
            fail();
        } catch (Throwable stop) {
            // Any Throwable is caught, so an Error or other type fails the instanceof check
            // instead of escaping the test.
            assertTrue(stop instanceof UnsupportedEncodingException);
            assertEquals("ListenerHelper.decChars", where(stop));
        }
    }

    // Job: the bridge request (made by SdkFunctions.createHelper, still out of the build) stops in
    // its class init: the decoder of its log tag reads the emptied hidden text.
    @Test
    public void bridgeRequestStopsInClassInit() {
        try {
            new JsonBridgeRequest();
            fail();
        } catch (ExceptionInInitializerError stop) {
            // A failed class init also makes every later use of JsonBridgeRequest fail with
            // NoClassDefFoundError in this process.
            assertTrue(stop.getCause() instanceof ArrayIndexOutOfBoundsException);
            assertEquals("JsonBridgeRequest.decodePairs", where(stop.getCause()));
        }
    }

    // The search the view builtins rest on: level by level through fields, collection elements
    // and map values, each object once, down to the config's levels; only the classes the names
    // pick give fields.
    @Test
    public void searchGoesLevelByLevel() {
        Node root = new Node("root");
        // The cycle through self must be cut by the each-object-once rule, or the search would not
        // end.
        root.self = root;
        // deep sits three levels down: the items field, then the list element (a map), then the
        // map value.
        root.items = Arrays.<Object>asList(Collections.singletonMap("k", new Node("deep")));
        Matcher deep = holder -> holder.get() instanceof Node && "deep".equals(((Node) holder.get()).label);
        // The prefix picks the SDK's classes, and the Node here is one of them.
        List<String> names = Collections.singletonList("com.ironsource.");
        ScriptReflector reflector = new ScriptReflector();
        FieldHolder<Node> found = reflector.observe(root, new FetchConfig.Builder().buildWithoutExtractor(deep, names, 3));
        assertEquals("deep", found.get().label);
        // With two levels the map value is out of reach, so nothing is found.
        assertNull(reflector.observe(root, new FetchConfig.Builder().buildWithoutExtractor(deep, names, 2)));
        // Picking only java. classes gives Node no fields, so even three levels find nothing.
        assertNull(reflector.observe(root, new FetchConfig.Builder().buildWithoutExtractor(deep,
                Collections.singletonList("java."), 3)));
    }

    // The reflector's activity is the one in front, as the framework keeps it.
    @Test
    public void activityInFrontIsTheResumedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setup() drives the activity to resumed, so the reflector returns this same instance.
        assertSame(activity, new ScriptReflector().getActivity());
    }

    /**
     * Gives the search a String field, a self reference for cycles and a list for collection
     * elements.
     */
    static final class Node {
        String label;
        Node self;
        List<Object> items;

        Node(String label) {
            this.label = label;
        }
    }
}
