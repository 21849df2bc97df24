/* Stand-in for TencentLocationListener of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation;

public class TencentLocationListener {
}
