/*
 * A generic callback that produces a value of type T on demand.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface Supplier<T> {
    T getValue();
}
