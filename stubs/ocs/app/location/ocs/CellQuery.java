/* Stand-in for CellQuery of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): a query of offline cell data for where the device is. */
package app.location.ocs;

public class CellQuery {
    private final int posSource;

    private CellQuery(int posSource) {
        this.posSource = posSource;
    }

    public static CellQuery from(DownloadParams params) {
        return new CellQuery(params.getPosSource());
    }
}
