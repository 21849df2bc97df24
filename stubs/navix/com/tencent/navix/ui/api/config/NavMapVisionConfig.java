/* Stand-in for NavMapVisionConfig of the navigation SDK's guidance UI (not in the first commit): how the map frames the traveller: where on the screen the traveller is put in each navigation mode, padding, extra points to keep in view. */
package com.tencent.navix.ui.api.config;

import android.util.Pair;

import com.tencent.navix.api.model.NavMode;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class NavMapVisionConfig {
    private final Map<NavMode, Pair<Float, Float>> proportions;
    private final int leftPadding;
    private final int topPadding;
    private final int rightPadding;
    private final int bottomPadding;
    private final List<LatLng> extraPoints;

    private NavMapVisionConfig(Builder b) {
        proportions = b.proportions;
        leftPadding = b.leftPadding;
        topPadding = b.topPadding;
        rightPadding = b.rightPadding;
        bottomPadding = b.bottomPadding;
        extraPoints = b.extraPoints;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** For each mode, the traveller's place as a fraction of the map's width and height. */
    public Map<NavMode, Pair<Float, Float>> getProportions() {
        return proportions;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public List<LatLng> getExtraPoints() {
        return extraPoints;
    }

    public static final class Builder {
        private final Map<NavMode, Pair<Float, Float>> proportions = new EnumMap<>(NavMode.class);
        private int leftPadding;
        private int topPadding;
        private int rightPadding;
        private int bottomPadding;
        private List<LatLng> extraPoints;

        Builder() {
            // Following modes put the traveller low on the screen, looking ahead; overviews centre the route.
            proportions.put(NavMode.MODE_3D_TOWARDS_UP, new Pair<>(0.5f, 0.75f));
            proportions.put(NavMode.MODE_2D_TOWARDS_NORTH, new Pair<>(0.5f, 0.6f));
            proportions.put(NavMode.MODE_OVERVIEW, new Pair<>(0.5f, 0.5f));
            proportions.put(NavMode.MODE_REMAINING_OVERVIEW, new Pair<>(0.5f, 0.5f));
        }

        public NavMapVisionConfig build() {
            return new NavMapVisionConfig(this);
        }
    }
}
