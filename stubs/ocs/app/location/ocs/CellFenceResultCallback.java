/* Stand-in for CellFenceResultCallback of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): hears the results of the cell fence requests. */
package app.location.ocs;

import java.util.List;

public interface CellFenceResultCallback {
    void onCellFencingResult(List<CellFenceResult> changes, int errcode, String extInfo);
}
