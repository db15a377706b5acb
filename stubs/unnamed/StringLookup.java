/*
 * Stand-in for the code's hidden string table. The table itself is not in the tree and is not
 * rebuilt here: every lookup answers null, so no hidden text is returned.
 */
package unnamed;

public final class StringLookup {
    private StringLookup() {
    }

    public static String lookup(int index) {
        return null;
    }

    public static String get(int index) {
        return null;
    }
}
