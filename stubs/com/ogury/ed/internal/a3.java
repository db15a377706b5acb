/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it keeps per-process values by key; the session id, a random UUID made on first use, is one of them.
 */
package com.ogury.ed.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class a3 {
    private static final String SESSION_ID = "session_id";
    private static final Map<String, String> VALUES = new HashMap<>();

    private a3() {
    }

    public static synchronized String a() {
        return VALUES.computeIfAbsent(SESSION_ID, k -> UUID.randomUUID().toString());
    }

    public static synchronized String a(String key) {
        return VALUES.get(key);
    }
}
