/*
 * Holds a count-refresh result in the same envelope shape of code, info and data. DataBean carries
 * order and category counts: totals are Strings and the *_new_count values are Integers. Accessors
 * only store and return values, with no parsing or checks.
 */
package com.weltavel.runnering.activity.model;

public class RefreshOrderCountModel {

    /**
     * Null when unset, so comparing it with an int literal throws NullPointerException.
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

    /**
     * All fields start as null; because of the mixed types, a String total and its Integer new
     * count cannot be compared without converting one of them.
     */
    public static class DataBean {

        /**
         * The *_count totals here are Strings, so adding two of them, for example "3" and "4",
         * needs Integer.parseInt on each to give 7; concatenating them with + would give "34".
         */
        private String end_orders_count;
        private String get_orders_count;
        private String grad_orders_count;
        /**
         * The new-order counts are Integers that stay null when unset, so treat null as absent
         * before unboxing.
         */
        private Integer new_orders_count;
        private String run_count;
        private Integer run_new_count;
        private String service_count;
        private Integer service_new_count;
        private String waimai_count;
        private Integer waimai_new_count;

        public String getEnd_orders_count() {
            return end_orders_count;
        }

        public String getGet_orders_count() {
            return get_orders_count;
        }

        public String getGrad_orders_count() {
            return grad_orders_count;
        }

        public Integer getNew_orders_count() {
            return new_orders_count;
        }

        public String getRun_count() {
            return run_count;
        }

        public Integer getRun_new_count() {
            return run_new_count;
        }

        public String getService_count() {
            return service_count;
        }

        public Integer getService_new_count() {
            return service_new_count;
        }

        public String getWaimai_count() {
            return waimai_count;
        }

        public Integer getWaimai_new_count() {
            return waimai_new_count;
        }

        public void setEnd_orders_count(String end_orders_count) {
            this.end_orders_count = end_orders_count;
        }

        public void setGet_orders_count(String get_orders_count) {
            this.get_orders_count = get_orders_count;
        }

        public void setGrad_orders_count(String grad_orders_count) {
            this.grad_orders_count = grad_orders_count;
        }

        public void setNew_orders_count(Integer new_orders_count) {
            this.new_orders_count = new_orders_count;
        }

        public void setRun_count(String run_count) {
            this.run_count = run_count;
        }

        public void setRun_new_count(Integer run_new_count) {
            this.run_new_count = run_new_count;
        }

        public void setService_count(String service_count) {
            this.service_count = service_count;
        }

        public void setService_new_count(Integer service_new_count) {
            this.service_new_count = service_new_count;
        }

        public void setWaimai_count(String waimai_count) {
            this.waimai_count = waimai_count;
        }

        public void setWaimai_new_count(Integer waimai_new_count) {
            this.waimai_new_count = waimai_new_count;
        }
    }
}
