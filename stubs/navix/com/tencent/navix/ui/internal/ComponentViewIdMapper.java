/* Stand-in for ComponentViewIdMapper of the navigation SDK's guidance UI (not in the first commit): the views of each
   switchable part of the guidance layer. */
package com.tencent.navix.ui.internal;

import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.config.UIComponentConfig;

public final class ComponentViewIdMapper {
    private ComponentViewIdMapper() {
    }

    public static int[] getViewIds(UIComponentConfig.UIComponent component) {
        switch (component) {
            case GUIDE_LANE_VIEW:
                return new int[]{R.id.navix_ui_guide_lane, R.id.navix_ui_guide_lane_on_marker4k, R.id.navix_ui_guide_lane_zone_monitor};
            default:
                return new int[0];
        }
    }
}
