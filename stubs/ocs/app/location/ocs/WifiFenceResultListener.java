/* Stand-in for WifiFenceResultListener of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the binder listener of the wifi fence results (AIDL style). */
package app.location.ocs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public interface WifiFenceResultListener extends IInterface {
    void onWifiFencingResult(List<WifiFenceResult> changes, int errcode, String extInfo);

    abstract class Stub extends Binder implements WifiFenceResultListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
