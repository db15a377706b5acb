/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it hands out the core token: a stable id derived from the package name and the given key,
 * kept for the life of the process.
 */
package com.ogury.core.internal;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class InternalCore {
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private InternalCore() {
    }

    public static String getToken(Context context, String key) {
        String seed = context.getPackageName() + ":" + key;
        return TOKENS.computeIfAbsent(seed,
                s -> UUID.nameUUIDFromBytes(s.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
