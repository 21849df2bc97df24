/*
 * Routing options are stored in the bundle of one DriveRoutePlanModel, each under a key built by
 * DriveRoutePlanOptions.Companion.keyName from an Attribute. The builder's setters write those
 * entries. The model's getters read them back and substitute a per-option default when a key is
 * absent. build hands out that same model instance, not a snapshot, so setters called after build
 * still change what the returned options report. Lists go through setObj and are read with getObj
 * plus an unchecked cast, while scalars, enums and nested options use set and get. getPreLocations
 * is the one getter that looks outside the bundle: it falls back to the LocationManager2
 * singleton's cached fixes.
 */
package com.tencent.navix.core.common.builders;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.core.location.LocationManager2;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import truck.TruckOptionsFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent builder: every setter writes one bundle entry and returns this so calls can be chained,
 * and all state lives in the single options field.
 */
public class DriveRoutePlanBuilder implements DriveRoutePlanOptions.Builder {

    /**
     * Read side of the options: each getter looks up its own key in the bundle inherited from
     * OptionsModel. Most getters supply a default, so an unset option reads as a plain value. The
     * exceptions are motorOptions, which returns null when unset, and getAvoidAreaList, which
     * returns whatever getObj yields.
     */
    public static class DriveRoutePlanModel extends OptionsModel
            implements DriveRoutePlanOptions {

        @Override
        public List<NavGpsLocation> getCustomRouteLocations() {
            // Unchecked cast: the entry is whatever customRouteLocations stored with setObj, so a
            // value of another type under this key fails only when the list elements are used.
            List<NavGpsLocation> result = (List<NavGpsLocation>) asBundle()
                    .getObj(DriveRoutePlanOptions.Companion.keyName(Attribute.CustomRouteLocations));
            // An unset key yields a new empty list on every call, so adding to the returned list
            // in that case stores nothing in the bundle.
            return result != null ? result : new ArrayList<NavGpsLocation>();
        }

        // Falls back to the cached locations when no pre-locations were set.
        @Override
        public List<NavGpsLocation> getPreLocations() {
            List<NavGpsLocation> result = (List<NavGpsLocation>) asBundle()
                    .getObj(DriveRoutePlanOptions.Companion.keyName(Attribute.PreLocations));
            // A key that was never set reads as null and is treated like an empty list, so both
            // cases take the cached-location fallback below.
            if (result == null) {
                result = new ArrayList<>();
            }
            // An explicitly stored empty list also triggers the fallback, so callers cannot force
            // "no pre-locations" by passing an empty list.
            if (result.isEmpty()) {
                // A fresh list is used so the fallback entries are never appended into the empty
                // list the caller stored under the key.
                result = new ArrayList<>();
                List<TencentGeoLocation> genLocList =
                        LocationManager2.getInstance().getCachedLocations();
                if (genLocList != null) {
                    for (TencentGeoLocation gLoc : genLocList) {
                        // Cached entries without a location are skipped. For example, if the cache
                        // holds 3 entries and one has a null location, the result has 2 items; an
                        // empty or absent cache gives an empty list.
                        if (gLoc.getLocation() != null) {
                            result.add(NavGpsLocation.from(gLoc.getLocation()));
                        }
                    }
                }
            }
            return result;
        }

        @Override
        public MotorOptions motorOptions() {
            // An absent key returns null rather than a default, so callers can tell that motor
            // options were never set; getTruckOptions has no such check.
            if (!asBundle().has(DriveRoutePlanOptions.Companion.keyName(Attribute.MotorOptions))) {
                return null;
            }

            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.MotorOptions),
                    MotorOptions.Companion.newBuilder().build());
        }

        @Override
        public TruckOptions getTruckOptions() {
            // When unset, a new default TruckOptions is built on each call, so this getter never
            // returns null through the default path.
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.TruckOptions),
                    TruckOptionsFactory.newBuilder().build());
        }

        @Override
        public String orderId() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.OrderID), "");
        }

        @Override
        public int orderSource() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.OrderSource), 0);
        }

        @Override
        public boolean isRouteCoordsCutoff() {
            // Route cutoff defaults to false while reroute cutoff below defaults to true, so
            // leaving both unset gives different behaviour for the two cases.
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.RouteCoordsCutoff), false);
        }

        @Override
        public boolean isRerouteCoordsCutoff() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.RerouteCoordsCutoff), true);
        }

        @Override
        public String getUserID() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.UserID), "");
        }

        @Override
        public String getInitialRouteID() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.InitialRouteID), "");
        }

        @Override
        public String getInitialNaviSessionID() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.InitialNaviSessionID), "");
        }

        @Override
        public String getLicenseNumber() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.LicenseNumber), "");
        }

        @Override
        public int getAngle() {
            // -1 is returned when no angle was set. The angle setter stores a truncated int, so
            // any value read back here is whole.
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.Angle), -1);
        }

        @Override
        public int getNaviScene() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.NaviScene), 0);
        }

        @Override
        public int getStartRoadType() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.StartRoadType), 0);
        }

        @Override
        public String getWebServiceRequestId() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.WebServiceRequestId), "");
        }

        @Override
        public int getRequestSlice() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.RequestSlice), 0);
        }

        @Override
        public boolean isMultiRoute() {
            // Multi-route is on unless explicitly disabled; together with AvoidLimit these are the
            // only flags here whose default is true.
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.MultiRoute), true);
        }

        @Override
        public boolean isShortDistance() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.ShortDistance), false);
        }

        @Override
        public boolean isShortTime() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.ShortTime), false);
        }

        @Override
        public boolean isBigRoad() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.BigRoad), false);
        }

        @Override
        public boolean isHighway() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.Highway), false);
        }

        @Override
        public boolean isAvoidHighwayEnabled() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.AvoidHighway), false);
        }

        @Override
        public boolean isAvoidTollEnabled() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.AvoidToll), false);
        }

        @Override
        public boolean isAvoidCongestionEnabled() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.AvoidCongestion), false);
        }

        @Override
        public boolean isAvoidCovidArea() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.AvoidCovidArea), false);
        }

        @Override
        public boolean isAvoidLimit() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.AvoidLimit), true);
        }

        @Override
        public List<List<LatLng>> getAvoidAreaList() {
            // Unlike getCustomRouteLocations, an unset avoid-area list is not replaced by an empty
            // list, so callers must handle the result of getObj directly.
            return (List<List<LatLng>>) asBundle()
                    .getObj(DriveRoutePlanOptions.Companion.keyName(Attribute.AvoidAreaList));
        }

        @Override
        public boolean isGreenCar() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.GreenCar), false);
        }

        @Override
        public CarEnergyType getEnergyType() {
            // The enum stored by setEnergyType is read back as is; unset reads as
            // CarEnergyType.Unknown.
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(Attribute.EnergyType),
                    CarEnergyType.Unknown);
        }
    }


    /**
     * Single model shared by every setter and returned by build; it is created with the builder
     * and never replaced.
     */
    private final DriveRoutePlanModel options = new DriveRoutePlanModel();

    @Override
    public DriveRoutePlanOptions build() {
        // Returns the live model, so repeated build calls return the same object and later setter
        // calls are visible through it.
        return options;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidAreaList(List<List<LatLng>> list) {
        // setObj is used for list values; getAvoidAreaList reads them back with getObj and a cast,
        // not with get.
        options.asBundle().setObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidAreaList), list);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder motorOptions(DriveRoutePlanOptions.MotorOptions motorOptions) {
        // Stores the nested options object; from then on motorOptions no longer returns null.
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.MotorOptions), motorOptions);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder truckOptions(DriveRoutePlanOptions.TruckOptions truckOptions) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.TruckOptions), truckOptions);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder orderId(String orderId) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.OrderID), orderId);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder orderSource(int orderSource) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.OrderSource), orderSource);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder routeCoordsCutoff(boolean val) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.RouteCoordsCutoff), val);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder rerouteCoordsCutoff(boolean val) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.RerouteCoordsCutoff), val);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder userId(String userId) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.UserID), userId);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder initialRouteID(String routeID) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.InitialRouteID), routeID);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder initialNaviSessionID(String sessionId) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.InitialNaviSessionID), sessionId);
        return this;
    }


    @Override
    public DriveRoutePlanOptions.Builder licenseNumber(String licenseNumber) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.LicenseNumber), licenseNumber);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder angle(float angle) {
        // The float is truncated toward zero before storing, e.g. 89.9f becomes 89 and -0.5f
        // becomes 0, and getAngle reads it back as that int.
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.Angle), (int) angle);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder naviScene(int naviScene) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.NaviScene), naviScene);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder startRoadType(int startRoadType) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.StartRoadType), startRoadType);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder webServiceRequestId(String requestId) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.WebServiceRequestId), requestId);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder setRequestSlice(int requestSlice) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.RequestSlice), requestSlice);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder multiRoute(boolean multiRoute) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.MultiRoute), multiRoute);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preferShortDistance(boolean preferShortDistance) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.ShortDistance), preferShortDistance);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preferShortTime(boolean preferShortTime) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.ShortTime), preferShortTime);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preferBigRoad(boolean preferBigRoad) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.BigRoad), preferBigRoad);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preferHighway(boolean preferHighway) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.Highway), preferHighway);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidHighway(boolean avoidHighway) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidHighway), avoidHighway);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidToll(boolean avoidToll) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidToll), avoidToll);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidCongestion(boolean avoidCongestion) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidCongestion), avoidCongestion);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidCovidArea(boolean avoidCovidArea) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidCovidArea), avoidCovidArea);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidLimit(boolean avoidLimit) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidLimit), avoidLimit);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder routeSearchRetryTimes(int times) {
        // Stored like the other scalar options under its own key; the model has no getter for it,
        // so any reader works with the bundle directly.
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.RetryTimes), times);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder setEnergyType(DriveRoutePlanOptions.CarEnergyType carEnergyType) {
        // The enum object itself is stored, unlike MotorOptionsBuilder, which stores the enum's
        // int value.
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.EnergyType), carEnergyType);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder priceOfKM(float priceOfKM) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PriceOfKM), priceOfKM);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder priceOfMinute(float priceOfMinute) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PriceOfMinute), priceOfMinute);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder isGreenCar(boolean greenCar) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.GreenCar), greenCar);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder customRouteLocations(List<NavGpsLocation> locations) {
        // Stored with setObj so getCustomRouteLocations can read it back with getObj.
        options.asBundle().setObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.CustomRouteLocations), locations);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preLocations(List<NavGpsLocation> locations) {
        // A null or empty list stored here makes getPreLocations fall back to the cached locations
        // instead of returning it.
        options.asBundle().setObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PreLocations), locations);
        return this;
    }
}
