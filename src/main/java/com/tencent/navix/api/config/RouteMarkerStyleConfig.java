/*
 * Holds the bitmap creators used to draw route markers: a marker and a surrounding circle for the
 * start and for the destination, a waypoint marker, and a map of extra styles looked up by string
 * key. A Builder begins with a BitmapCreator.NullBitmapCreator in each default slot and an empty
 * HashMap, or copies an existing config. build() hands its current references to the public
 * constructor. Start and destination are set as marker and circle pairs, while extra styles are
 * added one key at a time.
 */
package com.tencent.navix.api.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图上的Marker绘制的结构
 */
public class RouteMarkerStyleConfig {

    /**
     * 起始点的默认绘制的Marker
     */
    private final BitmapCreator defaultMakerOfStart;

    /**
     * 起始点的默认绘制的图圈
     */
    private final BitmapCreator defaultCircleOfStart;

    /**
     * 终点的默认绘制的Marker
     */
    private final BitmapCreator defaultMarkerOfDest;

    /**
     * 终点的默认绘制的图圈
     */
    private final BitmapCreator defaultCircleOfDest;

    /**
     * 途经点的默认绘制的Marker
     */
    private final BitmapCreator defaultMarkerOfWaypoint;

    /**
     *地图渲染特定样式Marker
     */
    private final Map<String, BitmapCreator> specificMarkerStyle;

    /**
     * The map is stored by reference, and getSpecificMarkerStyle returns that same reference, so
     * changes made through either side show up in the config.
     */
    public RouteMarkerStyleConfig(BitmapCreator defaultMakerOfStart,
                                  BitmapCreator defaultCircleOfStart,
                                  BitmapCreator defaultMarkerOfDest,
                                  BitmapCreator defaultCircleOfDest,
                                  BitmapCreator defaultMarkerOfWaypoint,
                                  Map<String, BitmapCreator> specificMarkerStyle) {
        this.defaultMakerOfStart = defaultMakerOfStart;
        this.defaultCircleOfStart = defaultCircleOfStart;
        this.defaultMarkerOfDest = defaultMarkerOfDest;
        this.defaultCircleOfDest = defaultCircleOfDest;
        this.defaultMarkerOfWaypoint = defaultMarkerOfWaypoint;
        this.specificMarkerStyle = specificMarkerStyle;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public static Builder builder(RouteMarkerStyleConfig config) {
        return new Builder(config);
    }

    public BitmapCreator getDefaultCircleOfDest() {
        return defaultCircleOfDest;
    }

    public BitmapCreator getDefaultCircleOfStart() {
        return defaultCircleOfStart;
    }

    public BitmapCreator getDefaultMakerOfStart() {
        return defaultMakerOfStart;
    }

    public BitmapCreator getDefaultMarkerOfDest() {
        return defaultMarkerOfDest;
    }

    public BitmapCreator getDefaultMarkerOfWaypoint() {
        return defaultMarkerOfWaypoint;
    }

    public Map<String, BitmapCreator> getSpecificMarkerStyle() {
        return specificMarkerStyle;
    }

    public static class Builder {
        /**
         * Slots that are never set hold a NullBitmapCreator rather than null.
         */
        private BitmapCreator defaultMakerOfStart = new BitmapCreator.NullBitmapCreator();
        private BitmapCreator defaultCircleOfStart = new BitmapCreator.NullBitmapCreator();
        private BitmapCreator defaultMarkerOfDest = new BitmapCreator.NullBitmapCreator();
        private BitmapCreator defaultCircleOfDest = new BitmapCreator.NullBitmapCreator();
        private BitmapCreator defaultMarkerOfWaypoint = new BitmapCreator.NullBitmapCreator();
        /**
         * Each builder gets its own empty map, which addSpecificMarkerStyle fills.
         */
        private Map<String, BitmapCreator> specificMarkerStyle = new HashMap<>();

        public Builder(RouteMarkerStyleConfig config) {
            if (config != null) {
                this.defaultMakerOfStart = config.defaultMakerOfStart;
                this.defaultCircleOfStart = config.defaultCircleOfStart;
                this.defaultMarkerOfDest = config.defaultMarkerOfDest;
                this.defaultCircleOfDest = config.defaultCircleOfDest;
                this.defaultMarkerOfWaypoint = config.defaultMarkerOfWaypoint;
                // The source map is copied into a new HashMap, so styles added here leave the
                // source config's map unchanged. A null source map stays null, and
                // addSpecificMarkerStyle then throws NullPointerException.
                this.specificMarkerStyle = config.specificMarkerStyle == null
                        ? null : new HashMap<>(config.specificMarkerStyle);
            }
        }

        /**
         * 设置起始点的默认样式
         *
         * @param markerCreator 创建起始Marker Bitmap的创建器
         * @param circleCreator 创建起始扩散类Bitmap的创建器
         * @return 构建器本身
         */
        public Builder setDefaultMakerOfStart(BitmapCreator markerCreator,
                                              BitmapCreator circleCreator) {
            // Both slots are replaced together. Passing null for either one stores null there, not
            // a NullBitmapCreator.
            this.defaultMakerOfStart = markerCreator;
            this.defaultCircleOfStart = circleCreator;
            return this;
        }

        /**
         * 设置终点的默认样式
         *
         * @param markerCreator 创建终点Marker Bitmap的创建器
         * @param circleCreator 创建终点扩散类Bitmap的创建器
         * @return 构建器本身
         */
        public Builder setDefaultMarkerOfDest(BitmapCreator markerCreator,
                                              BitmapCreator circleCreator) {
            this.defaultMarkerOfDest = markerCreator;
            this.defaultCircleOfDest = circleCreator;
            return this;
        }

        /**
         * 添加特定样式的Marker
         *
         * @param markerKey     特定样式的标识
         * @param markerCreator 创建该Marker Bitmap的创建器
         * @return 构建器本身
         */
        public Builder addSpecificMarkerStyle(String markerKey,
                                              BitmapCreator markerCreator) {
            // A repeated key replaces the earlier creator, as HashMap.put does, so adding the same
            // key twice keeps only the second creator.
            specificMarkerStyle.put(markerKey, markerCreator);
            return this;
        }

        public RouteMarkerStyleConfig build() {
            // The builder's own map is handed over without copying. Calling addSpecificMarkerStyle
            // after build() therefore also changes the map of configs already built.
            return new RouteMarkerStyleConfig(defaultMakerOfStart,
                    defaultCircleOfStart,
                    defaultMarkerOfDest,
                    defaultCircleOfDest,
                    defaultMarkerOfWaypoint,
                    specificMarkerStyle);
        }

        /**
         * Unlike the start and the destination, waypoints have a single creator and no circle.
         */
        public Builder setDefaultMarkerOfWaypoint(BitmapCreator bitmapCreator) {
            this.defaultMarkerOfWaypoint = bitmapCreator;
            return this;
        }
    }
}
