package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The reflection scripts reach through Scope.getReflector(): methods and fields looked up with
 * the field and method finders and their configs (ClassConfig for methods, MethodConfig for
 * fields), and builders for those configs. WebViewHelper reaches the same reflector for its
 * search of a WebView's fields (getScanner) and the finders (getReflector).
 */
final class ScriptReflector {
    private ReflectionFinders finders = new ReflectionFinders();
    private FieldScanner scanner = new FieldScanner();

    final FieldScanner getScanner() {
        return scanner;
    }

    final ReflectionFinders getReflector() {
        return finders;
    }

    final Method getMethod(Class<?> cls, ClassConfig config) {
        return finders.getMethodFinder().findMethod(cls, config);
    }

    final Method getObjectMethod(Object target, ClassConfig config) {
        return getMethod(target.getClass(), config);
    }

    final List<Method> getMethods(Class<?> cls, ClassConfig config) {
        return finders.getMethodFinder().findMethods(cls, config);
    }

    final List<Method> getMethods(Object target, ClassConfig config) {
        return getMethods(target.getClass(), config);
    }

    final ClassConfig.ClassConfigBuilder createClassConfigBuilder() {
        return new ClassConfig.ClassConfigBuilder();
    }

    final Field getDeclaredField(Class<?> cls, MethodConfig config) {
        return finders.getFieldFinder().findField(cls, config);
    }

    final List<Field> getFields(Class<?> cls, MethodConfig config) {
        return finders.getFieldFinder().findFields(cls, config);
    }

    /** The first field of the class of that type. */
    final Field getField(Class<?> cls, Class<?> type) {
        return finders.getFieldFinder().findFieldByType(cls, type, false, 0, 0);
    }

    final Field getField(Object target, Class<?> type) {
        return getField(target.getClass(), type);
    }

    /** The field of that name, declared by the class or one above it, made accessible; or null. */
    final Field getFieldByName(Class<?> cls, String name) {
        for (Class<?> type = cls; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        return null;
    }

    /** The fields of the target's class, and of every class above it when climb is set. */
    final Field[] getFields(Object target, boolean climb) {
        return FieldFinder.getFieldsUpTo(target.getClass(), climb, -1, null);
    }

    final MethodConfig.Builder createMethodConfigBuilder() {
        return new MethodConfig.Builder();
    }
}
