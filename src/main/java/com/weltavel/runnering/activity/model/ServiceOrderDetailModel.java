/*
 * Holds one service order reply as a plain mutable object: a top-level code and info, plus a
 * nested DataBean with the order's fields. Inside DataBean, StartBean and EndBean each hold a
 * lat/lng pair as Doubles. Callers reach the order fields through getData first, so every step of
 * that chain can yield null when a part was never set. No method validates, converts or copies
 * anything: each setter stores the given value or reference as is, and each getter hands it back
 * unchanged.
 */
package com.weltavel.runnering.activity.model;

/**
 * Nothing in this class ties code to data, so a non-null data can sit beside any code value, and
 * the reader has to judge from code alone whether data is usable.
 */
public class ServiceOrderDetailModel {

    /**
     * code is a boxed Integer and is null until set, so comparing it with an int unboxes it and
     * throws NullPointerException when it is null.
     */
    private Integer code;
    private String info;
    /**
     * data is the only route to the order fields, and getData returns the stored reference itself,
     * so changes made through it are seen by every holder of this model.
     */
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries the order fields as stored. Money-like values such as order_amount, shipping_fee and
     * goods_price are Strings, so arithmetic on them needs parsing first, and a null or
     * non-numeric text makes that parsing throw.
     */
    public static class DataBean {

        /**
         * The Integer fields here (id, order_status, the is_ fields, z_status, runing_type,
         * run_id, nrunid) are boxed and start as null, so unboxing an unset one into an int throws
         * NullPointerException.
         */
        private Integer id;
        private String order_sn;
        private String order_amount;
        private Integer order_status;
        /**
         * add_time, select_time, service_time and end_time are kept as raw Strings; the class
         * neither parses nor compares them, so ordering and formatting are left to the caller.
         */
        private String add_time;
        private String select_time;
        private String content;
        private String t_token;
        private String town_name;
        private Integer is_profit;
        private Integer is_aisend;
        private Integer is_reserve;
        private Integer z_status;
        private Integer runing_type;
        private String shipping_fee;
        private String senddis;
        private String getdis;
        private String estime;
        /**
         * The send_ and get_ name, phone and address Strings are stored without any format or
         * empty check.
         */
        private String send_name;
        private String send_phone;
        private String get_name;
        private String get_phone;
        private String send_address;
        private String get_address;
        private String service_name;
        private String service_time;
        private String order_len;
        private String end_time;
        private String difftime;
        /**
         * start and end are separate nested objects with Double values, while get_lng/get_lat and
         * send_lng/send_lat below hold lat/lng values as Strings. Nothing in this class links the
         * two sets, so setting one does not update the other.
         */
        private StartBean start;
        private EndBean end;
        private String goods_weight;
        private String goods_num;
        private String goods_price;
        private Integer run_id;
        private Integer nrunid;
        /**
         * These four values are Strings, so a stored "120.5" must go through Double.parseDouble to
         * become the number 120.5. StartBean and EndBean hold theirs as Double instead.
         */
        private String get_lng;
        private String get_lat;
        private String send_lng;
        private String send_lat;

        public Integer getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        /**
         * Returns the Integer object as stored. Comparing two such results with == compares
         * references, which matches for values from -128 to 127 through the Integer cache but can
         * fail above that, e.g. for two separate Integer objects of 200; use equals after a null
         * check.
         */
        public Integer getOrder_status() {
            return order_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getSelect_time() {
            return select_time;
        }

        public String getContent() {
            return content;
        }

        public String getT_token() {
            return t_token;
        }

        public String getTown_name() {
            return town_name;
        }

        public Integer getIs_profit() {
            return is_profit;
        }

        public Integer getIs_aisend() {
            return is_aisend;
        }

        public Integer getIs_reserve() {
            return is_reserve;
        }

        public Integer getZ_status() {
            return z_status;
        }

        public Integer getRuning_type() {
            return runing_type;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getSenddis() {
            return senddis;
        }

        public String getGetdis() {
            return getdis;
        }

        public String getEstime() {
            return estime;
        }

        public String getSend_name() {
            return send_name;
        }

        public String getSend_phone() {
            return send_phone;
        }

        public String getGet_name() {
            return get_name;
        }

        public String getGet_phone() {
            return get_phone;
        }

        public String getSend_address() {
            return send_address;
        }

        public String getGet_address() {
            return get_address;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_time() {
            return service_time;
        }

        public String getOrder_len() {
            return order_len;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDifftime() {
            return difftime;
        }

        /**
         * Returns the stored StartBean, which is null until setStart runs, so getStart().getLat()
         * throws NullPointerException on an order whose start was never set.
         */
        public StartBean getStart() {
            return start;
        }

        /**
         * Returns the stored EndBean, which is null until setEnd runs; check it before calling
         * getLat or getLng.
         */
        public EndBean getEnd() {
            return end;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public Integer getRun_id() {
            return run_id;
        }

        public Integer getNrunid() {
            return nrunid;
        }

        public String getGet_lng() {
            return get_lng;
        }

        public String getGet_lat() {
            return get_lat;
        }

        public String getSend_lng() {
            return send_lng;
        }

        public String getSend_lat() {
            return send_lat;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_status(Integer order_status) {
            this.order_status = order_status;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setSelect_time(String select_time) {
            this.select_time = select_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setT_token(String t_token) {
            this.t_token = t_token;
        }

        public void setTown_name(String town_name) {
            this.town_name = town_name;
        }

        public void setIs_profit(Integer is_profit) {
            this.is_profit = is_profit;
        }

        public void setIs_aisend(Integer is_aisend) {
            this.is_aisend = is_aisend;
        }

        public void setIs_reserve(Integer is_reserve) {
            this.is_reserve = is_reserve;
        }

        public void setZ_status(Integer z_status) {
            this.z_status = z_status;
        }

        public void setRuning_type(Integer runing_type) {
            this.runing_type = runing_type;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public void setSenddis(String senddis) {
            this.senddis = senddis;
        }

        public void setGetdis(String getdis) {
            this.getdis = getdis;
        }

        public void setEstime(String estime) {
            this.estime = estime;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }

        public void setSend_phone(String send_phone) {
            this.send_phone = send_phone;
        }

        public void setGet_name(String get_name) {
            this.get_name = get_name;
        }

        public void setGet_phone(String get_phone) {
            this.get_phone = get_phone;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public void setGet_address(String get_address) {
            this.get_address = get_address;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public void setOrder_len(String order_len) {
            this.order_len = order_len;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setDifftime(String difftime) {
            this.difftime = difftime;
        }

        /**
         * Stores the caller's StartBean reference itself, so later changes to that object show
         * through getStart.
         */
        public void setStart(StartBean start) {
            this.start = start;
        }

        public void setEnd(EndBean end) {
            this.end = end;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setRun_id(Integer run_id) {
            this.run_id = run_id;
        }

        public void setNrunid(Integer nrunid) {
            this.nrunid = nrunid;
        }

        public void setGet_lng(String get_lng) {
            this.get_lng = get_lng;
        }

        public void setGet_lat(String get_lat) {
            this.get_lat = get_lat;
        }

        public void setSend_lng(String send_lng) {
            this.send_lng = send_lng;
        }

        public void setSend_lat(String send_lat) {
            this.send_lat = send_lat;
        }

        /**
         * A lat/lng pair in boxed Doubles. Either value can be null on its own, so check both
         * before unboxing them into double arithmetic.
         */
        public static class StartBean {

            private Double lat;
            private Double lng;

            public Double getLat() {
                return lat;
            }

            public Double getLng() {
                return lng;
            }

            public void setLat(Double lat) {
                this.lat = lat;
            }

            public void setLng(Double lng) {
                this.lng = lng;
            }
        }

        /**
         * Has the same shape as StartBean but is a distinct type, so one cannot be assigned where
         * the other is expected even though their fields match.
         */
        public static class EndBean {

            private Double lat;
            private Double lng;

            public Double getLat() {
                return lat;
            }

            public Double getLng() {
                return lng;
            }

            public void setLat(Double lat) {
                this.lat = lat;
            }

            public void setLng(Double lng) {
                this.lng = lng;
            }
        }
    }
}
