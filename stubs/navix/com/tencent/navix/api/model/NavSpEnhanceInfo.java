/* Stand-in for NavSpEnhanceInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavSpEnhanceInfo extends BaseModel {
    private final int type;
    private final String displayText;

    public NavSpEnhanceInfo(int type, String displayText) {
        this.type = type;
        this.displayText = displayText;
    }

    public String getDisplayText() {
        return displayText;
    }

    public SpEnhanceType getSpEnhanceType() {
        return NavEnum.fromValue(SpEnhanceType.values(), type);
    }

    public enum SpEnhanceType implements NavEnum<Integer> {
        SP_ENHANCE_INFO_TYPE_PARKING(1), SP_ENHANCE_INFO_TYPE_PARKING_MIDDLE(2), SP_ENHANCE_INFO_TYPE_START_AREA_GATE(3),
        SP_ENHANCE_INFO_TYPE_START_AREA_EXIT(4), SP_ENHANCE_INFO_TYPE_START_NO_AREA(5),
        SP_ENHANCE_INFO_TYPE_IN_ROUTE_AREA(6), SP_ENHANCE_INFO_TYPE_START_DRIVER_OFF_CAR(7),
        SP_ENHANCE_INFO_TYPE_IN_ROUTE_DRIVER_OFF_CAR(8), SP_ENHANCE_INFO_TYPE_DRIVE_TO_ROAD(9),
        SP_ENHANCE_INFO_TYPE_TURN_LEFT_TO_ROUTE(10), SP_ENHANCE_INFO_TYPE_TURN_RIGHT_TO_ROUTE(11);

        private final int value;

        SpEnhanceType(int value) {
            this.value = value;
        }

        @Override
        public Integer asValue() {
            return value;
        }
    }
}
