/* Stand-in for LongConnUpstreamListener of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation;

public class LongConnUpstreamListener {
}
