/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it answers a value per index: the first provider asked for an index computes it, later calls get the kept value (null included).
 */
package com.ogury.ed.internal;

import android.content.Context;

public final class na {
    final Context context;
    private final n8 store;

    public na(Context context, n8 store) {
        this.context = context;
        this.store = store;
    }

    public Object a(int index, ValueProvider provider) {
        synchronized (store) {
            if (!store.values.containsKey(index)) {
                store.values.put(index, provider.compute());
            }
            return store.values.get(index);
        }
    }
}
