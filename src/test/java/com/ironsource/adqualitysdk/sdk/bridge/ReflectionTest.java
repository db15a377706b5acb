/*
 * Exercises the reflection helpers used by the bridge. FieldFinder and MethodFinder search a class
 * with FieldSearchConfig and MethodSearchConfig, which filter by type, exactness, match index,
 * required and excluded modifier masks, and how far to climb superclasses. Further tests cover
 * ProxyUtils proxies, AbstractBinding argument access, ReflectUtils lookups, the name-dispatched
 * handle entry points, FieldValueBinding, and the string matcher and comparator. The nested Base,
 * Child and GrandChild classes form a three-level hierarchy whose fields and methods have known
 * types and modifiers, so each search's expected result is a fixed set of names.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pins the Android API level that Robolectric emulates for this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReflectionTest {

    /**
     * TAG is public static, so subclasses reach it through getFields; baseName is private and
     * shows up only when a search reaches Base's declared fields.
     */
    static class Base {
        public static final String TAG = "base";
        private String baseName = "b";
        protected Long baseValue() { return 1L; }
    }

    /**
     * Main search target: two String fields (instance `name`, static `label`), the CharSequence
     * field `title`, and an int field. Its Long methods differ by parameter count, parameter type
     * and static modifier, while `raw` returns Object.
     */
    static class Child extends Base {
        private String name = "c";
        public CharSequence title;
        private static String label = "label-7";
        protected int count;
        Long value() { return 2L; }
        Long scaled(int factor) { return 3L; }
        private static Long parse(String s) { return 4L; }
        Object raw() { return null; }
    }

    /**
     * Adds one package-private String field so climb depth can be measured from one level lower.
     */
    static class GrandChild extends Child {
        String extra;
    }

    interface Greeter {
        String greet(String who);
        Object find();
    }

    /**
     * Synthetic members are dropped so that only members written in the fixtures are compared; a
     * set makes the checks independent of reflection order.
     */
    private static Set<String> names(Collection<? extends Member> members) {
        Set<String> set = new HashSet<>();
        for (Member member : members) {
            if (!member.isSynthetic()) set.add(member.getName());
        }
        return set;
    }

    private static Set<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    /**
     * Arguments follow configure: target type, matches to skip, exact type or assignable, required
     * modifier mask, excluded modifier mask, whether to climb superclasses, and climb depth.
     */
    private static FieldSearchConfig fields(Class type, int skip, boolean exact, int required, int excluded, boolean climb, int depth) {
        FieldSearchConfig config = new FieldSearchConfig();
        config.configure(type, skip, exact, required, excluded, climb, depth);
        return config;
    }

    /**
     * Sets only the return type; every other method criterion keeps its default.
     */
    private static MethodSearchConfig methods(Class returnType) {
        MethodSearchConfig config = new MethodSearchConfig();
        MethodSearchConfig.storeReturnType(config, returnType);
        return config;
    }

    /** A name with the given hashCode, so handle() takes that case and meets its hidden name. */
    private static String nameWithHash(int hash) {
        // Treats the wanted hash as an unsigned value from 0 to 2^32-1, so negative hashes are
        // handled too.
        long rest = hash & 0xFFFFFFFFL;
        char[] chars = new char[5];
        // The weights are 31^4 down to 31^0. String.hashCode of five chars is the sum of
        // c[i]*31^(4-i) mod 2^32, so writing the value in base 31 gives chars with exactly that
        // hash. Example: 1000 gives {0,0,1,1,8}, and 961+31+8 = 1000.
        long[] weights = {923521L, 29791L, 961L, 31L, 1L};
        for (int i = 0; i < 5; i++) {
            // Because 31^5 is below 2^32, the first digit can reach about 4650, which still fits
            // in a char; every later digit stays at 30 or below.
            chars[i] = (char) (rest / weights[i]);
            rest %= weights[i];
        }
        return new String(chars);
    }

    @Test
    public void fieldsFoundByTypeAndModifiers() {
        FieldFinder finder = new ReflectionFinders().getFieldFinder();
        // An exact String match finds `name` and `label`; `title` is declared CharSequence, and
        // TAG is on Base while climbing is off.
        assertEquals(set("name", "label"), names(finder.findFields(Child.class, fields(String.class, 0, true, 0, 0, false, 0))));
        // Assignable matching to CharSequence adds the String fields to `title`.
        assertEquals(set("name", "title", "label"), names(finder.findFields(Child.class, fields(CharSequence.class, 0, false, 0, 0, false, 0))));
        // Requiring STATIC leaves `label`; TAG is static too but not searched without climbing.
        assertEquals(set("label"), names(finder.findFields(Child.class, fields(String.class, 0, true, Modifier.STATIC, 0, false, 0))));
        // The builder sets only the target type and the excluded STATIC mask, so the first match
        // is the instance String field.
        FieldSearchConfig built = new FieldSearchConfig.Builder().setTargetClass(String.class).setExcludedModifiers(Modifier.STATIC).build();
        assertEquals("name", finder.findField(Child.class, built).getName());
        // by type: strict or assignable, the index-th match, with the required modifiers
        assertEquals("label", finder.findFieldByType(Child.class, CharSequence.class, false, 0, Modifier.STATIC).getName());
        // The strict flag keeps only the field declared exactly CharSequence; there is just one
        // such field, so index 1 gives null.
        assertEquals("title", finder.findFieldByType(Child.class, CharSequence.class, true, 0, 0).getName());
        assertNull(finder.findFieldByType(Child.class, CharSequence.class, true, 1, 0));
    }

    @Test
    public void fieldSearchClimbsSuperclassesToTheDepth() {
        FieldFinder finder = new FieldFinder();
        // public fields of every superclass come with getFields() at any depth
        assertEquals(set("extra", "TAG"), names(finder.findFields(GrandChild.class, fields(String.class, 0, true, 0, 0, true, 0))));
        assertEquals(set("extra", "TAG", "name", "label"), names(finder.findFields(GrandChild.class, fields(String.class, 0, true, 0, 0, true, 1))));
        assertEquals(set("extra", "TAG", "name", "label", "baseName"), names(finder.findFields(GrandChild.class, fields(String.class, 0, true, 0, 0, true, -1))));
    }

    @Test
    public void fieldSearchSkipsMatchesAndExcludedTypes() throws Exception {
        FieldFinder finder = new FieldFinder();
        // Skip n returns the (n+1)th match. Declared-field order is not fixed, so only
        // distinctness and the name set are checked.
        Field first = finder.findField(Child.class, fields(String.class, 0, true, 0, 0, false, 0));
        Field second = finder.findField(Child.class, fields(String.class, 1, true, 0, 0, false, 0));
        assertNotEquals(first, second);
        assertEquals(set("name", "label"), names(Arrays.asList(first, second)));
        // There are just two exact String matches, so skipping two leaves nothing.
        assertNull(finder.findField(Child.class, fields(String.class, 2, true, 0, 0, false, 0)));
        // Excluding STATIC leaves `name`, whose value in a fresh Child is "c".
        assertEquals("c", finder.findFields(Child.class, fields(String.class, 0, true, 0, Modifier.STATIC, false, 0)).get(0).get(new Child()));

        FieldSearchConfig noStrings = fields(CharSequence.class, 0, false, 0, 0, false, 0);
        // The collection returned is the config's own, so adding String here removes String-typed
        // fields from the assignable search.
        FieldSearchConfig.excludedTypesOf(noStrings).add(String.class);
        assertEquals(set("title"), names(finder.findFields(Child.class, noStrings)));
    }

    @Test
    public void fieldsUpToStartAtTheFirstNamedClass() {
        List<String> names = Collections.singletonList(Child.class.getName());
        // The field list starts at Child, the class named in the list, so GrandChild's `extra` and
        // Base's private `baseName` are absent; TAG comes as a public field.
        assertEquals(set("name", "title", "label", "count", "TAG"), names(Arrays.asList(FieldFinder.getFieldsUpTo(GrandChild.class, false, 0, names))));
        // When no class in the chain has a listed name, the result is an empty array, not null.
        assertEquals(0, FieldFinder.getFieldsUpTo(GrandChild.class, true, -1, Collections.singletonList("no.such")).length);
    }

    @Test
    public void methodsFoundByReturnTypeParametersAndModifiers() {
        MethodFinder finder = new ReflectionFinders().getMethodFinder();
        // Exact Long return type with no climbing finds Child's three Long methods; Base's
        // baseValue is not searched.
        assertEquals(set("value", "scaled", "parse"), names(finder.findMethods(Child.class, methods(Long.class))));

        MethodSearchConfig oneArg = methods(Long.class);
        // One parameter drops the no-argument `value`.
        MethodSearchConfig.storeParameterCount(oneArg, 1);
        assertEquals(set("scaled", "parse"), names(finder.findMethods(Child.class, oneArg)));

        MethodSearchConfig stringArg = methods(Long.class);
        // A [String] parameter list matches parse(String) but not scaled(int).
        MethodSearchConfig.storeParameterTypes(stringArg, Collections.<Class>singletonList(String.class));
        assertEquals(set("parse"), names(finder.findMethods(Child.class, stringArg)));

        MethodSearchConfig nonStatic = methods(Long.class);
        // Judging by the calls here, the arguments are match index, excluded modifiers, climb and
        // depth; excluding STATIC drops `parse`.
        nonStatic.setState(0, Modifier.STATIC, false, 0);
        assertEquals(set("value", "scaled"), names(finder.findMethods(Child.class, nonStatic)));

        MethodSearchConfig numbers = methods(Number.class);
        // No method declares Number exactly; switching exactness off accepts Long as assignable to
        // Number.
        assertTrue(finder.findMethods(Child.class, numbers).isEmpty());
        MethodSearchConfig.storeExactReturnType(numbers, false);
        assertEquals(set("value", "scaled", "parse"), names(finder.findMethods(Child.class, numbers)));
    }

    @Test
    public void methodSearchClimbsSkipsAndExcludesReturnTypes() {
        MethodFinder finder = new MethodFinder();
        MethodSearchConfig deep = methods(Long.class);
        // Unlimited climbing adds Base's baseValue.
        deep.setState(0, 0, true, -1);
        assertEquals(set("value", "scaled", "parse", "baseValue"), names(finder.findMethods(Child.class, deep)));

        MethodSearchConfig skipOne = methods(Long.class);
        MethodSearchConfig.storeMatchIndex(skipOne, 1);
        // Match index 1 returns a different method from index 0.
        assertNotEquals(finder.findMethod(Child.class, methods(Long.class)), finder.findMethod(Child.class, skipOne));

        // No return type is set, so the filtering comes from the other criteria: zero parameters
        // keeps `value` and `raw`, excluding Long drops `value`, and excluding STATIC keeps the
        // result to instance methods.
        MethodSearchConfig noLongs = methods(null);
        MethodSearchConfig.storeParameterCount(noLongs, 0);
        MethodSearchConfig.excludedReturnTypesOf(noLongs).add(Long.class);
        noLongs.setState(0, Modifier.STATIC, false, 0);
        assertEquals(set("raw"), names(finder.findMethods(Child.class, noLongs)));
    }

    @Test
    public void proxyReportsEachCallThenReachesTheTarget() {
        final List<String> calls = new ArrayList<>();
        Greeter target = new Greeter() {
            public String greet(String who) { calls.add("target:" + who); return "hi " + who; }
            public Object find() { return this; }
        };
        // The callback gets the proxy, the method and the raw argument array, and it runs before
        // the target is invoked.
        Greeter proxy = (Greeter) ProxyUtils.newProxy(Greeter.class, target,
                (p, method, args) -> calls.add("callback:" + method.getName() + Arrays.toString(args)));

        assertEquals("hi bob", proxy.greet("bob"));
        assertSame(target, proxy.find());
        // find takes no arguments, so args is null and Arrays.toString gives "null"; the target's
        // find logs nothing.
        assertEquals(Arrays.asList("callback:greet[bob]", "target:bob", "callback:findnull"), calls);

        // A plain java.lang.reflect.Proxy with some other handler; isProxy accepts only proxies
        // made by ProxyUtils and answers false for null.
        Object foreign = Proxy.newProxyInstance(Greeter.class.getClassLoader(), new Class<?>[]{Greeter.class}, (p, m, a) -> null);
        assertTrue(ProxyUtils.isProxy(proxy));
        assertFalse(ProxyUtils.isProxy(target));
        assertFalse(ProxyUtils.isProxy(foreign));
        assertFalse(ProxyUtils.isProxy(null));
    }

    @Test
    public void proxyFailurePaths() {
        final List<String> calls = new ArrayList<>();
        // With no target the callback still runs and the call returns null.
        Greeter noTarget = (Greeter) ProxyUtils.newProxy(Greeter.class, null, (p, m, a) -> calls.add(m.getName()));
        assertNull(noTarget.find());
        assertEquals(Collections.singletonList("find"), calls);

        Greeter failing = (Greeter) ProxyUtils.newProxy(Greeter.class, new Greeter() {
            public String greet(String who) { throw new IllegalStateException(who); }
            public Object find() { return null; }
        }, (p, m, a) -> { });
        // The target's exception reaches the caller with its own type and message, not wrapped in
        // a reflection exception.
        assertEquals("x", assertThrows(IllegalStateException.class, () -> failing.greet("x")).getMessage());

        // a throwing callback is to be reported, but the report's tag is a hidden string: its decode throws
        Greeter target = (Greeter) ProxyUtils.newProxy(Greeter.class, null, (p, m, a) -> { throw new IllegalStateException(); });
        // A throwing callback surfaces as UnsupportedOperationException, not as the callback's
        // IllegalStateException.
        assertThrows(UnsupportedOperationException.class, target::find);
    }

    @Test
    public void argumentsAreReadByIndexAndType() {
        // Index 0 holds a String, 1 an Integer, 2 a list and 3 null; index 4 is past the end.
        List<Object> args = new ArrayList<>(Arrays.asList("s", 3, Arrays.asList(1, 2), null));
        assertEquals(Integer.valueOf(3), AbstractBinding.getArg(args, 1, Integer.class));
        assertNull(AbstractBinding.getArg(args, 3, String.class));
        // getArg casts the value and does not check it, so a wrong type throws and null passes for
        // any type.
        assertThrows(ClassCastException.class, () -> AbstractBinding.getArg(args, 0, Integer.class));
        assertThrows(IndexOutOfBoundsException.class, () -> AbstractBinding.getArg(args, 4, Object.class));

        List<Object> list = AbstractBinding.getListArg(args, 2);
        // getListArg returns a copy: prepending to it leaves the original list at index 2
        // unchanged.
        list.add(0, "head");
        assertEquals(Arrays.asList("head", 1, 2), list);
        assertEquals(Arrays.asList(1, 2), args.get(2));
        // An out-of-range index or a non-list value gives an empty list rather than an error.
        assertTrue(AbstractBinding.getListArg(args, 9).isEmpty());
        assertTrue(AbstractBinding.getListArg(args, 0).isEmpty());

        // hasArg is true only for an in-range, non-null value of the given type, and it never
        // throws past the end.
        assertTrue(AbstractBinding.hasArg(args, 1, Integer.class));
        assertFalse(AbstractBinding.hasArg(args, 1, String.class));
        assertFalse(AbstractBinding.hasArg(args, 3, String.class));
        assertFalse(AbstractBinding.hasArg(args, 4, Object.class));
    }

    @Test
    public void reflectUtilsLookups() throws Exception {
        // Methods are matched by name and by the runtime types of the argument values; this one is
        // static, so it is invoked with a null receiver.
        Method parse = ReflectUtils.getMethod(Child.class, "parse", Collections.singletonList("x"));
        assertEquals(4L, parse.invoke(null, "x"));
        // Passing an instance searches up its hierarchy: boxed 2 matches Child's scaled(int), and
        // an empty list finds Base's baseValue.
        assertEquals("scaled", ReflectUtils.getMethod(new GrandChild(), "scaled", Collections.singletonList(2)).getName());
        assertEquals("baseValue", ReflectUtils.getMethod(new GrandChild(), "baseValue", Collections.emptyList()).getName());
        // A null value or a String given for the int parameter finds no method, and null is
        // returned.
        assertNull(ReflectUtils.getMethod(new Child(), "scaled", Collections.singletonList(null)));
        assertNull(ReflectUtils.getMethod(new Child(), "scaled", Collections.singletonList("2")));

        assertSame(Child.class, ReflectUtils.forName(Child.class.getName(), false));
        // An unknown class name gives null instead of a thrown ClassNotFoundException.
        assertNull(ReflectUtils.forName("no.such.Type", false));

        // `title` is both declared and public, so it sits in both arrays; the size check below
        // proves the merge keeps it once.
        Field[] merged = ReflectUtils.mergeFields(Child.class.getDeclaredFields(), Child.class.getFields());
        assertEquals(set("name", "title", "label", "count", "TAG"), names(Arrays.asList(merged)));
        assertEquals(merged.length, new HashSet<>(Arrays.asList(merged)).size());
        // A null list counts as excluded; a list whose only entry, "java.", does not match Child
        // leaves it included.
        assertTrue(ReflectUtils.isExcluded(Child.class, null));
        assertFalse(ReflectUtils.isExcluded(Child.class, Collections.singletonList("java.")));
    }

    @Test
    public void unknownNamesAreNotHandled() throws Exception {
        List<Object> args = new ArrayList<>();
        // MethodSearchConfig.Builder.handle looped for ever on an unknown name; run it off-thread with a limit
        ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        });
        Future<Object> builder = executor.submit(() -> new MethodSearchConfig.Builder().handle("noSuchName", args, null, null));
        // The five-second bound turns a call that never returns into a TimeoutException that fails
        // the test, instead of a stalled run.
        assertNull(builder.get(5, TimeUnit.SECONDS));
        executor.shutdownNow();
        // For every handle entry point an unknown name gives null rather than an exception.
        assertNull(new FieldSearchConfig.Builder().handle("noSuchName", args, null, null));
        assertNull(new MethodSearchConfig().handle("noSuchName", args, null, null));
        assertNull(new FieldSearchConfig().handle("noSuchName", args, null, null));
    }

    @Test
    public void namedCallsStopAtTheirHiddenNames() throws Exception {
        List<Object> args = new ArrayList<>();
        Field field = Child.class.getDeclaredField("name");
        // getTargetClass case of MethodSearchConfig: StringCipher step is missing
        assertThrows(UnsupportedOperationException.class, () -> new MethodSearchConfig().handle(nameWithHash(1937715060), args, null, null));
        // addFlags case of the builder: "".getBytes("")
        assertThrows(UnsupportedEncodingException.class, () -> new MethodSearchConfig.Builder().handle(nameWithHash(391966482), args, null, null));
        assertThrows(UnsupportedEncodingException.class, () -> new FieldSearchConfig().handle(nameWithHash(206689723), args, null, null));
        assertThrows(UnsupportedEncodingException.class, () -> new FieldSearchConfig.Builder().handle(nameWithHash(-1347544616), args, null, null));
        // BaseTableInvoker's own names: Decryptor step is missing
        assertThrows(UnsupportedOperationException.class, () -> new FieldSearchConfig().handle(nameWithHash(624599687), args, null, null));
        // FieldValueBinding: emptied byte table
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new FieldValueBinding<Object>(field, new Child(), null).handle(nameWithHash(2058833392), args, null, null));
        // Called with no arguments, findTargetClass throws UnsupportedEncodingException.
        assertThrows(UnsupportedEncodingException.class, ReflectionHelper::findTargetClass);
    }

    @Test
    public void bindingValuesAndStringMatching() throws Exception {
        Child child = new Child();
        Field name = Child.class.getDeclaredField("name");
        // Makes the private field readable for the binding's reads.
        name.setAccessible(true);
        FieldValueBinding<Object> named = new FieldValueBinding<>(name, child, null);
        FieldValueBinding<Object> counted = new FieldValueBinding<>(Child.class.getDeclaredField("count"), child, null);
        // Over a list or map, get returns the key given to the constructor ("item", "entry"), not
        // an element of the container.
        FieldValueBinding<Object> inList = new FieldValueBinding<>(Arrays.asList(1), "item", null);
        FieldValueBinding<Object> inMap = new FieldValueBinding<>(new HashMap<>(), "entry", null);
        // The cast selects the Field overload; with no field, get returns null.
        FieldValueBinding<Object> empty = new FieldValueBinding<>((Field) null, "x", null);

        assertEquals("c", named.get());
        // A second read returns the same value.
        assertEquals("c", named.get());
        assertEquals("item", inList.get());
        assertEquals("entry", inMap.get());
        assertNull(empty.get());

        Matcher strings = new StringValueMatcher();
        assertTrue(strings.test(named));
        // The matcher rejects the int field, and also `title`, which is declared CharSequence and
        // has no value set.
        assertFalse(strings.test(counted));
        assertFalse(strings.test(new FieldValueBinding<>(Child.class.getDeclaredField("title"), child, null)));

        List<String> sorted = new ArrayList<>(Arrays.asList("b", null, "a"));
        // Sorting puts null before every string, then the rest in natural order.
        Collections.sort(sorted, new StringComparator());
        assertEquals(Arrays.asList(null, "a", "b"), sorted);
    }
}
