/*
 * Supplies the array of fields to examine for a given object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

public interface FieldProvider {
    public abstract Field[] getFields(Object obj);
}
