/* Stand-in for NavSearchPoint of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavSearchPoint extends NavPoi {
    private String poiId = "";
    private String poiName = "";
    private String searchId = "";
    private int locationType;

    public NavSearchPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public String getPoiId() {
        return poiId;
    }

    public NavSearchPoint setPoiId(String poiId) {
        this.poiId = poiId;
        return this;
    }

    public String getPoiName() {
        return poiName;
    }

    public NavSearchPoint setPoiName(String poiName) {
        this.poiName = poiName;
        return this;
    }

    public String getSearchId() {
        return searchId;
    }

    public NavSearchPoint setSearchId(String searchId) {
        this.searchId = searchId;
        return this;
    }

    public int getLocationType() {
        return locationType;
    }

    public NavSearchPoint setLocationType(int locationType) {
        this.locationType = locationType;
        return this;
    }

    @Override
    public String toString() {
        return "NavSearchPoint{" + latitude + "," + longitude + "}";
    }
}
