/* Stand-in for logtypes.LogConstants of the navigation SDK's native log library: the native logs. */
package logtypes;

public final class LogConstants {
    public static final int TX_MAP_LOG = 5;
    public static final int RG_LOG = 6;
    public static final int MAP_BIZ_LOG = 7;
    public static final int VDR_LOG = 9;

    private LogConstants() {
    }
}
