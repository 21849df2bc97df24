/* Stand-in for DriveRoutePlanOptions of the navigation SDK (not in the first commit): the driving route options.
   The SDK was written in Kotlin, so the tree reaches its helpers through the Companion objects. */
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.core.common.NavComponentFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public interface DriveRoutePlanOptions extends RoutePlanOptions {
    Companion Companion = new Companion();

    List<NavGpsLocation> getCustomRouteLocations();

    List<NavGpsLocation> getPreLocations();

    MotorOptions motorOptions();

    TruckOptions getTruckOptions();

    String orderId();

    int orderSource();

    boolean isRouteCoordsCutoff();

    boolean isRerouteCoordsCutoff();

    String getUserID();

    String getInitialRouteID();

    String getInitialNaviSessionID();

    String getLicenseNumber();

    int getAngle();

    int getNaviScene();

    int getStartRoadType();

    String getWebServiceRequestId();

    int getRequestSlice();

    boolean isMultiRoute();

    boolean isShortDistance();

    boolean isShortTime();

    boolean isBigRoad();

    boolean isHighway();

    boolean isAvoidHighwayEnabled();

    boolean isAvoidTollEnabled();

    boolean isAvoidCongestionEnabled();

    boolean isAvoidCovidArea();

    boolean isAvoidLimit();

    List<List<LatLng>> getAvoidAreaList();

    boolean isGreenCar();

    CarEnergyType getEnergyType();

    final class Companion {
        public String keyName(Attribute attribute) {
            return "drive_" + attribute.name();
        }

        public Builder newBuilder() {
            return NavComponentFactory.createInstance(Builder.class, null);
        }
    }

    enum Attribute {
        CustomRouteLocations, PreLocations, MotorOptions, TruckOptions, OrderID, OrderSource, RouteCoordsCutoff,
        RerouteCoordsCutoff, UserID, InitialRouteID, InitialNaviSessionID, LicenseNumber, Angle, NaviScene,
        StartRoadType, WebServiceRequestId, RequestSlice, MultiRoute, ShortDistance, ShortTime, BigRoad, Highway,
        AvoidHighway, AvoidToll, AvoidCongestion, AvoidCovidArea, AvoidLimit, AvoidAreaList, GreenCar, EnergyType,
        RetryTimes, PriceOfKM, PriceOfMinute
    }

    enum CarEnergyType implements NavEnum<Integer> {
        Unknown(0), Petrol(1), Electric(2), Hybrid(3);

        private final int value;

        CarEnergyType(int value) {
            this.value = value;
        }

        @Override
        public Integer asValue() {
            return value;
        }
    }

    interface Builder {
        DriveRoutePlanOptions build();

        Builder avoidAreaList(List<List<LatLng>> list);

        Builder motorOptions(MotorOptions motorOptions);

        Builder truckOptions(TruckOptions truckOptions);

        Builder orderId(String orderId);

        Builder orderSource(int orderSource);

        Builder routeCoordsCutoff(boolean val);

        Builder rerouteCoordsCutoff(boolean val);

        Builder userId(String userId);

        Builder initialRouteID(String routeID);

        Builder initialNaviSessionID(String sessionId);

        Builder licenseNumber(String licenseNumber);

        Builder angle(float angle);

        Builder naviScene(int naviScene);

        Builder startRoadType(int startRoadType);

        Builder webServiceRequestId(String requestId);

        Builder setRequestSlice(int requestSlice);

        Builder multiRoute(boolean multiRoute);

        Builder preferShortDistance(boolean preferShortDistance);

        Builder preferShortTime(boolean preferShortTime);

        Builder preferBigRoad(boolean preferBigRoad);

        Builder preferHighway(boolean preferHighway);

        Builder avoidHighway(boolean avoidHighway);

        Builder avoidToll(boolean avoidToll);

        Builder avoidCongestion(boolean avoidCongestion);

        Builder avoidCovidArea(boolean avoidCovidArea);

        Builder avoidLimit(boolean avoidLimit);

        Builder routeSearchRetryTimes(int times);

        Builder setEnergyType(CarEnergyType carEnergyType);

        Builder priceOfKM(float priceOfKM);

        Builder priceOfMinute(float priceOfMinute);

        Builder isGreenCar(boolean greenCar);

        Builder customRouteLocations(List<NavGpsLocation> locations);

        Builder preLocations(List<NavGpsLocation> locations);
    }

    /** Motorcycle options. */
    interface MotorOptions {
        Companion Companion = new Companion();

        int getEngineDisplacement();

        MotorEnergyType getMotorEnergyType();

        final class Companion {
            public String keyName(Attribute attribute) {
                return "motor_" + attribute.name();
            }

            public Builder newBuilder() {
                return NavComponentFactory.createInstance(Builder.class, null);
            }
        }

        enum Attribute {
            EngineDisplacement, MotorEnergyType
        }

        enum MotorEnergyType implements NavEnum<Integer> {
            Unknown(0), Petrol(1), Electric(2);

            private final int value;

            MotorEnergyType(int value) {
                this.value = value;
            }

            @Override
            public Integer asValue() {
                return value;
            }
        }

        interface Builder {
            MotorOptions build();

            Builder setEngineDisplacement(int engineDisplacement);

            Builder setMotorEnergyType(MotorEnergyType type);
        }
    }

    /** Truck options; nothing here sets them, so each keeps its default. */
    interface TruckOptions {
        float getLength();

        float getWidth();

        float getHeight();

        float getWeight();

        float getLoad();

        float getAxisLoad();

        int getAxisCount();

        Kind getPlateColor();

        Kind getTrailerType();

        Kind getTruckType();

        Kind getEnergyType();

        Kind getFunctionType();

        Kind getEmissionStandard();

        Kind getPassType();

        boolean ignoreWeight();

        boolean needExperienceRoute();

        /** The value of an unset truck property. */
        enum Kind implements NavEnum<Integer> {
            Unknown;

            @Override
            public Integer asValue() {
                return 0;
            }
        }

        interface Builder {
            TruckOptions build();
        }
    }
}
