/* Stand-in for NavRouteExplain of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class NavRouteExplain extends BaseModel {
    private final int from;
    private final int to;
    private final int priority;
    private final boolean showIcon;
    private final int type;
    private final String content;
    private final List<LatLng> points;
    private final String title;
    private final List<String> detailIds;
    private final int category;

    public NavRouteExplain(int from, int to, int priority, boolean showIcon, int type, String content,
                           List<LatLng> points, String title, List<String> detailIds, int category) {
        this.from = from;
        this.to = to;
        this.priority = priority;
        this.showIcon = showIcon;
        this.type = type;
        this.content = content;
        this.points = points;
        this.title = title;
        this.detailIds = detailIds;
        this.category = category;
    }

    /** The kind of explanation, as the engine numbers them (DriveRouteExplainType). */
    public NavEnum<Integer> getType() {
        return () -> type;
    }

    public String getContent() {
        return content;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public String getTitle() {
        return title;
    }

    public Category getCategory() {
        Category c = NavEnum.fromValue(Category.values(), category);
        return c == null ? Category.UNKNOWN_CATEGORY : c;
    }

    public enum Category implements NavEnum<Integer> {
        UNKNOWN_CATEGORY(0), HINT_INFO_CATEGORY(1), FAIL_AVOID_CATEGORY(2), PLAN_AVOID_CATEGORY(3);

        private final int value;

        Category(int value) {
            this.value = value;
        }

        @Override
        public Integer asValue() {
            return value;
        }
    }
}
