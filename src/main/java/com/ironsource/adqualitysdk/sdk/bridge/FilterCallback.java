package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class FilterCallback implements Matcher {
    private List args;
    private CallSession callContext2;
    private RequestConfig requestConfig;
    private Scope scope;

    FilterCallback(RequestConfig requestConfig, CallSession callContext2, Scope scope, List list) {
        this.requestConfig = requestConfig;
        this.callContext2 = callContext2;
        this.scope = scope;
        this.args = list;
    }

    @Override
    public final boolean test(FieldHolder fieldHolder) {
        return this.requestConfig.getOptions().matches(fieldHolder, this.callContext2, this.scope, this.args);
    }
}
