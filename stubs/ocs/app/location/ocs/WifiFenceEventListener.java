/* Stand-in for WifiFenceEventListener of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the binder listener of the wifi fence events (AIDL style). */
package app.location.ocs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface WifiFenceEventListener extends IInterface {
    void onWifiFenceEvent(String response);

    abstract class Stub extends Binder implements WifiFenceEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
