/* Stand-in for BitmapDescriptor of the map SDK (not in the first commit; the map renderer is not rebuilt): an overlay's image: a resource, a bitmap, or a view drawn into a bitmap. */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private final View view;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, View view, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.view = view;
        this.bitmap = bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
