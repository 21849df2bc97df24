/* Stand-in for Polyline of the map SDK (not in the first commit; the map renderer is not rebuilt): a line on the map. */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.gaya.foundation.api.interfaces.Removable;

import java.util.List;

public final class Polyline implements Removable {
    private final PolylineOptions options;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    @Override
    public void remove() {
        owner.remove(this);
    }
}
