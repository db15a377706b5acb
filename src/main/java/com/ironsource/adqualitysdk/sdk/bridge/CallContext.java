/*
 * A single-method interface, so a lambda can supply the dispatch behavior.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** What a handler called from a script is given to raise a script event with its arguments. */
public interface CallContext {
    void dispatch(String event, List<Object> args);
}
