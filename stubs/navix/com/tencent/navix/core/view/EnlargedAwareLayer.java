/* Stand-in for EnlargedAwareLayer of the navigation SDK (not in the first commit): a layer that shows the enlarged junction maps. */
package com.tencent.navix.core.view;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.mapbiz.MapBizApi;

public interface EnlargedAwareLayer {
    void onMapBizApiInjected(MapBizApi mapBizApi);

    void onShowEnlargedMap(JCNavEnlargedMapInfo mapInfo);

    void onHideEnlargedMap();
}
