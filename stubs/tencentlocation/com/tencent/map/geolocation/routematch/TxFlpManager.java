/* Stand-in for TxFlpManager of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch;

public class TxFlpManager {
    public static volatile String commonLocationIsRunning = "off";
}
