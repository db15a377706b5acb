/*
 * Tests the script language end to end: a JSON module read by ItemParser and run by name through
 * Scope. The tests cover every syntax node reachable from text, calls on handler objects, events
 * raised through CallContext, operator coercions, truthiness, control-flow marks on the returned
 * Value, catch bindings and syntax errors. module builds the JSON from alternating name/code
 * pairs, and eval runs "main" with alternating variable names and values. thrown captures whatever
 * a run throws, and thrownIn searches its stack trace by simple class name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {

    /**
     * Even indexes are function names and odd ones are their source; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Scope module(String... nameAndCode) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < nameAndCode.length; i += 2) {
            json.put(nameAndCode[i], nameAndCode[i + 1]);
        }
        return new Scope("test", null, new ItemParser("test").readCode(json));
    }

    private static Object eval(String code, Object... vars) throws Exception {
        Map<String, Object> variables = new HashMap<>();
        for (int i = 0; i < vars.length; i += 2) {
            variables.put((String) vars[i], vars[i + 1]);
        }
        return module("main", code).run("main", variables).getValue();
    }

    private static Throwable thrown(String code, Object... vars) {
        try {
            eval(code, vars);
        } catch (Throwable t) {
            return t;
        }
        throw new AssertionError("no throw: " + code);
    }

    /**
     * Matching "." plus the name finds the class by simple name in any package without also
     * matching names that only end with it.
     */
    private static boolean thrownIn(Throwable t, String className) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().endsWith("." + className)) {
                return true;
            }
        }
        return false;
    }

    // Job: a module read from JSON and run by its Scope, through every node reachable from text.
    @Test
    public void moduleFromJsonRunsEachNode() throws Exception {
        // n evaluates as (7 % 4 * 2) - 1 + 3 / 2 = 6 - 1 + 1 = 6, with integer division. The loop
        // logs 1, skips 2, logs 3 and 4, and breaks at 5. In guard, 1 / 0 throws and the catch
        // returns the exception's class.
        Scope scope = module(
                "values", "return {n: 7 % 4 * 2 - 1 + 3 / 2, s: \"a\" + 1, d: 1.5, l: 3000000000,"
                        + " t: true && !(2 <= 1), b: 1 < 2 && 2 > 1 && 2 >= 2 && 1 == 1 && 1 != 2, z: null,"
                        + " c: @java.lang.String, i: {k: {x: 4}}[\"k\"][\"x\"]};",
                "loop", "for (; (n).incrementAndGet() < 10; ) { if ((n).get() == 2) { continue; }"
                        + " if ((n).get() == 5) { break; } (seen).add((n).get()); } return seen;",
                "guard", "try { return 1 / 0; } catch (e) { if (e != null) return (e).getClass(); }");
        JSONObject values = (JSONObject) scope.run("values", null).getValue();
        assertEquals(6, values.get("n"));
        assertEquals(4, values.get("i"));
        assertEquals("a1", values.get("s"));
        assertEquals(1.5, values.get("d"));
        // The literal exceeds int range, so it is read as a Long.
        assertEquals(3000000000L, values.get("l"));
        assertEquals(true, values.get("t"));
        assertEquals(true, values.get("b"));
        // A null value leaves no key in the resulting JSONObject.
        assertFalse(values.has("z"));
        assertSame(String.class, values.get("c"));
        Map<String, Object> vars = new HashMap<>();
        vars.put("n", new AtomicInteger());
        vars.put("seen", new ArrayList<>());
        assertEquals(Arrays.asList(1, 3, 4), scope.run("loop", vars).getValue());
        assertSame(ArithmeticException.class, scope.run("guard", vars).getValue());
    }

    // Job: a method called on a handler object reaches JsCallHandler.handle with the scope's
    // CallContext; a bare name as receiver stops at MethodCall's hidden string.
    @Test
    public void methodCallOnHandlerObject() throws Exception {
        final List<Object> seen = new ArrayList<>();
        JsCallHandler handler = new JsCallHandler() {
            @Override
            public Object handle(String name, List<Object> args, CallContext context, CallSession runtime) {
                seen.add(name);
                seen.add(args);
                seen.add(context);
                return runtime.getVariable("x");
            }
        };
        Scope scope = module("main", "return (h).ping(1, \"two\");");
        Map<String, Object> vars = new HashMap<>();
        vars.put("h", handler);
        vars.put("x", "from session");
        assertEquals("from session", scope.run("main", vars).getValue());
        assertEquals(Arrays.asList("ping", Arrays.asList(1, "two"), scope.getContext()), seen);

        // Without parentheses around the receiver the call stops inside MethodCall instead of
        // reaching the handler.
        Throwable stop = thrown("return h.ping();", "h", handler);
        assertTrue(stop instanceof java.io.UnsupportedEncodingException);
        assertTrue(thrownIn(stop, "MethodCall"));
    }

    // Job: an event a handler object raises through the scope's CallContext runs the config
    // function of that name inline, on the worker and on the main thread. No config function can
    // exist: a config block stops at AdConfig's first hidden key.
    @Test
    public void eventThroughCallContext() throws Exception {
        final Scope scope = module("main", "return (h).raise(\"loaded\");");
        Map<String, Object> vars = new HashMap<>();
        vars.put("h", (JsCallHandler) (name, args, context, runtime) -> {
            // Raises an event named by the first argument, passing a copy of the argument list.
            context.dispatch((String) args.get(0), new ArrayList<Object>(args));
            return "raised";
        });
        assertEquals("raised", scope.run("main", vars).getValue());
        // Idling runs the main-thread share of the raised event before the test moves on.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        try {
            // An empty config block throws at once, and frame 0 is in AdConfig.
            new ItemParser("test").readBlocks(new JSONObject().put("block", new JSONObject()));
            fail();
        } catch (ArrayIndexOutOfBoundsException stop) {
            assertEquals("AdConfig", stop.getStackTrace()[0].getFileName().replace(".java", ""));
        }
    }

    @Test
    public void operatorCoercions() throws Exception {
        // `+` with a string concatenates; an int with a double gives a double; long arithmetic
        // keeps values past int range; int division truncates 7/2 to 3.
        assertEquals("1a", eval("return 1 + \"a\";"));
        assertEquals(3.5, eval("return 1 + 2.5;"));
        assertEquals(3000000001L, eval("return 3000000000 + 1;"));
        assertEquals(3, eval("return 7 / 2;"));
        assertEquals(-1.0, eval("return 1 - 2.0;"));
        // Floating division by zero gives infinity, while integer division by zero throws, and a
        // null operand throws NullPointerException.
        assertEquals(Double.POSITIVE_INFINITY, eval("return 1.0 / 0;"));
        assertTrue(thrown("return 1 / 0;") instanceof ArithmeticException);
        assertTrue(thrown("return 1 + null;") instanceof NullPointerException);
        // Numbers compare by value whatever their type; anything else by identity, and has no order.
        assertEquals(true, eval("return 1 == 1.0 && 2 > 1.5 && \"2\" == 2;"));
        // Two equal string literals are distinct objects here, so identity equality is false.
        assertEquals(false, eval("return \"a\" == \"a\";"));
        assertEquals(true, eval("return s == s && s != \"x\";", "s", "x"));
        // Strings have no order, so both `<` and `>=` give false.
        assertEquals(false, eval("return \"a\" < \"b\";"));
        assertEquals(false, eval("return \"b\" >= \"a\";"));
    }

    @Test
    public void truthiness() throws Exception {
        // The empty list `l` is truthy, yet `l && false` is falsy; zero, empty string, null and
        // false are falsy, and an empty object is truthy.
        String[] falsy = {"null", "0", "0.0", "\"\"", "false", "l && false"};
        String[] truthy = {"1", "0.5", "\"x\"", "l", "3000000000", "{}"};
        for (String v : falsy) {
            // The expression text is the assertion message, so a failure names the value that
            // broke.
            assertEquals(v, true, eval("return !(" + v + ");", "l", new ArrayList<>()));
        }
        for (String v : truthy) {
            assertEquals(v, false, eval("return !(" + v + ");", "l", new ArrayList<>()));
        }
        assertEquals("no", eval("if (0) return \"yes\"; else return \"no\";"));
    }

    @Test
    public void controlFlowFlags() throws Exception {
        Scope scope = module("main", "return 1;", "brk", "break;", "cont", "{ continue; return 1; }",
                "tail", "if (false) return 1;", "nested", "{ { return 2; } return 3; }");
        Value ret = scope.run("main", null);
        // A `return` result carries the hidden mark only; the flagged mark comes from `break` and
        // the initialized mark from `continue`, as the next lines show.
        assertTrue(ret.isHidden() && !ret.isFlagged() && !ret.isInitialized());
        assertTrue(scope.run("brk", null).isFlagged());
        Value cont = scope.run("cont", null);
        // `continue` ends the block before `return 1` runs, leaving a null value.
        assertTrue(cont.isInitialized() && cont.getValue() == null);
        Value tail = scope.run("tail", null);
        // An `if` with a false condition and no else yields the condition's false, without the
        // return mark.
        assertEquals(false, tail.getValue());
        assertFalse(tail.isHidden());
        // A return in an inner block ends the whole function, so `return 3` never runs.
        assertEquals(2, scope.run("nested", null).getValue());
    }

    @Test
    public void caughtExceptionBinding() throws Exception {
        // The catch variable is bound to the thrown exception object itself.
        assertTrue(eval("try { return 1 / 0; } catch (err) { return err; }") instanceof ArithmeticException);
        // The binding lives in the catch block's session only, over the caller's variables.
        assertEquals("outer", eval("try { return 1 / 0; } catch (err) { return x; }", "x", "outer"));
        // A bad index throws at IndexExpression's hidden log text, itself a caught error.
        assertTrue(eval("try { return l[1]; } catch (err) { return err; }", "l", Collections.emptyList())
                instanceof ArrayIndexOutOfBoundsException);
        // When the try body does not throw, its return value comes through untouched.
        assertEquals(5, eval("try { return 5; } catch (err) { return err; }"));
    }

    @Test
    public void undefinedVariableStopsAtTokenText() {
        Throwable stop = thrown("return nope;");
        // An undefined variable stops with StringIndexOutOfBoundsException in Token, reached
        // through ValueResult.
        assertTrue(stop instanceof StringIndexOutOfBoundsException);
        assertTrue(thrownIn(stop, "Token"));
        assertTrue(thrownIn(stop, "ValueResult"));
    }

    @Test
    public void syntaxErrorsAreRefused() throws Exception {
        // Each source breaks a rule: a missing semicolon, assignment, unary minus, `||`, `while`
        // and an array literal are all refused.
        for (String bad : new String[]{"return 1", "x = 1;", "return -1;", "a || b;", "while (x) {}", "return [1];"}) {
            try {
                new Parser("t", "f").build(TokenParser.parse("t", "f", bad));
                fail(bad);
            } catch (IllegalArgumentException expected) {
                // The message starts with the names passed to Parser, here "t" and "f".
                assertTrue(expected.getMessage().startsWith("t: f:"));
            }
        }
    }
}
