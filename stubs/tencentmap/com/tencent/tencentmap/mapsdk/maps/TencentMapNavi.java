/* Stand-in for TencentMapNavi of the map SDK (not in the first commit): the map with the navigation calls. The
   renderer is not rebuilt; the navigation camera calls move the recorded camera. */
package com.tencent.tencentmap.mapsdk.maps;

import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TencentMapNavi extends TencentMap {
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private boolean logoVisible = true;
    private String optionalResourcePath;

    public TencentMapNavi(View view) {
        super(view);
    }

    public void animateToNaviPosition(LatLng target, float rotate, float tilt, float zoom, boolean threeD) {
        moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder().target(target).bearing(rotate).tilt(threeD ? tilt : 0).zoom(zoom).build()));
    }

    public void moveToNavPosition(CameraUpdate update, LatLng target) {
        moveCamera(update);
    }

    public void setCameraCenterProportion(float x, float y) {
        setCameraCenterProportion(x, y, true);
    }

    public void setCameraCenterProportion(float x, float y, boolean moveMap) {
        this.centerX = x;
        this.centerY = y;
    }

    public void setMapCenterAndScale(float x, float y, float scale) {
        setCameraCenterProportion(x, y, true);
        moveCamera(CameraUpdateFactory.zoomTo(scale));
    }

    public void setLogoVisible(boolean visible) {
        this.logoVisible = visible;
    }

    public void setOptionalResourcePath(String path) {
        this.optionalResourcePath = path;
    }
}
