/* Stand-in for TencentLocationRequest of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
}
