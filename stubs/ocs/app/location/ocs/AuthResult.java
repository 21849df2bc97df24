/* Stand-in for AuthResult of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the outcome of the location service's caller check (1001: passed). */
package app.location.ocs;

public class AuthResult {
    private final int code;

    public AuthResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
