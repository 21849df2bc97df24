/*
 * Holds an immutable set of camera auto-zoom settings: an enable flag, the farthest zoom level
 * reached outside follow mode, and the zoom level held while the vehicle is followed. A Builder
 * starts from defaults (enabled, 15, 17) or copies an existing config. Its setters clamp zoom
 * values into fixed ranges, but values passed straight to the public constructor are not clamped.
 * toString reports only the flag and the minimum zoom.
 */
package com.tencent.navix.api.config;

import androidx.annotation.NonNull;

/**
 * 地图视野自动缩放的相关配置项
 * <p>
 * <p>可通过{@link #builder()}和{@link #builder(MapAutoScaleConfig)}进行实例化
 */
public class MapAutoScaleConfig {

    /**
     * 最小默认地图级别
     */
    public static final int DEFAULT_MIN_ZOOM_LEVEL = 14;

    /**
     * 最大默认地图级别
     */
    public static final int DEFAULT_MAX_ZOOM_LEVEL = 17;

    /**
     * 自动缩放能力
     */
    private final boolean autoScaleEnable;

    /**
     * 缩放最小到的地图级别（{@link #DEFAULT_MIN_ZOOM_LEVEL}到{@link #DEFAULT_MAX_ZOOM_LEVEL}）
     */
    private final float minZoomLevel;

    /**
     * 地图驱车跟随状态停留时的地图级别（10～20）
     */
    private final int zoomLevelAtFixed;

    public MapAutoScaleConfig(boolean autoScaleEnable, float minZoomLevel, int zoomLevelAtFixed) {
        this.autoScaleEnable = autoScaleEnable;
        this.minZoomLevel = minZoomLevel;
        this.zoomLevelAtFixed = zoomLevelAtFixed;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public static Builder builder(MapAutoScaleConfig config) {
        return new Builder(config);
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public int getZoomLevelAtFixed() {
        return zoomLevelAtFixed;
    }

    public boolean isAutoScaleEnable() {
        return autoScaleEnable;
    }

    @NonNull
    @Override
    public String toString() {
        return "MapAutoScaleConfig{" +
                "autoScaleEnable=" + autoScaleEnable +
                ", minZoomLevel=" + minZoomLevel +
                '}';
    }

    public static class Builder {

        private boolean autoScaleEnable = true;
        /**
         * The default of 15 lies inside the 14 to 17 range that setMinZoomLevel clamps to.
         */
        private float minZoomLevel = 15;
        private int zoomLevelAtFixed = DEFAULT_MAX_ZOOM_LEVEL;

        /**
         * All three fields are copied from the source as they are, without clamping them again.
         */
        public Builder(MapAutoScaleConfig config) {
            if (config != null) {
                autoScaleEnable = config.autoScaleEnable;
                minZoomLevel = config.minZoomLevel;
                zoomLevelAtFixed = config.zoomLevelAtFixed;
            }
        }

        /**
         * 相机进入非跟随状态下，地图级别最小缩远到的级别，默认是15
         *
         * @param minZoomLevel 14～17，超出范围时取边界值
         * @return Builder自身
         */
        public Builder setMinZoomLevel(float minZoomLevel) {
            // Clamps to the range 14 to 17: 12.5 becomes 14 and 18 becomes 17, while 15.5 is kept
            // as it is because the field is a float.
            if (minZoomLevel < DEFAULT_MIN_ZOOM_LEVEL) {
                this.minZoomLevel = DEFAULT_MIN_ZOOM_LEVEL;
            } else if (minZoomLevel > DEFAULT_MAX_ZOOM_LEVEL) {
                this.minZoomLevel = DEFAULT_MAX_ZOOM_LEVEL;
            } else {
                this.minZoomLevel = minZoomLevel;
            }
            return this;
        }

        /**
         * 地图到固定的地图比例尺
         *
         * @param zoomLevel 限制在10～20，默认级别是17
         * @return Builder自身
         */
        public Builder setZoomLevelAtFixed(int zoomLevel) {
            // Clamps to the range 10 to 20: 25 gives min(25, 20) = 20 and then max(20, 10) = 20,
            // and 3 gives min = 3 and then max = 10.
            this.zoomLevelAtFixed = Math.max(Math.min(zoomLevel, 20), 10);
            return this;
        }

        public MapAutoScaleConfig build() {
            return new MapAutoScaleConfig(autoScaleEnable, minZoomLevel, zoomLevelAtFixed);
        }

        /**
         * 设置地图比例尺自动缩放能力
         *
         * @param autoScaleEnable true - 表示开启地图自动缩放（默认开启）
         *                        false - 表示不开启地图缩放
         * @return Builder自身
         */
        public Builder setAutoScaleEnable(boolean autoScaleEnable) {
            this.autoScaleEnable = autoScaleEnable;
            return this;
        }
    }
}
