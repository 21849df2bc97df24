/* Stand-in for CellFenceCallback of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): hears the cell fence events. */
package app.location.ocs;

public interface CellFenceCallback {
    void onCellFenceEvent(String response);
}
