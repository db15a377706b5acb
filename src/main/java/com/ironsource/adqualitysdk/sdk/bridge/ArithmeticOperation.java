/*
 * Base for binary numeric operators: evaluate resolves both operands, converts each with asNumber,
 * and hands them to the subclass's apply, wrapping the returned Number in a Value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class ArithmeticOperation extends BinaryExpression {

    public ArithmeticOperation(Result expr1, Result expr2, Token token) {
        super(expr1, expr2, token);
    }

    public abstract Number apply(Number left, Number right);

    @Override
    public final Value evaluate(CallSession context, Scope scope) {
        return new Value(apply(getLeft().resolve(context, scope).asNumber(), getRight().resolve(context, scope).asNumber()));
    }
}
