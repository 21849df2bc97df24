/* Stand-in for CameraUpdate of the map SDK (not in the first commit; the map renderer is not rebuilt): a change of the camera, applied to the map's current camera and size. */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    private final String description;
    private final Change change;

    CameraUpdate(String description, Change change) {
        this.description = description;
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        return change.apply(current, width, height);
    }

    @Override
    public String toString() {
        return description;
    }
}
