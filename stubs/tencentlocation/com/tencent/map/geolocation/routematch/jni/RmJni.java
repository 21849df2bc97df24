/* Stand-in for RmJni of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch.jni;

public class RmJni {
}
