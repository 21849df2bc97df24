/* Stand-in for Marker of the map SDK (not in the first commit; the map renderer is not rebuilt): a marker on the map; removing it or bringing it on top changes the map's marker list. */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.gaya.foundation.api.interfaces.Removable;

import java.util.List;

public final class Marker implements Removable {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private boolean visible = true;
    private boolean infoWindowEnable = true;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    @Override
    public void remove() {
        owner.remove(this);
    }

    /** Draws this marker above the others. */
    public void setOnTop() {
        if (owner.remove(this)) {
            owner.add(this);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
    }
}
