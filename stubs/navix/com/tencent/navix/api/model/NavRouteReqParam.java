/* Stand-in for NavRouteReqParam of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavRouteReqParam extends BaseModel {
    private final int travelMode;
    private final int vehicleType;
    private final NavSearchPoint start;
    private final NavSearchPoint end;
    private final int reason;
    private final String sessionId;
    private final String sessionIdV2;

    public NavRouteReqParam(int travelMode, int vehicleType, NavSearchPoint start, NavSearchPoint end, int reason,
                            String sessionId, String sessionIdV2) {
        this.travelMode = travelMode;
        this.vehicleType = vehicleType;
        this.start = start;
        this.end = end;
        this.reason = reason;
        this.sessionId = sessionId;
        this.sessionIdV2 = sessionIdV2;
    }

    public enum TravelMode implements NavEnum<Integer> {
        TravelModeDriving(0), TravelModeWalking(1), TravelModeRiding(2);

        private final int value;

        TravelMode(int value) {
            this.value = value;
        }

        @Override
        public Integer asValue() {
            return value;
        }
    }

    public enum VehicleType implements NavEnum<Integer> {
        VehicleTypeCar(0), VehicleTypeLegs(1), VehicleTypeBike(2), VehicleTypeEBike(3);

        private final int value;

        VehicleType(int value) {
            this.value = value;
        }

        @Override
        public Integer asValue() {
            return value;
        }
    }

    public enum RequestReason implements NavEnum<Integer> {
        Unknown(0), OffCourse(1), ChangeDest(2), ChangeWaypoints(3), RestoreRoute(4);

        private final int value;

        RequestReason(int value) {
            this.value = value;
        }

        @Override
        public Integer asValue() {
            return value;
        }
    }
}
