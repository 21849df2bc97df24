/*
 * Riding navigation view: it reports travel mode 1 to the shared base and rebuilds a riding route
 * plan each time the navigation state changes. Start, end and waypoints come from the main route.
 * The route list holds one route per entry of the navigator's route data list. The finished plan
 * goes to updateRoutePlan.
 */
package com.tencent.navix.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.navigator.NavigatorRide;
import com.tencent.navix.core.view.RideNavApi;
import com.tencent.navix.internal.InternalNavigator;

import java.util.ArrayList;
import java.util.List;

public final class RideNavView extends AbstractNavView<NavigatorRide> implements RideNavApi {

    public RideNavView(@NonNull Context context) {
        super(context);
        init();
    }

    public RideNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RideNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public int getTravelMode() {
        return 1;
    }

    /**
     * Base camera and marker handling runs first. The plan is built only when the navigator, its
     * data info and the route data list are all non-null.
     */
    @Override
    public void onNavigatingChanged(boolean navigating) {
        super.onNavigatingChanged(navigating);
        InternalNavigator navigator = this.navigator;
        if (navigator == null) return;
        NavNonMotorDataInfo navNonMotorDataInfo = navigator.getNavRouteDataInfo();
        if (navNonMotorDataInfo == null) return;
        List<NavNonMotorRouteData> routeDataList = navNonMotorDataInfo.getRouteDataList();
        if (routeDataList == null) return;
        // 构建路线规划
        NavRoutePlan routePlan = new NavNonMotorRoutePlan(NavRouteReqParam.TravelMode.TravelModeRiding);
        //更新起终点&途经点
        // Waypoints are taken only from the main route.
        ArrayList<NavSearchPoint> wayPoints = new ArrayList<>();
        // Without a main route, the plan gets no start or end point and an empty waypoint list.
        if (navNonMotorDataInfo.getMainRouteData() != null && navNonMotorDataInfo.getMainRouteData().getMonMotorRoute() != null) {
            routePlan.setStartPoi(navNonMotorDataInfo.getMainRouteData().getMonMotorRoute().getStartPoint());
            routePlan.setEndPoi(navNonMotorDataInfo.getMainRouteData().getMonMotorRoute().getEndPoint());
            for (NavWaypoint navWaypoint : navNonMotorDataInfo.getMainRouteData().getMonMotorRoute().getWaypoints()) {
                wayPoints.add(navWaypoint.getSearchPoint());
            }
        }
        routePlan.setWayPoints(wayPoints);
        // This raw list collects getMonMotorRoute from every route data entry, in order. The same
        // list is passed as both routes and route datas.
        ArrayList routes = new ArrayList<>();
        for (NavNonMotorRouteData routeData : routeDataList) {
            routes.add(routeData.getMonMotorRoute());
        }
        routePlan.setRoutes(routes);
        routePlan.setRouteDatas(routes);
        updateRoutePlan(routePlan);
    }

    private void init() {}
}
