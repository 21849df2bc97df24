/*
 * Holds an immutable set of flags that choose which route elements are drawn during navigation:
 * turn arrows, camera markers, camera distance, congestion bubbles, traffic lights and their
 * countdown. It also holds a nested TurnArrowConfig for the arrow style. A Builder starts from
 * defaults, where every flag is on except camera distance, or copies every field of an existing
 * config. build() passes the current fields to the public constructor in a fixed positional order,
 * and the getters return the stored values unchanged.
 */
package com.tencent.navix.api.config;

/**
 * 导航界面的相关绘制配置
 */
public class RouteElementConfig {

    /**
     * 用于设置是否显示引导线
     */
    private final boolean turnArrowEnable;

    /**
     * 用于设置是否显示电子眼
     */
    private final boolean cameraMarkerEnable;

    /**
     * 用于设置是否显示电子眼离下一地点的距离
     */
    private final boolean cameraDistanceEnable;

    /**
     * 用户控制是否显示拥堵气泡
     */
    private final boolean trafficBubbleEnable;

    /**
     * 用户控制是否显示路口红绿灯
     */
    private final boolean trafficLightEnable;

    /**
     * Style for the turn arrows. The builder supplies a default made by TurnArrowConfig.builder(),
     * but a null passed to the constructor or to setTurnArrowConfig is stored as it is.
     */
    private final TurnArrowConfig turnArrowConfig;

    /**
     * 路口红绿灯叠加倒计时的能力
     */
    private final boolean trafficLightCountDownEnable;

    /**
     * The parameter order must match the call in Builder.build(). Because several booleans sit
     * next to each other, a swapped argument still compiles.
     */
    public RouteElementConfig(boolean turnArrowEnable,
                              boolean cameraMarkerEnable,
                              boolean cameraDistanceEnable,
                              boolean trafficBubbleEnable,
                              boolean trafficLightEnable,
                              TurnArrowConfig turnArrowConfig,
                              boolean trafficLightCountDownEnable) {
        this.turnArrowEnable = turnArrowEnable;
        this.cameraMarkerEnable = cameraMarkerEnable;
        this.cameraDistanceEnable = cameraDistanceEnable;
        this.trafficBubbleEnable = trafficBubbleEnable;
        this.trafficLightEnable = trafficLightEnable;
        this.turnArrowConfig = turnArrowConfig;
        this.trafficLightCountDownEnable = trafficLightCountDownEnable;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public static Builder builder(RouteElementConfig config) {
        return new Builder(config);
    }

    public TurnArrowConfig getTurnArrowConfig() {
        return turnArrowConfig;
    }

    public boolean isCameraDistanceEnable() {
        return cameraDistanceEnable;
    }

    public boolean isCameraMarkerEnable() {
        return cameraMarkerEnable;
    }

    public boolean isTrafficBubbleEnable() {
        return trafficBubbleEnable;
    }

    public boolean isTrafficLightCountDownEnable() {
        return trafficLightCountDownEnable;
    }

    public boolean isTrafficLightEnable() {
        return trafficLightEnable;
    }

    public boolean isTurnArrowEnable() {
        return turnArrowEnable;
    }

    @Override
    public String toString() {
        // The string leaves out trafficLightEnable and turnArrowConfig, so two configs that differ
        // only in those print the same.
        return "RouteElementConfig{" +
                "turnArrowEnable=" + turnArrowEnable +
                ", cameraMarkerEnable=" + cameraMarkerEnable +
                ", cameraDistanceEnable=" + cameraDistanceEnable +
                ", trafficBubbleEnable=" + trafficBubbleEnable +
                ", trafficLightCountDownEnable=" + trafficLightCountDownEnable +
                '}';
    }

    public static class Builder {

        private boolean turnArrowEnable = true;
        private boolean cameraMarkerEnable = true;
        /**
         * Camera distance is the only flag that is off by default.
         */
        private boolean cameraDistanceEnable = false;
        private boolean trafficBubbleEnable = true;
        private boolean trafficLightEnable = true;
        private boolean trafficLightCountDownEnable = true;
        /**
         * Each Builder made without a source creates its own default TurnArrowConfig instance.
         */
        private TurnArrowConfig turnArrowConfig = TurnArrowConfig.builder().build();

        public Builder(RouteElementConfig config) {
            if (config != null) {
                turnArrowEnable = config.turnArrowEnable;
                cameraMarkerEnable = config.cameraMarkerEnable;
                cameraDistanceEnable = config.cameraDistanceEnable;
                trafficBubbleEnable = config.trafficBubbleEnable;
                trafficLightEnable = config.trafficLightEnable;
                // The TurnArrowConfig reference is shared with the source config rather than built
                // again.
                turnArrowConfig = config.turnArrowConfig;
                trafficLightCountDownEnable = config.trafficLightCountDownEnable;
            }
        }

        /**
         * Each call returns a new config, yet every config built from this builder receives the
         * same TurnArrowConfig reference.
         */
        public RouteElementConfig build() {
            return new RouteElementConfig(turnArrowEnable,
                    cameraMarkerEnable,
                    cameraDistanceEnable,
                    trafficBubbleEnable,
                    trafficLightEnable,
                    turnArrowConfig,
                    trafficLightCountDownEnable);
        }

        public Builder setCameraDistanceEnable(boolean cameraDistanceEnable) {
            this.cameraDistanceEnable = cameraDistanceEnable;
            return this;
        }

        public Builder setCameraMarkerEnable(boolean cameraMarkerEnable) {
            this.cameraMarkerEnable = cameraMarkerEnable;
            return this;
        }

        public Builder setTrafficBubbleEnable(boolean trafficBubbleEnable) {
            this.trafficBubbleEnable = trafficBubbleEnable;
            return this;
        }

        public Builder setTrafficLightCountDownEnable(boolean trafficLightCountDownEnable) {
            this.trafficLightCountDownEnable = trafficLightCountDownEnable;
            return this;
        }

        public Builder setTrafficLightEnable(boolean trafficLightEnable) {
            this.trafficLightEnable = trafficLightEnable;
            return this;
        }

        /**
         * This replaces the whole arrow style. The turnArrowEnable flag is kept separately, so
         * setting a style does not switch arrows on.
         */
        public Builder setTurnArrowConfig(TurnArrowConfig turnArrowConfig) {
            this.turnArrowConfig = turnArrowConfig;
            return this;
        }

        /**
         * 控制是否渲染 轨迹 渲染内容（引导线）
         *
         * @param turnArrowEnable 默认开启，传参false表示关闭引导线
         * @return Builder对象本身
         */
        public Builder setTurnArrowEnable(boolean turnArrowEnable) {
            this.turnArrowEnable = turnArrowEnable;
            return this;
        }
    }
}
