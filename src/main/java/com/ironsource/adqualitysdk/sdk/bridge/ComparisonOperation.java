/*
 * Base for binary comparisons: evaluate resolves both operands to raw values, and subclasses
 * decide the outcome through test for numeric results or through matches otherwise.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.math.BigDecimal;

public abstract class ComparisonOperation extends BinaryExpression {

    public ComparisonOperation(Result left, Result right, Token operator) {
        super(left, right, operator);
    }

    abstract boolean matches(Object left, Object right);

    // Compares numerically when both values parse as decimals, otherwise falls back to matches()
    @Override
    public final Value evaluate(CallSession context, Scope scope) {
        Object leftValue = getLeft().resolve(context, scope).getValue();
        Object rightValue = getRight().resolve(context, scope).getValue();
        try {
            // BigDecimal compareTo ignores scale, so "1.0" and "1" compare as 0. A null operand or
            // non-numeric text throws here and lands in the catch, and so does any exception
            // thrown by test.
            return new Value(test(new BigDecimal(leftValue.toString()).compareTo(new BigDecimal(rightValue.toString()))));
        } catch (Exception e) {
            return new Value(matches(leftValue, rightValue));
        }
    }

    abstract boolean test(int comparison);
}
