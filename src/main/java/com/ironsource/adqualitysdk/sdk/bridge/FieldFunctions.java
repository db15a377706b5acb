/*
 * Static bindings that unpack positional arguments from a list and ask the scope's reflector for
 * fields. Index 0 is a Class or a target object, and index 1 is a name, field type, search config
 * or flag. The runtime type of each argument decides which reflector lookup runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldFunctions extends AbstractBinding {
    public static Field getFieldByName(Scope scope, List<Object> list) {
        // Index 0 is the owning class and index 1 is the field name.
        Class cls = getArg(list, 0, Class.class);
        return scope.getReflector().getFieldByName(cls, getArg(list, 1, String.class));
    }

    public static Field getDeclaredField(Scope scope, List<Object> list) {
        Class cls = getArg(list, 0, Class.class);
        return scope.getReflector().findField(cls, getArg(list, 1, FieldSearchConfig.class));
    }

    public static Field getField(Scope scope, List<Object> list) {
        // Calling list.get(0) on an empty list throws before any lookup. A Class at index 0 means
        // a static-style lookup, and any other value means the field is searched on that object.
        if (list.get(0) instanceof Class) {
            Class cls = getArg(list, 0, Class.class);
            // A Class at index 1 is taken as the field type. Anything else must be a
            // FieldSearchConfig.
            if (list.get(1) instanceof Class) {
                Class fieldType = getArg(list, 1, Class.class);
                return scope.getReflector().getField(cls, fieldType);
            }
            FieldSearchConfig config = getArg(list, 1, FieldSearchConfig.class);
            return scope.getReflector().findField(cls, config);
        }
        // The object path always reads index 1 as a Class, so a search config here is not
        // accepted.
        Object target = getArg(list, 0, Object.class);
        Class fieldType = getArg(list, 1, Class.class);
        return scope.getReflector().getField(target, fieldType);
    }

    public static FieldSearchConfig.Builder getFieldCache(Scope scope) {
        return scope.getReflector().createFieldSearchConfigBuilder();
    }

    public static List<Field> getFields(Scope scope, List<Object> list) {
        boolean defaultFlag = false;
        // A Class at index 0 with no config at index 1 falls through to the empty list.
        if (list.get(0) instanceof Class) {
            if (list.size() > 1) {
                Class cls = getArg(list, 0, Class.class);
                FieldSearchConfig config = getArg(list, 1, FieldSearchConfig.class);
                return scope.getReflector().getFields(cls, config);
            }
        } else {
            Object target = getArg(list, 0, Object.class);
            // The flag defaults to false when only the target is given.
            boolean flag = list.size() > 1 ? getArg(list, 1, Boolean.class).booleanValue() : defaultFlag;
            Field[] fields = scope.getReflector().getFields(target, flag);
            // A null array from the reflector becomes an empty list, so callers never receive
            // null.
            if (fields != null) {
                return Arrays.asList(fields);
            }
        }
        return new ArrayList<>();
    }
}
