/* Stand-in for sdk.SdkInfo of the navigation SDK's native libraries: the SDK's name. */
package sdk;

public final class SdkInfo {
    public static final String SDK_NAME = "navix";

    private SdkInfo() {
    }
}
