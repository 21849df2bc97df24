/*
 * Wraps a reroute request to switch to a parallel road, carrying a caller-supplied hint type in a
 * JCE struct that getData returns directly. The builder writes the hint type, and build adds the
 * cached location stream and wraps the same struct.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCSwitchParallelRoadRerouteParam;
import com.tencent.navix.core.location.LocationManager2;

public class SwitchParallelRoadReroute extends NavRerouteReqParam
{
    public JCSwitchParallelRoadRerouteParam param;

    public SwitchParallelRoadReroute(JCSwitchParallelRoadRerouteParam param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // No field is required, so a request built without userHintType still passes and keeps the
        // struct's own hint value.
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
        return NavEnum.fromValue(NavRouteReqParam.RequestReason.values(), param.reroute_reason_);
    }

    public static class SwitchParallelRoadParamBuilderImpl implements NavRerouteReqParam.SwitchParallelRoadParamBuilder
    {
        public JCSwitchParallelRoadRerouteParam param;

        public SwitchParallelRoadParamBuilderImpl()
        {
            param = new JCSwitchParallelRoadRerouteParam();
        }

        @Override
        public NavRerouteReqParam.SwitchParallelRoadParamBuilder userHintType(int hintType)
        {
            // The int is stored as given, with no range check here.
            param.user_hint_type_ = hintType;
            return this;
        }

        @Override
        public NavRerouteReqParam build()
        {
            param.history_loc_info_ = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            return new SwitchParallelRoadReroute(param);
        }
    }
}
