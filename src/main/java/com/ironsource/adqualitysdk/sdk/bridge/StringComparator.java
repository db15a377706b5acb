/*
 * Orders two Strings by Strings.compare; non-String arguments fail with ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Comparator;

final class StringComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return Strings.compare((String) o1, (String) o2);
    }
}
