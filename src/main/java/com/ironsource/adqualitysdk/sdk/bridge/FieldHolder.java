/*
 * Pairs a reflected Field with a value of type T returned by get.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

public interface FieldHolder<T> {
    public abstract Field getField();

    public abstract T get();
}
