/* Stand-in for TencentDirectionListener of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation;

public interface TencentDirectionListener {
}
