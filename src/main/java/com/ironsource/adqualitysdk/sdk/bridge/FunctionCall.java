/*
 * Evaluates a script function call. Argument expressions are resolved in order, then the name is
 * checked first against one name that writes a log line, then against functions held by the Scope,
 * and otherwise the call goes to the Scope's invoker. equals and hashCode use the name and the
 * argument array element by element, and toString writes the name with its joined arguments.
 * stateSlot and opCounter are static counters shared by all instances and rewritten on most calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents an expression of invoking a function.
 */
public class FunctionCall extends Result  {
    private static int stateSlot = 1;
    /**
     * Mixed into every char that decryptString produces, so changing it changes every decoded
     * string.
     */
    private static long keySeed = 4740289431478848842L;
    private static int opCounter;
    private String name;
    private Result[] args;

    public FunctionCall(String name, List<Result> args, Token token) {
        super(token);
        // Keeps the Encoder.decode result, so getName, equals and hashCode all work on the decoded
        // form.
        this.name = Encoder.decode(name);
        this.args = new Result[args.size()];
        // toArray fills this.args because it already has the list's size, so later changes to the
        // list do not reach this call.
        args.toArray(this.args);
    }

    private static String decryptString(String str, int keyLength) {
        char[] chars = str != null ? str.toCharArray() : null;
        String result;
        synchronized (StringCipher.lock) {
            // transform gives a char array whose first four chars serve as the key for the rest
            // and are dropped from the result.
            char[] cArr = StringCipher.transform(keySeed, chars, keyLength);
            StringCipher.index = 4;
            while (StringCipher.index < cArr.length) {
                StringCipher.temp = StringCipher.index - 4;
                // Each char from index 4 on is XORed with key char index % 4 and with (index - 4)
                // * keySeed cut to 16 bits; for index 6 that means key char 2 and 2 * keySeed.
                cArr[StringCipher.index] = (char) (int) (cArr[StringCipher.index] ^ cArr[StringCipher.index % 4] ^ StringCipher.temp * keySeed);
                StringCipher.index++;
            }
            result = new String(cArr, 4, cArr.length - 4);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int i = stateSlot + 105;
            int i2 = i % 128;
            opCounter = i2;
            boolean same = i % 2 == 0;
            i2 += 25;
            stateSlot = i2 % 128;
            if (i2 % 2 != 0) {
                return same;
            }
            // always throws NullPointerException
            int length = ((Object[]) null).length;
            return same;
        }
        // Needs an exact class match, so a subclass instance with the same name and arguments is
        // not equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FunctionCall functionCall = (FunctionCall) o;
        if (!name.equals(functionCall.name)) {
            return false;
        }
        // Arrays.equals compares the argument expressions pairwise with their equals, so both
        // count and order must match.
        return Arrays.equals(this.args, functionCall.args);
    }

    @Override
    public int hashCode() {
        int i = stateSlot + 69;
        int i1 = i % 128;
        opCounter = i1;
        int nameHash;
        if (this.name == null) {
            nameHash = 0;
        } else {
            i1 += 63;
            stateSlot = i1 % 128;
            nameHash = this.name.hashCode();
            if (i1 % 2 == 0) {
                // always throws NullPointerException
                int length = ((Object[]) null).length;
            }
        }
        // Arrays.hashCode of an empty array is 1, so a name hashing to 2 with no arguments gives 2
        // * 31 + 1 = 63.
        return (nameHash * 31) + Arrays.hashCode(this.args);
    }

    @Override
    public String toString() {
        int i = opCounter + 51;
        stateSlot = i % 128;
        String format = format(this.args);
        if (i % 2 == 0) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return format;
    }

    final String getName() {
        int i = stateSlot + 101;
        opCounter = i % 128;
        if (i % 2 != 0) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return this.name;
    }

    String format(Object[] objArr) {
        String str = this.name;
        String prefix = decryptString("", TextUtils.lastIndexOf("", '0') + 1).intern();
        String concatObjects = concatObjects(objArr);
        String suffix = decryptString("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(prefix);
        stringBuilder.append(concatObjects);
        stringBuilder.append(suffix);
        String stringBuilder2 = stringBuilder.toString();
        int i = stateSlot + 63;
        opCounter = i % 128;
        if (i % 2 == 0) {
            return stringBuilder2;
        }
        // always throws NullPointerException
        ((FunctionCall) null).superHashCode();
        return stringBuilder2;
    }

    @Override
    public Value evaluate(CallSession callSession, Scope scope) {
        int i = opCounter + 25;
        stateSlot = i % 128;
        // Arguments are resolved before the name is looked at, so their side effects happen on
        // every path.
        List<Object> evaluateArgs = evaluateArgs(callSession, scope);
        boolean isSpecialName;
        if (i % 2 == 0) {
            isSpecialName = getName().equals(decryptString("", View.MeasureSpec.makeMeasureSpec(1, 1)).intern());
        } else {
            isSpecialName = getName().equals(decryptString("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
        }
        // The matching call logs the first argument under the decoded prefix plus the scope tag;
        // with no arguments, get(0) throws IndexOutOfBoundsException.
        if (isSpecialName) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(decryptString("", -16777216 - Color.rgb(0, 0, 0)).intern());
            stringBuilder.append(scope.getTag());
            Logger.log(stringBuilder.toString(), new StringBuilder().append(evaluateArgs.get(0)).toString());
            Value value = new Value(null);
            int i1 = stateSlot + 67;
            opCounter = i1 % 128;
            if (i1 % 2 == 0) {
                return value;
            }
            // always throws NullPointerException
            ((FunctionCall) null).superHashCode();
            return value;
        }
        // A function found in the Scope takes precedence, and such a name never reaches the
        // invoker.
        if (scope.getFunctions().findFunction(getName()) != null) {
            // setHidden(false) is applied to the function's result, so callers such as ForLoop,
            // which pass hidden results up, treat it as an ordinary value.
            return scope.getFunctions().findFunction(getName()).execute(callSession, scope, evaluateArgs).setHidden(false);
        }
        JsCallInvoker invoker = scope.getInvoker();
        String functionName = getName();
        scope.getContext();
        // Any other name goes to the Scope's invoker, such as FunctionTable, and its plain Object
        // result is wrapped in a new Value.
        Object call = invoker.invoke(scope, functionName, evaluateArgs, callSession);
        return new Value(call);
    }

    final Result[] getArgs() {
        int i = stateSlot + 115;
        int i1 = i % 128;
        opCounter = i1;
        // Returns the internal array itself, so callers share it and can change it.
        Result[] expressionArr = this.args;
        if (i % 2 != 0) {
            // always throws ArithmeticException
            int quotient = 41 / 0;
        }
        i1 += 35;
        stateSlot = i1 % 128;
        return expressionArr;
    }

    final List<Object> evaluateArgs(CallSession callSession, Scope scope) {
        List<Object> arrayList = new ArrayList<>();
        Result[] expressions = this.args;
        int length = expressions.length;
        int index = 0;
        while (index < length) {
            int i = stateSlot + 31;
            opCounter = i % 128;
            // Each argument's Value is unwrapped with getValue, so the list holds plain objects in
            // argument order.
            arrayList.add(expressions[index].resolve(callSession, scope).getValue());
            if (i % 2 != 0) {
                index += 92;
            } else {
                index++;
            }
        }
        int i = opCounter + 117;
        stateSlot = i % 128;
        if (i % 2 == 0) {
            // always throws NullPointerException
            int length1 = ((Object[]) null).length;
        }
        return arrayList;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
