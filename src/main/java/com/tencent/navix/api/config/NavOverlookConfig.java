/*
 * Holds an immutable on/off flag and a delay for leaving the full-route overview automatically,
 * with the delay in milliseconds according to the field documentation. A Builder starts from
 * defaults (off, 10000) or copies an existing config, and build() takes a snapshot of its current
 * fields into a new instance.
 */
package com.tencent.navix.api.config;

/**
 * 全览相关配置
 */
public class NavOverlookConfig {

    /**
     * 自动退出全览能力开关
     */
    private final boolean autoQuitOverviewEnable;

    /**
     * 自动退出全览能力的延迟时长（单位毫秒，默认十秒）
     */
    private final int autoQuitOverviewTime;

    public NavOverlookConfig(boolean autoQuitOverviewEnable, int autoQuitOverviewTime) {
        this.autoQuitOverviewEnable = autoQuitOverviewEnable;
        this.autoQuitOverviewTime = autoQuitOverviewTime;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public static Builder builder(NavOverlookConfig config) {
        return new Builder(config);
    }

    public int getAutoQuitOverviewTime() {
        return autoQuitOverviewTime;
    }

    public boolean isAutoQuitOverviewEnable() {
        return autoQuitOverviewEnable;
    }

    public static class Builder {

        /**
         * This flag is off by default, unlike the auto-follow and auto-scale flags in this
         * package, which default to on.
         */
        private boolean autoQuitOverviewEnable = false;
        private int autoQuitOverviewTime = 10000;

        public Builder(NavOverlookConfig config) {
            if (config != null) {
                autoQuitOverviewEnable = config.autoQuitOverviewEnable;
                autoQuitOverviewTime = config.autoQuitOverviewTime;
            }
        }

        public NavOverlookConfig build() {
            return new NavOverlookConfig(autoQuitOverviewEnable, autoQuitOverviewTime);
        }

        /**
         * 设置是否开启导航时自动退出全览功能（默认为false，不开启）
         *
         * @param autoQuitOverviewEnable true表示导航过程中无操作一定时间后自动退出全览，false或不设置表示不开启这个功能
         * @return Builder
         */
        public Builder setAutoQuitOverviewEnable(boolean autoQuitOverviewEnable) {
            this.autoQuitOverviewEnable = autoQuitOverviewEnable;
            return this;
        }

        /**
         * 设置全览状态停留多久将会自动退出全览（默认10s），比如说15000表示15s后自动退出全览
         *
         * @param stayTime 时间，单位是毫秒，不大于0时忽略
         * @return Builder
         */
        public Builder setAutoQuitOverviewTime(int stayTime) {
            // A delay of zero or less is ignored and the previous value stays: after
            // setAutoQuitOverviewTime(15000) and then setAutoQuitOverviewTime(0), the delay is
            // still 15000.
            if (stayTime <= 0) {
                return this;
            }
            this.autoQuitOverviewTime = stayTime;
            return this;
        }
    }
}
