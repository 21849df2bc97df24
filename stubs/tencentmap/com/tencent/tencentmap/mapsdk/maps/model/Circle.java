/* Stand-in for Circle of the map SDK (not in the first commit; the map renderer is not rebuilt): a shape on the map. */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.gaya.foundation.api.interfaces.Removable;

import java.util.List;

public final class Circle implements Removable {
    private final CircleOptions options;
    private final List<Circle> owner;

    public Circle(CircleOptions options, List<Circle> owner) {
        this.options = options;
        this.owner = owner;
    }

    @Override
    public void remove() {
        owner.remove(this);
    }
}
