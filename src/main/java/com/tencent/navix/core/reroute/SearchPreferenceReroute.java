/*
 * Wraps a reroute request that changes route preferences, holding each preference as an int flag
 * in a JCE struct that getData returns directly. Each of the builder's setters writes one flag,
 * and build adds the cached location stream and wraps the same struct.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCSearchPreferenceRerouteParam;
import com.tencent.navix.core.location.LocationManager2;

public class SearchPreferenceReroute extends NavRerouteReqParam
{
    public JCSearchPreferenceRerouteParam param;

    public SearchPreferenceReroute(JCSearchPreferenceRerouteParam param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // No flag is required, so every request passes; preferences left unset keep the struct's
        // own values.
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
        // The reason comes from reroute_reason_, which none of these setters write.
        return NavEnum.fromValue(NavRouteReqParam.RequestReason.values(), param.reroute_reason_);
    }


    /**
     * Setters may be chained in any order; a later call for the same preference overwrites the
     * earlier flag.
     */
    public static class SearchPreferenceParamBuilderImpl implements NavRerouteReqParam.SearchPreferenceParamBuilder
    {
        public JCSearchPreferenceRerouteParam param;

        public SearchPreferenceParamBuilderImpl()
        {
            param = new JCSearchPreferenceRerouteParam();
        }

        @Override
        public NavRerouteReqParam.SearchPreferenceParamBuilder avoidHighway(boolean no_hightway)
        {
            // Booleans become 1 or 0, so avoidHighway(true) stores no_highway_ = 1 and
            // avoidHighway(false) stores 0.
            param.no_highway_ = no_hightway ? 1 : 0;
            return this;
        }

        @Override
        public NavRerouteReqParam.SearchPreferenceParamBuilder avoidToll(boolean no_toll)
        {
            param.no_toll_ = no_toll ? 1 : 0;
            return this;
        }

        @Override
        public NavRerouteReqParam.SearchPreferenceParamBuilder avoidTraffic(boolean traffic)
        {
            param.traffic_ = traffic ? 1 : 0;
            return this;
        }

        @Override
        public NavRerouteReqParam.SearchPreferenceParamBuilder preferBigRoad(boolean big_road)
        {
            param.big_road_ = big_road ? 1 : 0;
            return this;
        }

        @Override
        public NavRerouteReqParam.SearchPreferenceParamBuilder preferHighway(boolean highway)
        {
            param.highway_ = highway ? 1 : 0;
            return this;
        }

        @Override
        public NavRerouteReqParam.SearchPreferenceParamBuilder preferShortTime(boolean short_time)
        {
            param.short_time_ = short_time ? 1 : 0;
            return this;
        }

        @Override
        public NavRerouteReqParam build()
        {
            // Flags set after build still reach the request, since both hold this struct.
            param.history_loc_info_ = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            return new SearchPreferenceReroute(param);
        }
    }
}
