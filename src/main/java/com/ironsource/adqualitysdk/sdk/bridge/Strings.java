/*
 * Static string helpers used by the host: a null-tolerant comparison, concatenation that skips
 * nulls, and formatting in the US locale.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Strings {
    private Strings() {
    }

    /** Lexicographic order, with null before any string. */
    static int compare(String first, String second) {
        if (first == null || second == null) {
            // Example: compare(null, "a") is -1, compare("a", null) is 1, and compare(null, null)
            // is 0.
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return first.compareTo(second);
    }

    /** The parts one after the other; a null part is left out. */
    static String combine(String first, String second, String third, String fourth) {
        StringBuilder combined = new StringBuilder();
        for (String part : new String[]{first, second, third, fourth}) {
            if (part != null) {
                combined.append(part);
            }
        }
        return combined.toString();
    }

    /** The first string used as a format for the second (a string with no format marks is kept). */
    static String format(String format, String argument) {
        // Locale.US keeps digits and separators fixed whatever the device locale. A malformed
        // format throws an IllegalFormatException.
        return String.format(java.util.Locale.US, format, argument);
    }
}
