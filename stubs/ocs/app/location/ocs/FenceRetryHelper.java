/* Stand-in for FenceRetryHelper of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): runs the fence calls again through a handler once the service is back. */
package app.location.ocs;

import android.app.PendingIntent;

import java.util.List;

public class FenceRetryHelper {
    private final FenceRetryHandler handler;

    public FenceRetryHelper(FenceRetryHandler handler) {
        this.handler = handler;
    }

    /** The fence calls, each answering through its callback. */
    public interface FenceRetryHandler {
        void getIdFenceCapacity(ResultCallback<Integer> callback);

        void getWifiFenceIds(ResultCallback<List<String>> callback);

        void getCellFenceIds(ResultCallback<List<String>> callback);

        void getGeofenceIds(ResultCallback<List<String>> callback);

        void getGeofenceCapacity(ResultCallback<Integer> callback);

        void setCellFenceResultCallback(CellFenceResultCallback callback, ResultCallback<Void> resultCallback);

        void setGeofenceResultCallback(GeofenceResultCallback callback, ResultCallback<Void> resultCallback);

        void setWifiFenceResultCallback(WifiFenceResultCallback callback, ResultCallback<Void> resultCallback);

        void addCellFences(CellFenceRequest request, PendingIntent intent, CellFenceCallback callback, ResultCallback<Void> resultCallback);

        void addGeofences(GeofenceRequest request, PendingIntent intent, GeofenceCallback callback, ResultCallback<Void> resultCallback);

        void addWifiFences(ReportParams params, PendingIntent intent, WifiFenceCallback callback, ResultCallback<Void> resultCallback);

        void setLocationInterval(int intervalMs, int dwellTimeMs, ResultCallback<Void> resultCallback);

        void setWifiScanInterval(int intervalMs, int dwellTimeMs, ResultCallback<Void> resultCallback);

        void removeGeofences(PendingIntent intent, ResultCallback<Void> resultCallback);

        void removeGeofences(List<String> ids, ResultCallback<Void> resultCallback);

        void removeWifiFences(PendingIntent intent, ResultCallback<Void> resultCallback);

        void removeWifiFences(List<String> ids, ResultCallback<Void> resultCallback);

        void removeCellFences(PendingIntent intent, ResultCallback<Void> resultCallback);

        void removeCellFences(List<String> ids, ResultCallback<Void> resultCallback);
    }
}
