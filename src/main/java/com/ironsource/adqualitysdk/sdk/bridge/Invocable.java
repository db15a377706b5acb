/*
 * Callback into a script function: arguments in, one result out.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** A script function handed to Java code, called with its arguments. */
public interface Invocable {
    Object call(List<Object> args);
}
