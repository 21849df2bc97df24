// Stand-in for AMap Search's AMapException (com.amap.api:search, not served here): its result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
