/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the common type of the value providers na asks.
 */
package com.ogury.ed.internal;

public abstract class ValueProvider {
    protected final na source;

    protected ValueProvider(na source) {
        this.source = source;
    }

    protected abstract Object compute();
}
