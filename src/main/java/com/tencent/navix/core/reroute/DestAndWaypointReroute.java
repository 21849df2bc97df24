/*
 * Builds and wraps a reroute request that carries a destination plus a waypoint list, stored in a
 * JCE struct that getData returns as is. The builder fills one struct in place through dest and
 * waypoint. Then build defaults the waypoints, adds the cached location stream and wraps that same
 * struct.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCDestAndWaypointRerouteParam;
import com.tencent.navix.core.location.LocationManager2;

import java.util.ArrayList;
import java.util.List;

public class DestAndWaypointReroute extends NavRerouteReqParam
{
    public JCDestAndWaypointRerouteParam param;

    public DestAndWaypointReroute(JCDestAndWaypointRerouteParam param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // A request from build() already has a non-null waypoint list, even an empty one, so for
        // it this check turns on whether dest was set.
        return param.dest_ != null && param.waypoints_ != null;
    }

    @Override
    public JceStruct getData()
    {
        return param;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum()
    {
        return NavEnum.fromValue(NavRouteReqParam.RequestReason.values(), param.reroute_reason_);
    }


    public static class DestAndWaypointParamBuilderImpl implements NavRerouteReqParam.DestAndWaypointParamBuilder
    {
        public JCDestAndWaypointRerouteParam param;

        public DestAndWaypointParamBuilderImpl()
        {
            param = new JCDestAndWaypointRerouteParam();
        }

        @Override
        public NavRerouteReqParam.DestAndWaypointParamBuilder dest(NavSearchPoint point)
        {
            param.dest_ = NavModelConverter.toJceSearchPoint(point);
            return this;
        }

        @Override
        public NavRerouteReqParam.DestAndWaypointParamBuilder waypoint(List<NavSearchPoint> points)
        {
            param.waypoints_ = NavModelConverter.toJceSearchPoints(points, (NavSearchPoint) null);
            return this;
        }

        @Override
        public NavRerouteReqParam build()
        {
            // Covers waypoint never being called or the converter giving back null.
            if (param.waypoints_ == null)
            {
                param.waypoints_ = new ArrayList<>();
            }
            // The location stream is read when build runs. The builder and the request share this
            // struct, so setters called after build still change the request.
            param.history_loc_info_ = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            return new DestAndWaypointReroute(param);
        }
    }
}
