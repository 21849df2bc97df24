/* Stand-in for WifiFenceResult of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): a wifi fence result. */
package app.location.ocs;

public class WifiFenceResult {
}
