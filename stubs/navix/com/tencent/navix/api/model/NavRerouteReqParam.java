/* Stand-in for NavRerouteReqParam of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.qq.taf.jce.JceStruct;

import java.util.List;

/** A reroute request: the engine struct it carries and the reason it is asked for. */
public abstract class NavRerouteReqParam extends BaseModel {

    public abstract boolean checkValid();

    public abstract JceStruct getData();

    public abstract NavRouteReqParam.RequestReason getReasonEnum();

    /** A builder of this kind of reroute request, made by the SDK's component factory. */
    public static <B extends Builder> B newBuilder(Class<B> type) {
        return com.tencent.navix.core.common.NavComponentFactory.createInstance(type, null);
    }

    public interface Builder {
        NavRerouteReqParam build();
    }

    public interface DestinationParamBuilder extends Builder {
        DestinationParamBuilder dest(NavSearchPoint point);
    }

    public interface DestAndWaypointParamBuilder extends Builder {
        DestAndWaypointParamBuilder dest(NavSearchPoint point);

        DestAndWaypointParamBuilder waypoint(List<NavSearchPoint> points);
    }

    public interface WaypointParamBuilder extends Builder {
        WaypointParamBuilder waypoint(List<NavSearchPoint> points);
    }

    public interface OffCourseParamBuilder extends Builder {
    }

    public interface RefreshParamBuilder extends Builder {
    }

    public interface OffRouteWithParamUpdateBuilder extends Builder {
        OffRouteWithParamUpdateBuilder routePoints(List<NavGpsLocation> locations);
    }

    public interface RestoreParamBuilder extends Builder {
        RestoreParamBuilder dest(NavSearchPoint point);

        RestoreParamBuilder routeId(String id);

        RestoreParamBuilder webServiceRequestId(String requestId);
    }

    public interface SearchPreferenceParamBuilder extends Builder {
        SearchPreferenceParamBuilder avoidHighway(boolean v);

        SearchPreferenceParamBuilder avoidToll(boolean v);

        SearchPreferenceParamBuilder avoidTraffic(boolean v);

        SearchPreferenceParamBuilder preferBigRoad(boolean v);

        SearchPreferenceParamBuilder preferHighway(boolean v);

        SearchPreferenceParamBuilder preferShortTime(boolean v);
    }

    public interface SwitchParallelRoadParamBuilder extends Builder {
        SwitchParallelRoadParamBuilder userHintType(int hintType);
    }
}
