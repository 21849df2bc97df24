/* Stand-in for MapBizApi2 of the navigation SDK (its class is not in the first commit; the tree under com/tencent/navix is a partial copy of this SDK). */
package com.tencent.navix.core.mapbiz;

public class MapBizApi2 {
}
