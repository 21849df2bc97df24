/* Stand-in for LocationSignalImpl of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.databus.data;

public class LocationSignalImpl {
}
