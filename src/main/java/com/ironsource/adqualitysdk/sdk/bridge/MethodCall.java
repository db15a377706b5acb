/*
 * A script expression node that calls a named method on a target expression. evaluate first
 * evaluates the arguments, then takes one of four routes: a root-scope function when the target is
 * one specific literal value, a JsCallHandler or JsCallInvoker receiver, or a Java method found by
 * reflection and invoked on the receiver. The reflective lookup uses the argument values, or
 * explicit type arguments resolved to Class objects. format renders the target, name, type
 * arguments and arguments between separator strings produced by decryptString. equals and hashCode
 * extend the superclass identity with the target and the type arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents an expression of invoking a method of some object.
 */
public final class MethodCall extends FunctionCall {
    /**
     * Static counters shared by every instance; each update takes a value modulo 128, which leaves
     * it in 0..127.
     */
    private static int stateSlot = 1;
    private static int opCounter = 0;
    /**
     * Source characters that decryptString slices by start offset and count.
     */
    private static char[] cipherChars = {};
    /**
     * Expression whose resolved value becomes the receiver; equals and hashCode accept it being
     * null.
     */
    private Result target;
    /**
     * Stays null when the constructor gets no list; null means overloads are chosen from argument
     * values, otherwise each element must resolve to a Class.
     */
    private Result[] typeArgs;

    public MethodCall(Result target, String name, List<Result> typeArgs, List<Result> args, Token token) {
        super(name, args, token);
        this.target = target;
        // The array is filled once here, so later edits to the caller's list are not seen by this
        // node.
        if (typeArgs != null) {
            this.typeArgs = new Result[typeArgs.size()];
            typeArgs.toArray(this.typeArgs);
        }
    }

    /**
     * Resolves each expression in order and casts its value to Class, so a non-Class value fails
     * with ClassCastException; an empty array yields an empty list.
     */
    private static List<Class> resolveArgTypes(Result[] expressions, CallSession callSession, Scope scope) {
        List<Class> arrayList = new ArrayList<>();
        int length = expressions.length;
        int index = 0;
        int i = stateSlot + 61;
        opCounter = i % 128;
        while (index < length) {
            int i2 = stateSlot + 61;
            opCounter = i2 % 128;
            arrayList.add((Class) expressions[index].resolve(callSession, scope).getValue());
            index++;
            i = opCounter + 3;
            stateSlot = i % 128;
        }
        return arrayList;
    }

    /**
     * Copies the slice of cipherChars given by iArr (start, count, shift, rotation) and transforms
     * it in stages. When str is non-null, its bytes act as per-character flags. The slice is then
     * rotated left, reversed when z is true, and shifted down by the shift value. Any failure is
     * rethrown unchecked.
     */
    private static String decryptString(int[] iArr, String str, boolean z) {
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            String str2;
            // The loop index lives in the shared DecodeState, so the lock keeps concurrent calls
            // from overwriting each other's position.
            synchronized (DecodeState.lock) {
                int start = iArr[0];
                int count = iArr[1];
                int shift = iArr[2];
                int rotation = iArr[3];
                char[] chars = new char[count];
                System.arraycopy(cipherChars, start, chars, 0, count);
                if (bytes != null) {
                    char[] decoded = new char[count];
                    DecodeState.index = 0;
                    char previous = '\0';
                    while (DecodeState.index < count) {
                        if (bytes[DecodeState.index] == 1) {
                            // Each output char depends on the one decoded before it. For example,
                            // a source char of 3 with flag 1 and a previous value of 5 gives
                            // (3<<1)+1-5 = 2.
                            decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = decoded[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(chars, 0, copy, 0, count);
                    // Left rotation: with count 5 and rotation 2, "abcde" becomes "cdeab" because
                    // the first two chars move to the tail.
                    int tail = count - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                if (z) {
                    char[] reversed = new char[count];
                    DecodeState.index = 0;
                    while (DecodeState.index < count) {
                        reversed[DecodeState.index] = chars[count - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < count) {
                        // iArr[2] is the same value as shift, so every char is lowered by shift.
                        chars[DecodeState.index] = (char) (chars[DecodeState.index] - iArr[2]);
                        DecodeState.index++;
                    }
                }
                str2 = new String(chars);
            }
            return str2;
        } catch (Throwable e) {
            // Lets checked exceptions, such as an unsupported charset from getBytes, escape
            // without a throws clause.
            throw rethrow(e);
        }
    }

    /**
     * Returns an empty string when there are no type arguments; otherwise the joined type
     * arguments sit between two decoded delimiters.
     */
    private String formatTypeArgs() {
        int i = opCounter;
        int i1 = i + 27;
        stateSlot = i1 % 128;
        if (this.typeArgs != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(decryptString(new int[]{}, "", true).intern());
            stringBuilder.append(concatObjects(this.typeArgs));
            stringBuilder.append(decryptString(new int[]{}, "", true).intern());
            return stringBuilder.toString();
        }
        i += 99;
        stateSlot = i % 128;
        if (i % 2 == 0) {
            // always throws NullPointerException
            ((MethodCall) null).superHashCode();
            return "";
        }
        return "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = stateSlot + 67;
            int i1 = opCounter = i % 128;
            int i2 = i1 + 123;
            stateSlot = i2 % 128;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            if (!super.equals(obj)) {
                int i = opCounter;
                int i1 = i + 41;
                stateSlot = i1 % 128;
                int i2 = i + 51;
                stateSlot = i2 % 128;
                return false;
            }
            MethodCall methodCall = (MethodCall) obj;
            if (this.target != null ? !this.target.equals(methodCall.target) : methodCall.target != null) {
                return false;
            }
            if (this.typeArgs != null) {
                int i = stateSlot + 71;
                opCounter = i % 128;
                // Arrays.equals returns false if the other array is null, so a typed call never
                // equals an untyped one.
                return Arrays.equals(this.typeArgs, methodCall.typeArgs);
            }
            if (methodCall.typeArgs == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = opCounter + 7;
        stateSlot = i % 128;
        int i2 = super.hashCode() * 31;
        int i3 = 0;
        int i4 = (i2 + (this.target == null ? 0 : this.target.hashCode())) * 31;
        if (this.typeArgs != null) {
            int i5 = opCounter + 109;
            stateSlot = i5 % 128;
            i3 = Arrays.hashCode(this.typeArgs);
            if (i5 % 2 == 0) {
                // always throws NullPointerException
                ((MethodCall) null).superHashCode();
            }
        }
        return i4 + i3;
    }

    @Override
    public final String toString() {
        int i = opCounter + 111;
        stateSlot = i % 128;
        // Prints the node's unevaluated argument expressions.
        String format = format(getArgs());
        if (i % 2 == 0) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return format;
    }

    @Override
    final String format(Object[] objArr) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.target);
        stringBuilder.append(decryptString(new int[]{}, "", true).intern());
        stringBuilder.append(getName());
        stringBuilder.append(formatTypeArgs());
        stringBuilder.append(decryptString(new int[]{}, null, true).intern());
        stringBuilder.append(concatObjects(objArr));
        stringBuilder.append(decryptString(new int[]{}, "", true).intern());
        String result = stringBuilder.toString();
        int i = stateSlot + 101;
        opCounter = i % 128;
        if (i % 2 != 0) {
            // always throws NullPointerException
            ((MethodCall) null).superHashCode();
            return result;
        }
        return result;
    }

    @Override
    public final Value evaluate(CallSession callSession, Scope scope) {
        // Arguments are evaluated before the target is resolved, so their side effects happen
        // first on every route.
        List<Object> evaluateArgs = evaluateArgs(callSession, scope);
        Result targetExpression = this.target;
        // Only a ValueResult target equal to the decoded name skips receiver resolution and falls
        // through to the root function lookup below.
        if (!(targetExpression instanceof ValueResult)
                || !((ValueResult) targetExpression).getValue().equals(decryptString(new int[]{}, "", false).intern())) {
            Object receiver = this.target.resolve(callSession, scope).getValue();
            // A handler gets the name, the evaluated arguments, the scope context and the session,
            // and its raw result is wrapped in a Value.
            if (receiver instanceof JsCallHandler) {
                Object result = ((JsCallHandler) receiver).handle(getName(), evaluateArgs, scope.getContext(), callSession);
                Value value = new Value(result);
                int i = opCounter + 1;
                stateSlot = i % 128;
                if (i % 2 != 0) {
                    return value;
                }
                // always throws NullPointerException
                ((MethodCall) null).superHashCode();
                return value;
            }
            if (receiver instanceof JsCallInvoker) {
                JsCallInvoker invoker = (JsCallInvoker) receiver;
                String name = getName();
                Object result = invoker.invoke(scope, name, evaluateArgs, callSession);
                return new Value(result);
            }
            try {
                Method method;
                // Without type arguments the overload is matched from the runtime argument values;
                // with them, from the resolved Class list.
                if (this.typeArgs == null) {
                    method = ReflectUtils.getMethod(receiver, getName(), evaluateArgs);
                    int i = opCounter + 123;
                    stateSlot = i % 128;
                } else {
                    int i = opCounter + 5;
                    stateSlot = i % 128;
                    List<Class> argTypes = resolveArgTypes(this.typeArgs, callSession, scope);
                    method = ReflectUtils.findTypedMethod(receiver, getName(), argTypes);
                }
                // A missing method is logged and then thrown as NoSuchMethodException, which the
                // generic catch below wraps in RuntimeException.
                if (method == null) {
                    Logger.log(scope.getTag(),
                            new StringBuilder()
                                    .append(decryptString(new int[]{}, "", false).intern())
                                    .append(getName()).append(formatTypeArgs())
                                    .append(decryptString(new int[]{}, "", false).intern())
                                    .append(evaluateArgs).toString(), null);
                    String message = new StringBuilder()
                            .append(decryptString(new int[]{}, "", false).intern())
                            .append(getName()).append(formatTypeArgs())
                            .append(decryptString(new int[]{}, "", false).intern())
                            .append(evaluateArgs).toString();
                    throw new NoSuchMethodException(message);
                }
                Object result = method.invoke(receiver, evaluateArgs.toArray());
                return new Value(result);
            } catch (IllegalAccessException e) {
                Logger.log(scope.getTag(),
                        new StringBuilder().append(decryptString(new int[]{}, "", true).intern()).append(this).toString(), e);
                return null;
            } catch (IllegalArgumentException e) {
                Logger.log(scope.getTag(),
                        new StringBuilder().append(decryptString(new int[]{}, "", true).intern()).append(this).toString(), e);
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        int i = stateSlot + 41;
        opCounter = i % 128;
        // Looks the name up in the root function table, runs it with the evaluated arguments and
        // marks the resulting Value as not hidden.
        return scope.getFunctions().getRoot().findFunction(getName()).execute(callSession, scope, evaluateArgs).setHidden(false);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is rethrown unchanged; the declared
        // return type lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }

    private int superHashCode() {
        // Exposes the inherited hash code, skipping this class's override.
        return super.hashCode();
    }
}
