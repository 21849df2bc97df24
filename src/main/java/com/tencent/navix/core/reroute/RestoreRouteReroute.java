/*
 * Wraps a request to restore a known route, identified by a route id and a web-service request id,
 * with an optional destination. The builder's setters write straight into one JCE struct. Then
 * build adds the cached location stream and wraps that same struct, which getData returns.
 */
package com.tencent.navix.core.reroute;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCRestoreRouteRerouteParam;
import com.tencent.navix.core.location.LocationManager2;

public class RestoreRouteReroute extends NavRerouteReqParam
{
    public JCRestoreRouteRerouteParam param;

    public RestoreRouteReroute(JCRestoreRouteRerouteParam param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // TextUtils.isEmpty treats null and "" alike, so routeId("r1") without webServiceRequestId
        // fails; dest is not checked.
        return !TextUtils.isEmpty(param.route_id_) && !TextUtils.isEmpty(param.ws_request_id_);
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

    public static class RestoreParamBuilderImpl implements NavRerouteReqParam.RestoreParamBuilder
    {
        public JCRestoreRouteRerouteParam param;

        public RestoreParamBuilderImpl()
        {
            param = new JCRestoreRouteRerouteParam();
        }

        @Override
        public NavRerouteReqParam.RestoreParamBuilder dest(NavSearchPoint point)
        {
            param.dest_ = NavModelConverter.toJceSearchPoint(point);
            return this;
        }

        @Override
        public NavRerouteReqParam.RestoreParamBuilder routeId(String id)
        {
            // Stored as given with no trimming or check; an empty id is only caught by checkValid.
            param.route_id_ = id;
            return this;
        }

        @Override
        public NavRerouteReqParam.RestoreParamBuilder webServiceRequestId(String requestId)
        {
            param.ws_request_id_ = requestId;
            return this;
        }

        @Override
        public NavRerouteReqParam build()
        {
            // build does not validate, so a missing id shows up only when checkValid is called on
            // the result.
            param.history_loc_info_ = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            return new RestoreRouteReroute(param);
        }
    }
}
