/* Stand-in for ReportParams of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): a wifi fence request. */
package app.location.ocs;

public class ReportParams {
}
