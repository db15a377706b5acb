/*
 * Generic holder that gathers items into a set alongside a FetchConfig, a FieldLevels tracker, a
 * second set of objects and a running flag. Both sets are HashSets, so an item equal to one
 * already held is not added twice, and getItems and getObjects hand out the live sets, so callers'
 * changes show here.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashSet;
import java.util.Set;

public final class EventCollector<T> {

    private Set<T> items;
    private FetchConfig config;
    private FieldLevels tracker;
    private Set<Object> objects;
    private boolean running;

    public EventCollector(FetchConfig config) {
        this.config = config;
        tracker = new FieldLevels();
        objects = new HashSet<>();
        items = new HashSet<>();
    }

    public final Set<T> getItems() {
        return items;
    }

    public final FetchConfig getConfig() {
        return config;
    }

    public final void addItem(T item) {
        items.add(item);
    }

    /**
     * Only flips running; returning this lets construction and start be chained.
     */
    public final EventCollector start() {
        running = true;
        return this;
    }

    public final FieldLevels getTracker() {
        return tracker;
    }

    public final Set<Object> getObjects() {
        return objects;
    }

    public final boolean isRunning() {
        return running;
    }
}
