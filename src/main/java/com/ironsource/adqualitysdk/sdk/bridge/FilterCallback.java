/*
 * Adapts a request config's options into a Matcher. Each test call asks those options to match the
 * field holder against the captured session, scope and argument list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class FilterCallback implements Matcher {
    private List args;
    private CallSession session;
    private RequestConfig requestConfig;
    private Scope scope;

    FilterCallback(RequestConfig requestConfig, CallSession session, Scope scope, List list) {
        this.requestConfig = requestConfig;
        this.session = session;
        this.scope = scope;
        this.args = list;
    }

    @Override
    public final boolean test(FieldHolder fieldHolder) {
        // The options are read from the request config on every call, not when the callback is
        // built.
        return this.requestConfig.getOptions().matches(fieldHolder, this.session, this.scope, this.args);
    }
}
