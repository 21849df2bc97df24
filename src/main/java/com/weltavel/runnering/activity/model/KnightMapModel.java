/*
 * Holds one map response: an Integer code, an info string and a DataBean that pairs one town
 * position with a list of runner positions. Every value is stored exactly as set, with no checks
 * or conversion. All coordinates are Strings, so a caller that draws a map must parse them to
 * numbers itself and handle null or non-numeric text. The nested types are static, so a DataBean
 * or its beans can be built without an outer instance.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

// 地图骑士
public class KnightMapModel {

    /**
     * This is a boxed Integer, so it stays null until set, and unboxing a null code to int throws
     * NullPointerException.
     */
    private Integer code;
    private DataBean data;
    private String info;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean {
        private TownLocationBean town_location;
        /**
         * The getter returns this same list object, not a copy, so edits made through it change
         * the model; it is null when never set.
         */
        private List<TownRunnerLocationBean> town_runner_location;

        public TownLocationBean getTown_location() {
            return town_location;
        }

        public List<TownRunnerLocationBean> getTown_runner_location() {
            return town_runner_location;
        }

        public void setTown_location(TownLocationBean town_location) {
            this.town_location = town_location;
        }

        public void setTown_runner_location(List<TownRunnerLocationBean> town_runner_location) {
            this.town_runner_location = town_runner_location;
        }

        public static class TownLocationBean {
            /**
             * The town position names its coordinates latitude and longitude, while each runner
             * entry names them lat and lng. Code that reads one kind must not assume the other's
             * names.
             */
            private String latitude;    //纬度
            private String longitude;   //经度

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }

        public static class TownRunnerLocationBean {
            private String id;
            /**
             * Kept as text like the other fields, so any test of whether a runner is disabled is a
             * String comparison made by the caller.
             */
            private String is_disable;
            private String lat;
            private String lng;
            private String run_type;
            private String username;

            public String getId() {
                return id;
            }

            public String getIs_disable() {
                return is_disable;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getRun_type() {
                return run_type;
            }

            public String getUsername() {
                return username;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_disable(String is_disable) {
                this.is_disable = is_disable;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setRun_type(String run_type) {
                this.run_type = run_type;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
