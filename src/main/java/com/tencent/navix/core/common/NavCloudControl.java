/*
 * Holds navigation feature switches and traffic refresh intervals that come from SDK cloud
 * configuration. One eagerly created instance is shared through getInstance(). Until load() runs,
 * the getters return the field initializers; afterwards they return values read from the
 * SDKCloudControl component, with a per-key fallback wherever the cloud has no value.
 */
package com.tencent.navix.core.common;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.Config;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.framework.BizContext;

public class NavCloudControl {
    private static final NavCloudControl instance = new NavCloudControl();

    private boolean routePlanSliceEnabled = true;
    private boolean truckAuthEnabled = true;
    /**
     * Starts at 0 before load(), but load() falls back to 60 when the key is absent, so the value
     * seen depends on whether load() has run.
     */
    private int trafficRefreshInterval = 0;
    private int trafficRefreshInterval1000 = 20;
    private int trafficRefreshInterval2000 = 30;
    private int trafficRefreshInterval500 = 15;

    private NavCloudControl(){}

    public static NavCloudControl getInstance(){
        return instance;
    }

    public void load(BizContext bizContext, String key){
        try {
            // If the business context has no SDKCloudControl component, every field keeps its
            // current value.
            SDKCloudControl sdkCloudControl = bizContext.getComponent(SDKCloudControl.class);
            if (sdkCloudControl != null) {
                this.routePlanSliceEnabled = sdkCloudControl.getConfig("nav_config", "nav_route_plan", "route_plan_config").getBoolean("route_plan_slice_enable", true);
                Config trafficConfig = sdkCloudControl.getConfig("nav_config", "nav_route_plan", "traffic_config");
                this.trafficRefreshInterval = trafficConfig.getInt("traffic_refresh_interval", 60);
                this.trafficRefreshInterval500 = trafficConfig.getInt("traffic_refresh_pick_up_interval_500", 15);
                this.trafficRefreshInterval1000 = trafficConfig.getInt("traffic_refresh_pick_up_interval_1000", 20);
                this.trafficRefreshInterval2000 = trafficConfig.getInt("traffic_refresh_pick_up_interval_2000", 30);
                // When the cloud gives no auth_truck_enable value, the default comes from the key:
                // a key ending with that suffix defaults to false, and any other key defaults to
                // true.
                this.truckAuthEnabled = sdkCloudControl.getConfig("nav_config", "nav_auth_config", "nav_auth_config").getBoolean("auth_truck_enable", !key.endsWith("PTFH4"));
                Log.d("NavCloudControl", "loadConfig:: routePlanSliceEnable:" + this.routePlanSliceEnabled + " trafficRefreshInterval:" + this.trafficRefreshInterval + " truckAuthCheck:" + this.truckAuthEnabled + " trafficRefreshIntervalPickUp500:" + this.trafficRefreshInterval500 + " trafficRefreshIntervalPickUp1000:" + this.trafficRefreshInterval1000 + " trafficRefreshIntervalPickUp2000:" + this.trafficRefreshInterval2000);
            }
        } catch (Exception e) {
            // Fields are assigned one at a time, so an exception partway through keeps the values
            // already read and leaves the later fields unchanged. For example, a null key throws
            // at the truck line, after the route and traffic values are stored.
            e.printStackTrace();
        }
    }

    public boolean isRoutePlanSliceEnabled() {
        return routePlanSliceEnabled;
    }

    public boolean isTruckAuthEnabled() {
        return truckAuthEnabled;
    }

    public int getTrafficRefreshInterval() {
        return trafficRefreshInterval;
    }

    public int getTrafficRefreshInterval1000() {
        return trafficRefreshInterval1000;
    }

    public int getTrafficRefreshInterval2000() {
        return trafficRefreshInterval2000;
    }

    public int getTrafficRefreshInterval500() {
        return trafficRefreshInterval500;
    }
}
