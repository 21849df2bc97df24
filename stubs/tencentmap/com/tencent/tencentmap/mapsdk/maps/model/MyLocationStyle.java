/* Stand-in for MyLocationStyle of the map SDK (not in the first commit; the map renderer is not rebuilt): how the map draws the device's own location. */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MyLocationStyle {
    private int myLocationType;
    private boolean animation;
    private long duration;
    private boolean enableLocatorCircle = true;
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle setAnimation(boolean animation) {
        this.animation = animation;
        return this;
    }

    public MyLocationStyle setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public MyLocationStyle setEnableLocatorCircle(boolean enable) {
        this.enableLocatorCircle = enable;
        return this;
    }

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
