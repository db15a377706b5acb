/*
 * Shared base of the four ordering nodes the parser builds; matches is final here and returns
 * false for any pair of objects.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An ordering comparison (<, <=, >, >=). Values that are not both numbers have no order, so the
 * comparison is false for them.
 */
public abstract class OrderComparison extends ComparisonOperation {

    public OrderComparison(Result left, Result right, Token operator) {
        super(left, right, operator);
    }

    @Override
    final boolean matches(Object left, Object right) {
        return false;
    }
}
