package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Accepts only holders whose value is a String; a null value fails instanceof.
 */
final class StringValueMatcher implements ClassFilter {
    @Override
    public final boolean test(WrapperHolder holder) {
        return holder.get() instanceof String;
    }
}
