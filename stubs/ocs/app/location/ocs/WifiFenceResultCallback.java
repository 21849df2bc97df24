/* Stand-in for WifiFenceResultCallback of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): hears the results of the wifi fence requests. */
package app.location.ocs;

import java.util.List;

public interface WifiFenceResultCallback {
    void onWifiFencingResult(List<WifiFenceResult> changes, int errcode, String extInfo);
}
