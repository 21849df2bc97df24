/* Stand-in for Removable of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.interfaces;

public interface Removable {
    void remove();
}
