/*
 * Holds an immutable pair of settings for resuming automatic follow: an on/off flag and a wait
 * time, which the setter documentation gives in milliseconds. Instances come from a Builder that
 * starts from defaults (enabled, 5000) or copies both fields of an existing config, so a changed
 * copy can be made without touching the original. The public constructor stores its arguments
 * unchanged.
 */
package com.tencent.navix.api.config;

import androidx.annotation.NonNull;

/**
 * 自动跟随的配置
 */
public class AutoFollowConfig {

    private final boolean followAutoResumeEnable;
    private final int followAutoResumeTime;

    public AutoFollowConfig(boolean followAutoResumeEnable, int followAutoResumeTime) {
        this.followAutoResumeEnable = followAutoResumeEnable;
        this.followAutoResumeTime = followAutoResumeTime;
    }

    public static Builder builder() {
        // A null source makes the Builder keep its field defaults.
        return new Builder(null);
    }

    public static Builder builder(AutoFollowConfig config) {
        return new Builder(config);
    }

    public int getFollowAutoResumeTime() {
        return followAutoResumeTime;
    }

    public boolean isFollowAutoResumeEnable() {
        return followAutoResumeEnable;
    }

    @NonNull
    @Override
    public String toString() {
        return "AutoFollowConfig{" +
                "followAutoResumeEnable=" + followAutoResumeEnable +
                ", followAutoResumeTime=" + followAutoResumeTime +
                '}';
    }

    public static class Builder {

        private boolean followAutoResumeEnable = true;
        /**
         * No range check is done here or in the setter, so zero or negative times reach build() as
         * given.
         */
        private int followAutoResumeTime = 5000;

        public Builder(AutoFollowConfig config) {
            if (config != null) {
                this.followAutoResumeEnable = config.followAutoResumeEnable;
                this.followAutoResumeTime = config.followAutoResumeTime;
            }
        }

        public AutoFollowConfig build() {
            // Each call makes a new config from the current builder fields, so the builder can be
            // reused and later setter calls leave earlier results unchanged.
            return new AutoFollowConfig(followAutoResumeEnable, followAutoResumeTime);
        }

        /**
         * 自动跟随能力（默认开启）
         *
         * @param followAutoResumeEnable true表示开启自动跟随，反之则关闭自动跟随
         * @return Builder自身
         */
        public Builder setFollowAutoResumeEnable(boolean followAutoResumeEnable) {
            this.followAutoResumeEnable = followAutoResumeEnable;
            return this;
        }

        /**
         * 设置自动跟随恢复的等待恢复时长（默认5000毫秒）
         *
         * @param followAutoResumeTime 毫秒为单位
         * @return Builder自身
         */
        public Builder setFollowAutoResumeTime(int followAutoResumeTime) {
            this.followAutoResumeTime = followAutoResumeTime;
            return this;
        }
    }
}
