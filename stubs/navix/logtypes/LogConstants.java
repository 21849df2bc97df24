/* Stand-in for LogConstants of the navigation SDK (its class is not in the first commit; the tree under com/tencent/navix is a partial copy of this SDK). */
package logtypes;

public class LogConstants {
}
