/* Stand-in for BlockRequest of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): a query of the offline cell store. */
package app.location.ocs;

public class BlockRequest {
}
