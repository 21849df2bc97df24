/* Stand-in for WifiFenceCallback of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): hears the wifi fence events. */
package app.location.ocs;

public interface WifiFenceCallback {
    void onWifiFenceEvent(String response);
}
