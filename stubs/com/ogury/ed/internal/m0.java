/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it pairs the Context with its app-key reader.
 */
package com.ogury.ed.internal;

import android.content.Context;

public final class m0 {
    public final Context a_4;
    public final AppKeyReader b;

    public m0(Context a_4, AppKeyReader b) {
        this.a_4 = a_4;
        this.b = b;
    }
}
