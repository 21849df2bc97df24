/*
 * Resolves a requested API interface to a concrete implementation from the core package.
 * createInstance tests the requested type against each supported interface with isAssignableFrom,
 * in a fixed order, and the first match decides; an unsupported type gets null. Route-plan option
 * builders, reroute parameter builders, location APIs and route-plan services are built new on
 * each call, while navigators and the log manager are cached in static fields. Layer-root views
 * are built from the varargs as Android view constructor arguments, and they are cached per
 * Context only while singletonEnabled is true.
 */
package com.tencent.navix.core.common;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.layer.NavigatorLayerRootRide;
import com.tencent.navix.api.layer.NavigatorLayerRootWalk;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.log.LogManagement;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.navigator.NavigatorRide;
import com.tencent.navix.api.navigator.NavigatorWalk;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.api.plan.DriveRoutePlanService;
import com.tencent.navix.api.plan.RideRoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.api.plan.WalkRoutePlanOptions;
import com.tencent.navix.core.DriveNavView;
import com.tencent.navix.core.DriveNavigator;
import com.tencent.navix.core.DriveRoutePlanServiceImpl;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.RideNavView;
import com.tencent.navix.core.RideNavigator;
import com.tencent.navix.core.WalkNavView;
import com.tencent.navix.core.WalkNavigator;
import com.tencent.navix.core.common.builders.DriveRoutePlanBuilder;
import com.tencent.navix.core.common.builders.MotorOptionsBuilder;
import com.tencent.navix.core.common.builders.RideRoutePlanBuilder;
import com.tencent.navix.core.common.builders.RoutePlanRequesterBuilder;
import com.tencent.navix.core.common.builders.TruckOptionsBuilder;
import com.tencent.navix.core.common.builders.WalkRoutePlanBuilder;
import com.tencent.navix.core.enlarged.EnlargedConfigBuilder;
import com.tencent.navix.core.enlarged.EnlargedMapController2;
import com.tencent.navix.core.location.DefaultLocationApi;
import com.tencent.navix.core.log.NavLogManagement;
import com.tencent.navix.core.reroute.DestAndWaypointReroute;
import com.tencent.navix.core.reroute.DestinationReroute;
import com.tencent.navix.core.reroute.OffCourseReroute;
import com.tencent.navix.core.reroute.OffRouteWithParamUpdateReroute;
import com.tencent.navix.core.reroute.RefreshReroute;
import com.tencent.navix.core.reroute.RestoreRouteReroute;
import com.tencent.navix.core.reroute.SearchPreferenceReroute;
import com.tencent.navix.core.reroute.SwitchParallelRoadReroute;
import com.tencent.navix.core.reroute.WaypointReroute;

public class NavComponentFactory
{
    /**
     * Public and mutable. When false, each layer-root request builds a new view, and the cached
     * view fields are neither read nor updated. Navigators and the log manager stay cached either
     * way.
     */
    public static boolean singletonEnabled = true;
    /**
     * Filled on the first matching request and not reset anywhere in this class, so every later
     * request for that navigator type gets the same object.
     */
    private static NavigatorDrive driveNavigator;
    private static NavigatorWalk walkNavigator;
    private static NavigatorRide rideNavigator;
    /**
     * Holds the last view built for each mode while singletonEnabled is true. It is replaced when
     * a request arrives with a different first argument.
     */
    private static DriveNavView driveLayerRoot;
    private static RideNavView  rideLayerRoot;
    private static WalkNavView  walkLayerRoot;
    private static NavLogManagement logManagement;

    public static <T> T create(Class<T> type)
    {
        // Passes an empty Bundle and a one-element array holding null, so argvs.length is 1. For
        // the layer-root types, this reaches the single-Context constructor path with a null first
        // argument.
        return createInstance(type, new Bundle(), (Object[]) new Object[]{null});
    }

    /**
     * Called only for NavRerouteReqParam.Builder subtypes. Each specific builder interface is
     * tested in turn. A request for the base Builder itself, or for a builder interface not
     * listed, matches none of them and returns null.
     */
    private static <T> T createBuilder(Class<T> type)
    {
        if (NavRerouteReqParam.DestAndWaypointParamBuilder.class.isAssignableFrom(type)) {
            return (T) new DestAndWaypointReroute.DestAndWaypointParamBuilderImpl();
        }
        else if (NavRerouteReqParam.DestinationParamBuilder.class.isAssignableFrom(type)) {
            return (T) new DestinationReroute.DestinationParamBuilderImpl();
        }
        else if (NavRerouteReqParam.OffCourseParamBuilder.class.isAssignableFrom(type)) {
            return (T) new OffCourseReroute.OffCourseParamBuilderImpl();
        }
        else if (NavRerouteReqParam.RefreshParamBuilder.class.isAssignableFrom(type)) {
            return (T) new RefreshReroute.RefreshParamBuilderImpl();
        }
        else if (NavRerouteReqParam.RestoreParamBuilder.class.isAssignableFrom(type)) {
            return (T) new RestoreRouteReroute.RestoreParamBuilderImpl();
        }
        else if (NavRerouteReqParam.SearchPreferenceParamBuilder.class.isAssignableFrom(type)) {
            return (T) new SearchPreferenceReroute.SearchPreferenceParamBuilderImpl();
        }
        else if (NavRerouteReqParam.SwitchParallelRoadParamBuilder.class.isAssignableFrom(type)) {
            return (T) new SwitchParallelRoadReroute.SwitchParallelRoadParamBuilderImpl();
        }
        else if (NavRerouteReqParam.WaypointParamBuilder.class.isAssignableFrom(type)) {
            return (T) new WaypointReroute.WaypointParamBuilderImpl();
        }
        else if (NavRerouteReqParam.OffRouteWithParamUpdateBuilder.class.isAssignableFrom(type)) {
            return (T) new OffRouteWithParamUpdateReroute.OffRouteWithParamUpdateBuilderImpl();
        }
        return null;
    }

    /**
     * Picks the WalkNavView constructor by argument count: three means (Context, AttributeSet,
     * Integer), two means (Context, AttributeSet) and one means (Context). A null array, an empty
     * one or more than three arguments returns null. An argument of the wrong type throws
     * ClassCastException at its cast.
     */
    private static WalkNavView createWalkLayerRoot(Object... varargs)
    {
        if (varargs != null) {
            if (varargs.length == 3) {
                return new WalkNavView((Context) varargs[0], (AttributeSet) varargs[1], (Integer) varargs[2]);
            }
            else if (varargs.length == 2) {
                return new WalkNavView((Context) varargs[0], (AttributeSet) varargs[1]);
            }
            else if (varargs.length == 1) {
                return new WalkNavView((Context) varargs[0]);
            }
        }
        return null;
    }

    /**
     * The order of the checks matters when a class implements more than one listed interface,
     * because the earliest branch wins. The bundle is used only by RoutePlanRequesterBuilder, and
     * argvs only by the layer-root branches. Example: requesting NavigatorDrive twice returns the
     * same DriveNavigator, whereas requesting LocationApi twice gives two DefaultLocationApi
     * objects.
     */
    public static <T> T createInstance(Class<T> type, Bundle bundle, Object... argvs)
    {
        if (NavRerouteReqParam.Builder.class.isAssignableFrom(type)) {
            return (T) createBuilder(type);
        }
        else if (EnlargedMapController2.Config.Builder.class.isAssignableFrom(type)) {
            return (T) new EnlargedConfigBuilder();
        }
        else if (RoutePlanRequester.Builder.class.isAssignableFrom(type)) {
            return (T) new RoutePlanRequesterBuilder(bundle);
        }
        else if (DriveRoutePlanOptions.Builder.class.isAssignableFrom(type)) {
            return (T) new DriveRoutePlanBuilder();
        }
        else if (RideRoutePlanOptions.Builder.class.isAssignableFrom(type)) {
            return (T) new RideRoutePlanBuilder();
        }
        else if (WalkRoutePlanOptions.Builder.class.isAssignableFrom(type)) {
            return (T) new WalkRoutePlanBuilder();
        }
        else if (DriveRoutePlanOptions.TruckOptions.Builder.class.isAssignableFrom(type)) {
            return (T) new TruckOptionsBuilder();
        }
        else if (DriveRoutePlanOptions.MotorOptions.Builder.class.isAssignableFrom(type)) {
            return (T) new MotorOptionsBuilder();
        }
        else if (LocationApi.class.isAssignableFrom(type)) {
            // Relies on NavigatorContext.share() at call time to supply the application context
            // and the device id.
            return (T) new DefaultLocationApi(NavigatorContext.share().getApplicationContext(), NavigatorContext.share().getConfig().getDeviceId());
        }
        else if (NavigatorDrive.class.isAssignableFrom(type)) {
            // Cached regardless of singletonEnabled: the first request constructs the navigator,
            // and each later one returns it.
            if (driveNavigator == null) driveNavigator = new DriveNavigator();
            return (T) driveNavigator;
        }
        else if (NavigatorWalk.class.isAssignableFrom(type)) {
            if (walkNavigator == null) walkNavigator = new WalkNavigator();
            return (T) walkNavigator;
        }
        else if (NavigatorRide.class.isAssignableFrom(type)) {
            if (rideNavigator == null) rideNavigator = new RideNavigator();
            return (T) rideNavigator;
        }
        else if (NavigatorLayerRootDrive.class.isAssignableFrom(type)) {
            if (singletonEnabled) {
                // Once cached, later calls with the same context return the first view; a different
                // context builds and caches a new one. If creation returned null, nothing is cached
                // and the next call tries again.
                if (driveLayerRoot == null || (argvs != null && argvs.length > 0 && driveLayerRoot.getContext() != argvs[0])) driveLayerRoot = createDriveLayerRoot(argvs);
                return (T) driveLayerRoot;
            }
            else {
                // Without caching, each call constructs a new view from argvs and leaves
                // driveLayerRoot untouched.
                return (T) createDriveLayerRoot(argvs);
            }

        }
        else if (NavigatorLayerRootRide.class.isAssignableFrom(type)) {
            if (singletonEnabled) {
                // Same caching as the drive branch. The Context comparison uses !=, so two
                // distinct Context objects count as different even if they are equal.
                if (rideLayerRoot == null || (argvs != null && argvs.length > 0 && rideLayerRoot.getContext() != argvs[0])) rideLayerRoot = createRideLayerRoot(argvs);
                return (T) rideLayerRoot;
            }
            else {
                return (T) createRideLayerRoot(argvs);
            }
        }
        else if (NavigatorLayerRootWalk.class.isAssignableFrom(type)) {
            if (singletonEnabled) {
                if (walkLayerRoot == null || (argvs != null && argvs.length > 0 && walkLayerRoot.getContext() != argvs[0])) walkLayerRoot = createWalkLayerRoot(argvs);
                return (T) walkLayerRoot;
            }
            else {
                return (T) createWalkLayerRoot(argvs);
            }
        }
        else if (DriveRoutePlanService.class.isAssignableFrom(type)) {
            // Each call gets a new service object; unlike the navigators, it is not cached.
            return (T) new DriveRoutePlanServiceImpl();
        }
        else if (LogManagement.class.isAssignableFrom(type)) {
            // The single NavLogManagement is created on the first request and shared by every
            // later LogManagement request.
            if (logManagement == null) {
                logManagement = new NavLogManagement();
            }
            return (T) logManagement;
        }
        return null;
    }

    /**
     * Same argument-count dispatch as the walk helper, building a RideNavView; unsupported counts
     * return null.
     */
    private static RideNavView createRideLayerRoot(Object... varargs)
    {
        if (varargs != null) {
            if (varargs.length == 3) {
                return new RideNavView((Context) varargs[0], (AttributeSet) varargs[1], (Integer) varargs[2]);
            }
            else if (varargs.length == 2) {
                return new RideNavView((Context) varargs[0], (AttributeSet) varargs[1]);
            }
            else if (varargs.length == 1) {
                return new RideNavView((Context) varargs[0]);
            }
        }
        return null;
    }

    /**
     * Same dispatch for DriveNavView. Example: argvs {context, attrs} selects the two-argument
     * constructor, and argvs {context, attrs, 0} selects the three-argument one.
     */
    private static DriveNavView createDriveLayerRoot(Object... varargs)
    {
        if (varargs != null) {
            if (varargs.length == 3) {
                return new DriveNavView((Context) varargs[0], (AttributeSet) varargs[1], (Integer) varargs[2]);
            }
            else if (varargs.length == 2) {
                return new DriveNavView((Context) varargs[0], (AttributeSet) varargs[1]);
            }
            else if (varargs.length == 1) {
                return new DriveNavView((Context) varargs[0]);
            }
        }
        return null;
    }
}
