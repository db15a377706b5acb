/*
 * Stand-in for an internal class of the outside ad SDK, which no package registry serves.
 * Here it tells whether the device uses the 24-hour clock.
 */
package com.ogury.ed.internal;

import android.text.format.DateFormat;

public final class ba extends ValueProvider {
    public ba(na source) {
        super(source);
    }

    @Override
    protected Object compute() {
        return DateFormat.is24HourFormat(source.context);
    }
}
