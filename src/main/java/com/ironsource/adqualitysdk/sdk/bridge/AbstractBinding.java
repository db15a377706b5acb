/*
 * Static helpers that script bindings use to pull typed values out of a call's argument list and
 * to look up named config functions in a Scope. getArg and the lookup by name throw, while the
 * has-checks and getListArg fall back to false or an empty list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the script-callable bindings: reads typed call arguments.
 */
public abstract class AbstractBinding {

    /**
     * The argument at index, cast to type. Throws IndexOutOfBoundsException when it is absent and
     * ClassCastException when it has another type; a null argument gives null.
     */
    public static <T> T getArg(List<?> args, int index, Class<T> type) {
        return type.cast(args.get(index));
    }

    /**
     * A mutable copy of the list argument at index; an empty list when it is absent or no list.
     */
    public static List<Object> getListArg(List<?> args, int index) {
        List<Object> list = new ArrayList<>();
        // Bounds and type are checked first, so a null list, a negative index or a non-list value
        // gives the empty list instead of an exception.
        if (args != null && index >= 0 && index < args.size() && args.get(index) instanceof List) {
            list.addAll((List<?>) args.get(index));
        }
        return list;
    }

    /** The scope's config function of that name; throws when there is none. */
    public static Action getAction(Scope scope, String name) {
        Action action = scope.getAction(name);
        if (action == null) {
            throw new IllegalArgumentException(scope.getTag() + ": no function " + name);
        }
        return action;
    }

    /** The config function named by the string argument at index, or null when it is absent. */
    public static Action getAction(Scope scope, List<?> args, int index) {
        // A missing or non-string argument gives null, but a string that names no function still
        // throws through getAction(scope, name).
        return hasArg(args, index, String.class) ? getAction(scope, (String) args.get(index)) : null;
    }

    /**
     * True when the argument at index exists and is a non-null instance of type.
     */
    public static boolean hasArg(List<?> args, int index, Class<?> type) {
        // A null element fails isInstance, so hasArg is false for it even though getArg would
        // return null.
        return args != null && index >= 0 && index < args.size() && type.isInstance(args.get(index));
    }
}
