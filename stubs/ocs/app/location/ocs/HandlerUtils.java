/* Stand-in for HandlerUtils of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

public class HandlerUtils {

    public static void send(Handler a0, int a1, int a2, int a3, Object a4) {
    }

    public static void sendMessage(OfflineLocationWrapper.WrapperHandler a0, int a1, int a2, int a3, TencentLocation a4) {
    }
}
