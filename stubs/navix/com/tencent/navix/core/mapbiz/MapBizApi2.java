/* Stand-in for MapBizApi2 of the navigation SDK (not in the first commit): the map-business calls the map operator passes on. */
package com.tencent.navix.core.mapbiz;

public interface MapBizApi2 {
    void setCameraPadding(int left, int top, int right, int bottom);
}
