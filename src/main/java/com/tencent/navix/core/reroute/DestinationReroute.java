/*
 * Builds and wraps a reroute request toward a new destination, held in a JCE struct that getData
 * returns without copying. The builder converts the API point in dest, and build adds the cached
 * location stream and wraps the same struct.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCDestinationRerouteParam;
import com.tencent.navix.core.location.LocationManager2;

public class DestinationReroute extends NavRerouteReqParam
{
    public JCDestinationRerouteParam param;

    public DestinationReroute(JCDestinationRerouteParam param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // Only the destination is required. build does not check it, so a builder whose dest was
        // never called yields a request that fails here.
        return param.dest_ != null;
    }

    @Override
    public JceStruct getData()
    {
        return param;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum()
    {
        // Nothing in this file sets reroute_reason_, so the reason reflects the struct's own value
        // or a direct write to param.
        return NavEnum.fromValue(NavRouteReqParam.RequestReason.values(), param.reroute_reason_);
    }


    public static class DestinationParamBuilderImpl implements NavRerouteReqParam.DestinationParamBuilder
    {
        public JCDestinationRerouteParam param;

        public DestinationParamBuilderImpl()
        {
            param = new JCDestinationRerouteParam();
        }

        @Override
        public NavRerouteReqParam.DestinationParamBuilder dest(NavSearchPoint point)
        {
            param.dest_ = NavModelConverter.toJceSearchPoint(point);
            return this;
        }

        @Override
        public NavRerouteReqParam build()
        {
            param.history_loc_info_ = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            return new DestinationReroute(param);
        }
    }
}
