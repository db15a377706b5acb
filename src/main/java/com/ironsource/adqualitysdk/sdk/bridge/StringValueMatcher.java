/*
 * Matcher that accepts a holder whose current value is a String; a null value fails the instanceof
 * test.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class StringValueMatcher implements Matcher {
    @Override
    public final boolean test(FieldHolder holder) {
        return holder.get() instanceof String;
    }
}
