/* Stand-in for TencentExtraKeys of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.internal;

public class TencentExtraKeys {
}
