/* Stand-in for EnlargedMapController of the navigation SDK (not in the first commit): draws an enlarged junction map into a rect of the map. The map renderer is not rebuilt, so this plain stand-in keeps what it is told and draws nothing. */
package com.tencent.navix.core.enlarged;

import android.graphics.Rect;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.map.NavMapControl;

public class EnlargedMapController {
    private final NavMapControl map;
    private JCNavEnlargedMapInfo mapInfo;
    private Rect mapRect;
    private boolean visible;
    private boolean active;
    private boolean night;
    private int[] cornerRadii = new int[4];

    public EnlargedMapController(NavMapControl map) {
        this.map = map;
    }

    public void setMapInfo(JCNavEnlargedMapInfo mapInfo) {
        this.mapInfo = mapInfo;
    }

    public void setMapRect(Rect rect) {
        this.mapRect = rect;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setNightMode(boolean night) {
        this.night = night;
    }

    public void setCornerRadii(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        this.cornerRadii = new int[]{leftTop, rightTop, leftBottom, rightBottom};
    }

    public void refresh() {
    }
}
