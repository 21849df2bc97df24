/* Stand-in for HttpRequester of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the location SDK's HTTP answers. */
package app.location.ocs;

public final class HttpRequester {
    private HttpRequester() {
    }

    /** Hears an answer body, or why there is none. */
    public interface ResponseListener {
        void onSuccess(String body);

        void onFailure(String errMsg);
    }
}
