package com.ironsource.adqualitysdk.sdk.bridge;

final class Strings {
    private Strings() {
    }

    /** Lexicographic order, with null before any string. */
    static int compare(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return first.compareTo(second);
    }
}
