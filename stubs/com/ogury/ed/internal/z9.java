/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it gives the screen density in dpi, as text.
 */
package com.ogury.ed.internal;

public final class z9 extends ValueProvider {
    public z9(na source) {
        super(source);
    }

    @Override
    protected Object compute() {
        return String.valueOf(source.context.getResources().getDisplayMetrics().densityDpi);
    }
}
