/*
 * Wraps a reroute request that replaces the waypoint list, held in a JCE struct that getData
 * returns directly. The builder converts the API points in waypoint. Then build defaults the list
 * to empty, stamps the cached location stream and wraps that same struct.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCWaypointRerouteParam;
import com.tencent.navix.core.location.LocationManager2;

import java.util.ArrayList;
import java.util.List;

public class WaypointReroute extends NavRerouteReqParam
{
    public JCWaypointRerouteParam param;

    public WaypointReroute(JCWaypointRerouteParam param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // Requests from build() pass because build fills a null list; an empty list also passes,
        // so an empty waypoint set counts as valid.
        return param.waypoints_ != null;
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


    public static class WaypointParamBuilderImpl implements NavRerouteReqParam.WaypointParamBuilder
    {
        public JCWaypointRerouteParam param;

        public WaypointParamBuilderImpl()
        {
            param = new JCWaypointRerouteParam();
        }

        @Override
        public NavRerouteReqParam.WaypointParamBuilder waypoint(List<NavSearchPoint> points)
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
            // The builder and the request share this struct, so calling waypoint after build still
            // changes the request.
            param.history_loc_info_ = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            return new WaypointReroute(param);
        }
    }
}
