// Stand-in for OPLUS OS's OplusBuild (part of the vendor's system image, no public artifact): this machine
// runs no OPLUS OS, so its version is 0.
package com.oplus.os;

public class OplusBuild {
    public static int getOplusOSVERSION() {
        return 0;
    }
}
