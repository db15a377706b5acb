/*
 * Dispatches a script's named calls by reflection onto the binding objects. invoke walks the
 * bindings and their declared methods, asks fill for an argument array, and calls the first method
 * for which fill succeeds. Exceptions thrown inside that method come out unwrapped through
 * rethrow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * The builtins a script calls by name (Scope.getInvoker()): a public method of one of the binding
 * objects, named as in Java. Its parameters are filled by type from the call: the Scope, the
 * argument List, the CallSession and the Scope's CallContext. The first method of that name, in
 * the order of the bindings, whose parameters are all of these is called.
 */
final class FunctionTable implements JsCallInvoker {
    private Object[] bindings;

    FunctionTable(Object... bindings) {
        this.bindings = bindings;
    }

    @Override
    public final Object invoke(Scope scope, String name, List<Object> args, CallSession runtime) {
        for (Object binding : bindings) {
            // getDeclaredMethods leaves out inherited methods and returns them in no set order, so
            // which of two same-named overloads is tried first is not fixed.
            for (Method method : binding.getClass().getDeclaredMethods()) {
                if (!method.getName().equals(name) || !Modifier.isPublic(method.getModifiers())) {
                    continue;
                }
                Object[] values = fill(method.getParameterTypes(), scope, args, runtime);
                if (values != null) {
                    try {
                        // Static methods get a null receiver, and instance methods run on the
                        // binding that declares them.
                        return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : binding, values);
                    } catch (InvocationTargetException e) {
                        throw FunctionTable.<RuntimeException>rethrow(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Thrown only when no binding has a public method of that name whose parameters can all be
        // filled.
        throw new IllegalArgumentException(scope.getTag() + ": no builtin " + name);
    }

    // The values for the parameter types, or null when a type is none of those a call gives.
    private static Object[] fill(Class<?>[] types, Scope scope, List<Object> args, CallSession runtime) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Types must match exactly, so a parameter typed ArrayList or Object rules the method
            // out, while a method with no parameters always fits.
            if (types[i] == Scope.class) {
                values[i] = scope;
            } else if (types[i] == List.class) {
                values[i] = args;
            } else if (types[i] == CallSession.class) {
                values[i] = runtime;
            } else if (types[i] == CallContext.class) {
                values[i] = scope.getContext();
            } else {
                return null;
            }
        }
        return values;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, leaves unchanged; the return type
     * lets callers write throw so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
