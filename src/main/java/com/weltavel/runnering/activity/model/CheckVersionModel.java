/*
 * All flags are Strings checked against "1". A missing flag is null, and null does not equal "1".
 */
package com.weltavel.runnering.activity.model;

/**
 * Reply of checkVersion: status "1" when a newer version exists; is_force_update "1" forces it.
 * randKey, when not empty, replaces the request-signing key.
 */
public class CheckVersionModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * status and is_force_update are separate fields, and is_force_update only matters when
         * status reports a newer version.
         */
        private String status;
        private String is_force_update;
        private String url;
        private String version_name;
        private String randKey;

        public String getStatus() {
            return status;
        }

        public String getIs_force_update() {
            return is_force_update;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getRandKey() {
            return randKey;
        }
    }
}
