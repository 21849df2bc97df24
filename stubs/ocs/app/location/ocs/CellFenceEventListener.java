/* Stand-in for CellFenceEventListener of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the binder listener of the cell fence events (AIDL style). */
package app.location.ocs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CellFenceEventListener extends IInterface {
    void onCellFenceEvent(String response);

    abstract class Stub extends Binder implements CellFenceEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
