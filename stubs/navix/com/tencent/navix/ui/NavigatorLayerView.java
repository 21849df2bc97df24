/* Stand-in for NavigatorLayerView of the navigation SDK's guidance UI (not in the first commit): the base of the
   guidance layers drawn over a navigation view. It hands the navigator's events to the widgets of its layout: each
   widget that listens to guidance data, day/night, the navigation mode or the map is found by
   dispatchRegisterViews. */
package com.tencent.navix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.core.common.observers.ObserverRegistry;
import com.tencent.navix.core.map.NavMapControl;
import com.tencent.navix.core.view.NavViewLayer;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;
import com.tencent.navix.ui.internal.DayNightListener;
import com.tencent.navix.ui.internal.NavDataInfoListener;
import com.tencent.navix.ui.internal.NavModeListener;
import com.tencent.navix.ui.internal.ViewLifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NavigatorLayerView<T extends Navigator> extends ConstraintLayout implements NavViewLayer<T> {
    /** Who the layer guides: it picks the widgets and texts of each. */
    public enum NavScene {
        Drive, Ride, Walk
    }

    protected final ObserverRegistry<Object> navEventObservers = new ObserverRegistry<>();
    protected final ObserverRegistry<Object> dayNightModeObservers = new ObserverRegistry<>();
    protected final List<NavModeListener> navModeObservers = new CopyOnWriteArrayList<>();
    private final List<ViewLifecycleListener> lifecycleObservers = new CopyOnWriteArrayList<>();
    protected NavMapControl mapPrivateApi;

    public NavigatorLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Registers every widget below root with the observers it listens as. */
    protected void dispatchRegisterViews(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof NavDataInfoListener) navEventObservers.register(child);
            if (child instanceof DayNightListener) dayNightModeObservers.register(child);
            if (child instanceof NavModeListener) navModeObservers.add((NavModeListener) child);
            if (child instanceof ViewLifecycleListener) lifecycleObservers.add((ViewLifecycleListener) child);
            if (child instanceof ViewGroup) dispatchRegisterViews((ViewGroup) child);
        }
    }

    @Override
    public void onMapApiInjected(NavMapControl mapApi) {
        this.mapPrivateApi = mapApi;
        for (ViewLifecycleListener l : lifecycleObservers) {
            l.onMapApiInjected(mapApi);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public abstract NavMapVisionConfig getNavMapVisionConfig();

    public abstract void setNavMapVisionConfig(NavMapVisionConfig config);

    public abstract UIComponentConfig getUIComponentConfig();

    public abstract void setUIComponentConfig(UIComponentConfig config);

    public abstract void setViewMarginConfig(ViewMarginConfig config);
}
