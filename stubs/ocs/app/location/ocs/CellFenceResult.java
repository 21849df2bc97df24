/* Stand-in for CellFenceResult of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): a cell fence result. */
package app.location.ocs;

public class CellFenceResult {
}
