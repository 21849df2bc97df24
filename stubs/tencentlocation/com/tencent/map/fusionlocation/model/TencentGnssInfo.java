/* Stand-in for TencentGnssInfo of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.fusionlocation.model;

public class TencentGnssInfo {
}
