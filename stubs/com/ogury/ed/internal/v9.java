/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it gives the current locale as a language tag.
 */
package com.ogury.ed.internal;

public final class v9 extends ValueProvider {
    public v9(na source) {
        super(source);
    }

    @Override
    protected Object compute() {
        return source.context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }
}
