/* Stand-in for MapView of the map SDK (not in the first commit). The map renderer is not rebuilt: this is a plain
   view holding a map that records what it is told (see TencentMap); the lifecycle calls are kept. */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMapNavi map = new TencentMapNavi(this);
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    /**
     * Here this only sets a flag and empties the map's overlay lists; there is no renderer to
     * release.
     */
    public void onDestroy() {
        destroyed = true;
        map.clearAllOverlays();
    }
}
