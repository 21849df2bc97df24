/* Stand-in for HotFixManager of the location SDK's patch loader (app.location.ocs helpers): a plain stand-in; calls are accepted and do nothing. */
package app.location.ocs;

public final class HotFixManager {
    private static final HotFixManager INSTANCE = new HotFixManager();

    public static HotFixManager getInstance(android.content.Context context) {
        return INSTANCE;
    }

    public void load() {
    }

    public static void setPatchEnabled(boolean a0) {
    }
}
