/* Stand-in for NavigatorBaseView of the navigation SDK (not in the first commit): the base of the navigation views: a frame holding the map view, passing the lifecycle on to it. */
package com.tencent.navix.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.MapViewType;

public abstract class NavigatorBaseView extends FrameLayout {
    public NavigatorMapView mapView;
    public MapViewType mapViewType;
    public TencentMap tencentMap;

    public NavigatorBaseView(Context context) {
        super(context);
    }

    public NavigatorBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigatorBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onResume() {
        if (mapView != null) mapView.onResume();
    }

    public void onPause() {
        if (mapView != null) mapView.onPause();
    }

    public void onDestroy() {
        if (mapView != null) mapView.onDestroy();
    }
}
