/*
 * Wraps a refresh reroute request in a JCE struct with no caller-set fields; the builder only
 * records the cached location stream and wraps the struct.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCRefreshRerouteParam;
import com.tencent.navix.core.location.LocationManager2;

public class RefreshReroute extends NavRerouteReqParam
{
    public JCRefreshRerouteParam param;

    public RefreshReroute(JCRefreshRerouteParam param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // Nothing is required, so each RefreshReroute passes.
        return true;
    }

    @Override
    public JceStruct getData()
    {
        return this.param;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum()
    {
        // reroute_reason_ is never written here, so the reason comes from the struct's own value
        // or a direct write to param.
        return NavEnum.fromValue(NavRouteReqParam.RequestReason.values(), param.reroute_reason_);
    }

    public static class RefreshParamBuilderImpl implements NavRerouteReqParam.RefreshParamBuilder
    {
        public JCRefreshRerouteParam param;

        public RefreshParamBuilderImpl()
        {
            param = new JCRefreshRerouteParam();
        }

        @Override
        public NavRerouteReqParam build()
        {
            // Read at build time, not when the builder is created.
            param.history_loc_info_ = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            return new RefreshReroute(param);
        }
    }
}
