/* Stand-in for LocationApiBase of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the location service API that a vendor client implements. */
package app.location.ocs;

import android.content.Context;
import android.os.Bundle;

public abstract class LocationApiBase {
    public abstract void initialize(Context context);

    public abstract void onAuthResult(AuthResult result);

    public abstract void recordError(String id, int mode, ResultCallback<Void> callback);

    public abstract int startWifiScan(String name, ResultCallback<Integer> callback);

    public abstract boolean isSupportWifiSpecialScan(ResultCallback<Boolean> callback);

    public abstract Bundle sendMapStatus(Bundle status, ResultCallback<Bundle> callback);
}
