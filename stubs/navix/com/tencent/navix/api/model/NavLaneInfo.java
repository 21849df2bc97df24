/* Stand-in for NavLaneInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.List;

public class NavLaneInfo extends BaseModel {
    private final List<LaneItem> items;

    public NavLaneInfo(List<LaneItem> items) {
        this.items = items;
    }

    public List<LaneItem> getItems() {
        return items;
    }

    public int getNum() {
        return items == null ? 0 : items.size();
    }

    public static class LaneItem extends BaseModel {
        public final String name;
        public final boolean recommend;

        public LaneItem(String name, boolean recommend) {
            this.name = name;
            this.recommend = recommend;
        }
    }
}
