/* Stand-in for DirectionObservable of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

import java.util.Observable;

public class DirectionObservable extends Observable {
}
