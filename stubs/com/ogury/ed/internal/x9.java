/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it gives an install id: a random UUID made once and kept in the app's preferences.
 */
package com.ogury.ed.internal;

import android.content.SharedPreferences;
import java.util.UUID;

public final class x9 extends ValueProvider {
    public x9(na source) {
        super(source);
    }

    @Override
    protected Object compute() {
        SharedPreferences prefs = source.context.getSharedPreferences("token_ids", 0);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
