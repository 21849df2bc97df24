/* Stand-in for OplusBuild of the vendor OS (not on this machine): its version. This machine runs no such OS, so the
   version is 0 and the vendor location service is not used. */
package com.oplus.os;

public final class OplusBuild {
    private OplusBuild() {
    }

    public static int getOplusOSVERSION() {
        return 0;
    }
}
