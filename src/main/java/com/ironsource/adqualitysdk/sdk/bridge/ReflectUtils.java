/*
 * Finds and invokes members by reflection when only names and runtime argument values are known.
 * getMethod and newInstance(Class, List) match arguments through accepts, which compares counts
 * and boxes primitive parameter types before instanceof checks. The typed variants match parameter
 * types exactly instead. Every member found is made accessible before it is used or returned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Where FieldFinder.getFieldsUpTo stops climbing: true when no names are given, or when the
     * class name starts with one of them.
     */
    public static boolean isExcluded(Class<?> cls, List<String> names) {
        if (names == null || names.isEmpty()) {
            return true;
        }
        String className = cls.getName();
        for (String name : names) {
            if (name != null && className.startsWith(name)) {
                return true;
            }
        }
        return false;
    }

    /** The union of both arrays, in order, without repeats. */
    public static Field[] mergeFields(Field[] first, Field[] second) {
        // LinkedHashSet keeps first-seen order and drops repeats by Field.equals, which compares
        // declaring class, name and type; merging [a, b] with [b, c] gives [a, b, c].
        Set<Field> all = new LinkedHashSet<>(Arrays.asList(first));
        all.addAll(Arrays.asList(second));
        return all.toArray(new Field[0]);
    }

    /** The union of both arrays, in order, without repeats. */
    public static Method[] mergeMethods(Method[] first, Method[] second) {
        // Method.equals compares declaring class, name, parameter types and return type, so an
        // override in a subclass stays apart from the method it overrides.
        Set<Method> all = new LinkedHashSet<>(Arrays.asList(first));
        all.addAll(Arrays.asList(second));
        return all.toArray(new Method[0]);
    }

    /** The named class, initialized or not; null when it cannot be loaded. */
    public static Class<?> forName(String name, boolean initialize) {
        try {
            // Uses the loader that loaded ReflectUtils. LinkageError covers failed static
            // initialization when initialize is true, and classes that are found but cannot be
            // linked.
            return Class.forName(name, initialize, ReflectUtils.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /**
     * A method named name that takes args, looked up on target itself when it is a Class (static
     * use) or else on its class, then up the superclasses; made accessible. Null when none fits.
     */
    public static Method getMethod(Object target, String name, List<?> args) {
        // A Class target means the caller wants that class's own static methods; any other object
        // is searched by its runtime class.
        Class<?> start = target instanceof Class ? (Class<?>) target : target.getClass();
        List<Method> candidates = new ArrayList<>();
        // Declared methods of every class up the chain come first, so a subclass's own method wins
        // over an inherited one. getMethods then adds public methods, including interface methods
        // that the superclass chain does not reach.
        for (Class<?> cls = start; cls != null; cls = cls.getSuperclass()) {
            candidates.addAll(Arrays.asList(cls.getDeclaredMethods()));
        }
        candidates.addAll(Arrays.asList(start.getMethods()));
        // The first match wins, not the most specific: with args [5], both foo(int) and
        // foo(Object) accept, and the order that getDeclaredMethods returns decides, which Java
        // leaves unspecified.
        for (Method method : candidates) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

    /**
     * A method named name with exactly the given parameter types, looked up like getMethod; made
     * accessible. Null when none has them.
     */
    public static Method findTypedMethod(Object target, String name, List<Class> types) {
        Class<?> start = target instanceof Class ? (Class<?>) target : target.getClass();
        Class<?>[] wanted = types.toArray(new Class<?>[0]);
        // Only declared methods up the superclass chain are searched here, so a method known only
        // through an interface is not found.
        for (Class<?> cls = start; cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(name) && Arrays.equals(method.getParameterTypes(), wanted)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    /** A new instance through the first constructor of cls that takes args; made accessible. */
    public static Object newInstance(Class<?> cls, List<?> args) throws ReflectiveOperationException {
        for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), args)) {
                constructor.setAccessible(true);
                // A null args list means a no-argument call, and accepts has already checked that
                // the counts match.
                return constructor.newInstance(args == null ? new Object[0] : args.toArray());
            }
        }
        throw new NoSuchMethodException(cls.getName() + ".<init>" + args);
    }

    /** A new instance through the constructor of cls with exactly these parameter types. */
    public static Object newInstance(Class<?> cls, List<?> args, Class<?>[] types) throws ReflectiveOperationException {
        // getDeclaredConstructor throws NoSuchMethodException when no constructor has these types,
        // and args must fit them in count and kind or newInstance throws IllegalArgumentException.
        Constructor<?> constructor = cls.getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor.newInstance(args == null ? new Object[0] : args.toArray());
    }

    private static boolean accepts(Class<?>[] types, List<?> args) {
        // A null list is treated like an empty one, so only no-argument members accept it.
        int size = args == null ? 0 : args.size();
        if (types.length != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Object arg = args.get(i);
            // A null argument fits only reference types, while a non-null one must be an instance
            // of the boxed parameter type. There is no widening: an Integer fits int and Integer
            // but not long, so bar(long) rejects args [5].
            if (arg == null ? types[i].isPrimitive() : !box(types[i]).isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps each primitive to its wrapper so isInstance can test boxed arguments; only void is left
     * over, and it maps to Void.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == char.class) return Character.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        return Void.class;
    }
}
