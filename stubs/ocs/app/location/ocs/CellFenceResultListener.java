/* Stand-in for CellFenceResultListener of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the binder listener of the cell fence results (AIDL style). */
package app.location.ocs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public interface CellFenceResultListener extends IInterface {
    void onCellFencingResult(List<CellFenceResult> changes, int errcode, String extInfo);

    abstract class Stub extends Binder implements CellFenceResultListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
