/* Stand-in for EnlargedMapListener of the navigation SDK (not in the first commit): where a navigation view shows the enlarged junction maps. */
package com.tencent.navix.core.enlarged;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;

public interface EnlargedMapListener {
    void onShowEnlargedMap(JCNavEnlargedMapInfo mapInfo);

    void onHideEnlargedMap();
}
