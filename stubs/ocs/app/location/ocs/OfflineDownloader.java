/* Stand-in for OfflineDownloader of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): fetches offline cell data from the maker's server for where the device is. That server is not here and no request leaves this machine, so every download fails as unreachable; the blocks given to it are kept. */
package app.location.ocs;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.offline.TxBlockIDDao;
import com.tencent.map.geolocation.offline.TxBlockInfoDao;

import java.util.ArrayList;
import java.util.List;

public class OfflineDownloader {
    private static OfflineDownloader instance;
    private final List<TxBlockInfoDao> blocks = new ArrayList<>();
    private final List<TxBlockIDDao> blockIds = new ArrayList<>();
    private TencentLocation lastLocation;

    public static synchronized OfflineDownloader getInstance(Context context) {
        if (instance == null) instance = new OfflineDownloader();
        return instance;
    }

    public void onLocation(TencentLocation location) {
        this.lastLocation = location;
    }

    /** Downloaded answers are looked up by block; there are none without the server. */
    public BlockResult query(CellQuery query) {
        return null;
    }

    public void download(CellQuery query, HttpRequester.ResponseListener listener) {
        listener.onFailure("no offline-data server is reachable from this build");
    }

    public synchronized void saveBlocks(ArrayList<TxBlockInfoDao> infos, ArrayList<TxBlockIDDao> ids) {
        blocks.addAll(infos);
        blockIds.addAll(ids);
    }
}
