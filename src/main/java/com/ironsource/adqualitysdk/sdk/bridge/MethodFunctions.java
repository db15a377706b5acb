/*
 * Static bindings that find methods through the scope's reflector. Index 0 is either a Class or a
 * target object, and index 1 is a MethodSearchConfig. A Class selects the class-based lookup, and
 * any other value searches that object's methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodFunctions extends AbstractBinding {
    public static Method getMethod(Scope scope, List<Object> list) {
        // The config is read before the type check, so both paths require it at index 1.
        MethodSearchConfig config = getArg(list, 1, MethodSearchConfig.class);
        if (list.get(0) instanceof Class)
            return scope.getReflector().getMethod(getArg(list, 0, Class.class), config);
        return scope.getReflector().getObjectMethod(getArg(list, 0, Object.class), config);
    }

    public static List<Method> getMethods(Scope scope, List<Object> list) {
        MethodSearchConfig config = getArg(list, 1, MethodSearchConfig.class);
        if (list.get(0) instanceof Class)
            return scope.getReflector().getMethods(getArg(list, 0, Class.class), config);
        // This overload takes the target as an Object, so the reflector resolves the methods from
        // the instance.
        return scope.getReflector().getMethods(getArg(list, 0, Object.class), config);
    }

    public static MethodSearchConfig.Builder getMethodCache(Scope scope) {
        return scope.getReflector().createMethodSearchConfigBuilder();
    }
}
