// Stand-in for OkGo 3.x's cache modes (com.lzy.net:okgo, not served here).
package com.lzy.okgo.cache;

/**
 * OkGo's other cache modes are absent here.
 */
public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
