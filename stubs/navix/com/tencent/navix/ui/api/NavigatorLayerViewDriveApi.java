/* Stand-in for NavigatorLayerViewDriveApi of the navigation SDK's guidance UI (not in the first commit): the driving guidance layer. */
package com.tencent.navix.ui.api;

import android.graphics.Rect;

import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;

public interface NavigatorLayerViewDriveApi {
    <T extends NavUIComponent> T getUIComponent(Class<T> type);

    UIComponentConfig getUIComponentConfig();

    void setUIComponentConfig(UIComponentConfig config);

    NavMapVisionConfig getNavMapVisionConfig();

    void setNavMapVisionConfig(NavMapVisionConfig config);

    void setViewMarginConfig(ViewMarginConfig config);

    boolean isEnlargedMapUIShowing();

    EnlargedMapUIConfig getEnlargedMapUIConfig();

    void setEnlargedMapUIConfig(EnlargedMapUIConfig config);

    void closeEnlargedMap();

    void addViewCallback(ViewCallback callback);

    void removeViewCallback(ViewCallback callback);

    /** The look of the driving guidance layer. */
    enum UIStyle implements NavEnum<Integer> {
        Classic, Travel;

        @Override
        public Integer asValue() {
            return ordinal();
        }
    }

    /** Hears the enlarged junction map open (where on the screen) and close. */
    interface ViewCallback {
        void onEnlargedMapUIShow(Rect mapRect);

        void onEnlargedMapUIHide();
    }
}
