/*
 * Holds a literal value as an expression node: evaluate wraps the stored value in a new Value, and
 * equality and hashing follow the value itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class ValueExpression<T> extends Result {
    private T value;

    public ValueExpression(T value, Token token) {
        super(token);
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class must match, so a subclass instance never equals a base instance with the
        // same value.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ValueExpression valueExpression = (ValueExpression) o;
        T t = this.value;
        // Two null values count as equal, matching hashCode's 0 for null.
        return t != null ? t.equals(valueExpression.value) : valueExpression.value == null;
    }

    @Override
    public int hashCode() {
        T t = this.value;
        return t != null ? t.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A null value prints as "null".
        sb.append(this.value);
        return sb.toString();
    }

    @Override
    public final Value evaluate(CallSession session, Scope frame) {
        return new Value(this.value);
    }
}
