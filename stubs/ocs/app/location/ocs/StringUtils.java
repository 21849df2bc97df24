/* Stand-in for StringUtils of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): text helpers. */
package app.location.ocs;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
