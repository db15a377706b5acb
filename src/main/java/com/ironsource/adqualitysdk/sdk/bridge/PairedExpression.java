/*
 * Base for two-operand nodes that keep a target and a key; both are set once by the constructor
 * and read through final getters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An expression over a target and a key, such as an index into a map or list.
 */
public abstract class PairedExpression extends Result {
    private Result target;
    private Result key;

    public PairedExpression(Result target, Result key, Token token) {
        super(token);
        this.target = target;
        this.key = key;
    }

    public final Result getTarget() {
        return target;
    }

    public final Result getKey() {
        return key;
    }
}
