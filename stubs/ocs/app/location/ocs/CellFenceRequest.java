/* Stand-in for CellFenceRequest of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): a cell fence request. */
package app.location.ocs;

public class CellFenceRequest {
}
