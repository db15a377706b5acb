/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it only takes its arguments; the token code never reads it.
 */
package com.ogury.ed.internal;

import android.content.Context;

public final class k0 {
    public k0(Context context, pb part) {
    }
}
