/*
 * Pairs a fetch configuration with a test for the values it finds. CommandDispatcher serves as
 * both halves: build hands its names and depth, with the caller's matcher, to
 * FetchConfig.Builder.buildWithoutExtractor, and getOptions returns the dispatcher itself, so
 * matches runs the script's command on each value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * What a script looks for in an object (ViewFunctions.observeValue): the search config the
 * reflector walks the object with, and the options that decide, for each value found, whether it
 * is the one sought.
 */
public abstract class RequestConfig {

    /** The search config, with the matcher that tests each value found. */
    abstract FetchConfig build(Matcher matcher);

    abstract Options getOptions();

    interface Options {
        /** Whether the value found is the one sought; the args are those of the script's call. */
        boolean matches(FieldHolder holder, CallSession callSession, Scope scope, List args);
    }

    /**
     * A search over the fields of the classes named (each a class-name prefix, as
     * FieldFinder.getFieldsUpTo takes them; none: every class) down to depth levels of fields. The
     * first argument of the call names the config function (the command) that tests each value
     * found: it is run with the value's holder and the other arguments, and a true result picks
     * the value. With no command named, every value matches.
     */
    static final class CommandDispatcher extends RequestConfig implements Options {
        /**
         * Set only by the constructor and passed unchanged to the builder on every build call.
         */
        private List<String> names;
        private int depth;

        CommandDispatcher(List names, int depth) {
            this.names = names;
            this.depth = depth;
        }

        @Override
        final FetchConfig build(Matcher matcher) {
            return new FetchConfig.Builder().buildWithoutExtractor(matcher, names, depth);
        }

        @Override
        final Options getOptions() {
            return this;
        }

        @Override
        public final boolean matches(FieldHolder holder, CallSession callSession, Scope scope, List args) {
            Action command = AbstractBinding.getAction(scope, args, 0);
            if (command == null) {
                return true;
            }
            List<Object> values = new ArrayList<>();
            values.add(holder);
            // The holder takes the command's place in the argument list: with args [cmd, 3, "x"],
            // the command runs with [holder, 3, "x"].
            values.addAll(args.subList(1, args.size()));
            return command.execute(callSession, scope, values).asBoolean();
        }
    }
}
