/* Stand-in for BlockResult of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): an answer of the offline cell store. */
package app.location.ocs;

public class BlockResult {
}
