/* Stand-in for DownloadParams of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package):
   the parameters of an offline-data download, one per process. */
package app.location.ocs;

import android.content.Context;

public class DownloadParams {
    private static DownloadParams instance;
    private int posSource;

    public static synchronized DownloadParams getInstance(Context context) {
        if (instance == null) instance = new DownloadParams();
        return instance;
    }

    public void setPosSource(int posSource) {
        this.posSource = posSource;
    }

    public int getPosSource() {
        return posSource;
    }
}
