/* Stand-in for NavRecommendRouteInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavRecommendRouteInfo extends BaseModel {
    private final String currRouteId;
    private final String recommendRouteId;
    private final int recommendType;
    private final String recommendText;
    private final String broadcastText;

    public NavRecommendRouteInfo(String currRouteId, String recommendRouteId, int recommendType, String recommendText,
                                 String broadcastText) {
        this.currRouteId = currRouteId;
        this.recommendRouteId = recommendRouteId;
        this.recommendType = recommendType;
        this.recommendText = recommendText;
        this.broadcastText = broadcastText;
    }

    public String getRecommendRouteId() {
        return recommendRouteId;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public enum Type implements NavEnum<Integer> {
        NONE(0), FASTER(1), AVOID_JAM(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public Integer asValue() {
            return value;
        }
    }
}
