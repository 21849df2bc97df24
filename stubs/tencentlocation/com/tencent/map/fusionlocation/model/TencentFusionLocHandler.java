/* Stand-in for TencentFusionLocHandler of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.fusionlocation.model;

public class TencentFusionLocHandler {
}
