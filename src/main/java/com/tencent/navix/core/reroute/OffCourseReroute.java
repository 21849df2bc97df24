/*
 * Wraps an off-course reroute request whose JCE struct carries no caller-set fields; its builder
 * only records the cached location stream before wrapping the struct.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCOffCourseRerouteParam;
import com.tencent.navix.core.location.LocationManager2;

public class OffCourseReroute extends NavRerouteReqParam
{
    public JCOffCourseRerouteParam param;

    public OffCourseReroute(JCOffCourseRerouteParam param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // No field is required, so every request of this type passes.
        return true;
    }

    @Override
    public JceStruct getData()
    {
        return param;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum()
    {
        // The reason is read from reroute_reason_, which this builder never writes.
        return NavEnum.fromValue(NavRouteReqParam.RequestReason.values(), param.reroute_reason_);
    }


    public static class OffCourseParamBuilderImpl implements NavRerouteReqParam.OffCourseParamBuilder
    {
        public JCOffCourseRerouteParam param;

        public OffCourseParamBuilderImpl()
        {
            param = new JCOffCourseRerouteParam();
        }

        @Override
        public NavRerouteReqParam build()
        {
            // Captured when build runs, so calling build later picks up whatever locations are
            // cached by then.
            param.history_loc_info_ = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            return new OffCourseReroute(param);
        }
    }
}
