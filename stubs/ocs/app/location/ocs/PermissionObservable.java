/* Stand-in for PermissionObservable of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

import com.tencent.map.fusionlocation.model.TencentLocationPermission;

import java.util.Observable;

public class PermissionObservable extends Observable {
    public void notifyPermission(TencentLocationPermission permission) {
        setChanged();
        notifyObservers(permission);
    }
}
