package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** Reads one "key: value" entry of a map literal. */
final class Parser$2 implements Parser.ParserCallback {
    private Parser parser;

    Parser$2(Parser parser) {
        this.parser = parser;
    }

    @Override
    public final Object call(List subTokens) {
        return parser.entry(subTokens);
    }
}
