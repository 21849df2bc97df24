/* Stand-in for OfflineStore of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the offline cell-location answers kept on the device (in memory here). */
package app.location.ocs;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineStore {
    private static OfflineStore instance;
    private final Map<BlockRequest, BlockResult> answers = new ConcurrentHashMap<>();

    public static synchronized OfflineStore getInstance(Context context) {
        if (instance == null) instance = new OfflineStore();
        return instance;
    }

    public BlockResult query(BlockRequest request) {
        return answers.get(request);
    }

    public void save(BlockRequest request, BlockResult result) {
        if (request != null && result != null) answers.put(request, result);
    }
}
