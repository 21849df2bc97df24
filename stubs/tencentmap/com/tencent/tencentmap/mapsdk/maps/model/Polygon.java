/* Stand-in for Polygon of the map SDK (not in the first commit; the map renderer is not rebuilt): a shape on the map. */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.gaya.foundation.api.interfaces.Removable;

import java.util.List;

public final class Polygon implements Removable {
    private final PolygonOptions options;
    private final List<Polygon> owner;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.options = options;
        this.owner = owner;
    }

    @Override
    public void remove() {
        owner.remove(this);
    }
}
