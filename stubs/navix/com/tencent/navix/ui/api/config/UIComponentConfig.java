/* Stand-in for UIComponentConfig of the navigation SDK's guidance UI (not in the first commit): which parts of the guidance layer show. */
package com.tencent.navix.ui.api.config;

import java.util.EnumMap;
import java.util.Map;

public final class UIComponentConfig {
    private final Map<UIComponent, Boolean> config;

    private UIComponentConfig(Map<UIComponent, Boolean> config) {
        this.config = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Map<UIComponent, Boolean> getConfig() {
        return config;
    }

    public enum UIComponent {
        GUIDE_LANE_VIEW, TOAST_TIPS_VIEW
    }

    public static final class Builder {
        private final Map<UIComponent, Boolean> config = new EnumMap<>(UIComponent.class);

        public UIComponentConfig build() {
            return new UIComponentConfig(new EnumMap<>(config));
        }
    }
}
