package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Decides whether a FieldHolder passes a test, returning a boolean.
 */
public interface Matcher {
    public abstract boolean test(FieldHolder holder);
}
