/* Stand-in for ResultCallback of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the answer of an asynchronous call, a value or a failure. */
package app.location.ocs;

public interface ResultCallback<T> {
    void onResult(T value);

    void onResult(Exception error);
}
