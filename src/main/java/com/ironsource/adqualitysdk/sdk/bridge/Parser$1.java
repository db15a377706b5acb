package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** Reads one argument of a call as an expression. */
final class Parser$1 implements Parser.ParserCallback {
    private Parser parser;

    Parser$1(Parser parser) {
        this.parser = parser;
    }

    @Override
    public final Object call(List subTokens) {
        return Parser.access$28700(parser, subTokens);
    }
}
