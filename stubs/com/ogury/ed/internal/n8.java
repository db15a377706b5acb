/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it is the process-wide store of the values na has computed, one per index.
 */
package com.ogury.ed.internal;

import java.util.HashMap;
import java.util.Map;

public final class n8 {
    public static final n8 b = new n8();

    final Map<Integer, Object> values = new HashMap<>();
}
