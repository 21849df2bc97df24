/* Stand-in for GroundOverlay of the map SDK (not in the first commit; the map renderer is not rebuilt): a shape on the map. */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.gaya.foundation.api.interfaces.Removable;

import java.util.List;

public final class GroundOverlay implements Removable {
    private final GroundOverlayOptions options;
    private final List<GroundOverlay> owner;

    public GroundOverlay(GroundOverlayOptions options, List<GroundOverlay> owner) {
        this.options = options;
        this.owner = owner;
    }

    @Override
    public void remove() {
        owner.remove(this);
    }
}
