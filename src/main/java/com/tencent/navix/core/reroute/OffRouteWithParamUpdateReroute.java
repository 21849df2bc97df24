/*
 * Wraps an off-route reroute that sends a list of route points with the request, held in a JCE
 * struct that getData returns directly. The builder converts GPS locations in routePoints. Then
 * build defaults the point list to empty, stamps the cached location stream and wraps that same
 * struct.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCOffRouteWithParamUpdate;
import com.tencent.navix.core.location.LocationManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 带着算路参数发起-离线路线的算路
 */
public class OffRouteWithParamUpdateReroute extends NavRerouteReqParam
{
    public JCOffRouteWithParamUpdate param;

    public OffRouteWithParamUpdateReroute(JCOffRouteWithParamUpdate param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // Requests made by build() pass unless param is changed directly afterwards, because build
        // replaces a null point list with an empty one.
        return param.route_points_ != null;
    }

    @Override
    public JceStruct getData()
    {
        return this.param;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum()
    {
        return NavEnum.fromValue(NavRouteReqParam.RequestReason.values(), param.reroute_reason_);
    }


    public static class OffRouteWithParamUpdateBuilderImpl implements NavRerouteReqParam.OffRouteWithParamUpdateBuilder
    {
        public JCOffRouteWithParamUpdate param;

        public OffRouteWithParamUpdateBuilderImpl()
        {
            param = new JCOffRouteWithParamUpdate();
        }

        @Override
        public NavRerouteReqParam.OffRouteWithParamUpdateBuilder routePoints(List<NavGpsLocation> locations)
        {
            param.route_points_ = NavModelConverter.toJceLocations(locations, (NavGpsLocation) null);
            return this;
        }


        @Override
        public NavRerouteReqParam build()
        {
            if (param.route_points_ == null)
            {
                param.route_points_ = new ArrayList<>();
            }
            // The request keeps this struct, so calling routePoints after build still changes the
            // built request.
            param.history_loc_info_ = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            return new OffRouteWithParamUpdateReroute(param);
        }
    }
}
