/*
 * Holds a paged list whose page bean has the same fields as RunOrderListModel's RunDataBean. Its
 * entries, DetailDataBean, hold typed values: most ids, statuses and flags as Integer, now_time
 * and z_etime as Long, and the two distances as Double. Like the other models, it is plain mutable
 * state with direct getters and setters. Nothing is copied, computed or validated, and every field
 * starts null. Code that reads both list types must convert between the String form and the boxed
 * form of fields that share a name.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Envelope: code and info sit beside data, so they stay readable when data is null.
 */
public class ServiceListModel {

    /**
     * Null until setData runs. Reading getData().getData() needs a null check at both levels.
     */
    private DataBean data;
    /**
     * Boxed Integer, so it can be null. Unboxing it while null throws NullPointerException.
     */
    private Integer code;
    private String info;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Same field names and types as RunOrderListModel.RunDataBean, but the two are unrelated
     * classes. One cannot be passed where the other is expected, so moving values between them
     * means copying field by field.
     */
    public static class DataBean {

        /**
         * A String, unlike pagesize, so page arithmetic needs Integer.parseInt, which throws
         * NumberFormatException on null or non-numeric text.
         */
        private String page;
        private Integer pagesize;
        private Integer total;
        /**
         * Stored as given, never derived from total and pagesize. For example, total 45 with
         * pagesize 20 gives (45 + 20 - 1) / 20 = 3 only if a caller computes it.
         */
        private Integer total_page;
        /**
         * Three boxed counters held beside the list. Nothing sums them or compares them with the
         * list size.
         */
        private Integer run_count;
        private Integer service_count;
        private Integer waimai_count;
        /**
         * The same List reference passes through getData and setData. Changes to a returned list
         * change this bean, and a null list stays null.
         */
        private List<DetailDataBean> data;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public Integer getPagesize() {
            return pagesize;
        }

        public void setPagesize(Integer pagesize) {
            this.pagesize = pagesize;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getTotal_page() {
            return total_page;
        }

        public void setTotal_page(Integer total_page) {
            this.total_page = total_page;
        }

        public Integer getRun_count() {
            return run_count;
        }

        public void setRun_count(Integer run_count) {
            this.run_count = run_count;
        }

        public Integer getService_count() {
            return service_count;
        }

        public void setService_count(Integer service_count) {
            this.service_count = service_count;
        }

        public Integer getWaimai_count() {
            return waimai_count;
        }

        public void setWaimai_count(Integer waimai_count) {
            this.waimai_count = waimai_count;
        }

        public List<DetailDataBean> getData() {
            return data;
        }

        public void setData(List<DetailDataBean> data) {
            this.data = data;
        }

        /**
         * One typed list entry. Compared with RunOrderListModel's DataBean, it adds service_name,
         * message_img, message_content, select_time, get_name and z_runid, and it changes the
         * types of fields with the same names. Every boxed field may be null.
         */
        public static class DetailDataBean {

            private String service_name;
            private String message_img;
            private String message_content;
            private String select_time;
            /**
             * Boxed Integer. == between two Integer objects compares references, and
             * Integer.valueOf is only guaranteed to reuse objects for -128 to 127, so 200 == 200
             * may be false on boxed values. Use equals.
             */
            private Integer order_status;
            /**
             * An Integer here but a String in RunOrderListModel's DataBean. Matching an entry
             * across the two needs a conversion, such as String.valueOf(42) giving "42".
             */
            private Integer id;
            private String order_user_phone;
            private String estime;
            /**
             * run_id is a String while z_runid is an Integer, and nothing here relates the two
             * values.
             */
            private String run_id;
            private Integer runing_type;
            private Integer z_status;
            /**
             * now_time and z_etime are both Long. getZ_etime() - getNow_time() works without
             * parsing, for example 1000 - 400 = 600, but throws NullPointerException if either one
             * is null.
             */
            private Long now_time;
            private Integer is_aisend;
            private Integer is_reserve;
            private Integer is_liuyan;
            private Long z_etime;
            private String order_sn;
            private String send_name;
            private String send_phone;
            private String send_address;
            /**
             * getdis and senddis are Double here but String in RunOrderListModel's DataBean.
             * String.valueOf(1.5) gives "1.5", so text built from this value can differ from the
             * text stored in the other model.
             */
            private Double getdis;
            private String get_name;
            private String get_phone;
            private String get_address;
            /**
             * order_amount and shipping_fee stay Strings even though the distances are Double, so
             * any amount arithmetic needs parsing first.
             */
            private String order_amount;
            private Double senddis;
            /**
             * A String while most other counters in these models are Integer, so it must be parsed
             * before it is compared with a number.
             */
            private String chat_msg_unread_count;
            private String chat_msg_status;
            private String difftime;
            private String shipping_fee;
            private String content;
            private String is_profit;
            /**
             * The only runid-like field typed as Integer. It is boxed and nullable, and it is
             * separate from the String run_id.
             */
            private Integer z_runid;

            public String getService_name() {
                return service_name;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public String getMessage_img() {
                return message_img;
            }

            public void setMessage_img(String message_img) {
                this.message_img = message_img;
            }

            public String getMessage_content() {
                return message_content;
            }

            public void setMessage_content(String message_content) {
                this.message_content = message_content;
            }

            public String getSelect_time() {
                return select_time;
            }

            public void setSelect_time(String select_time) {
                this.select_time = select_time;
            }

            public Integer getOrder_status() {
                return order_status;
            }

            public void setOrder_status(Integer order_status) {
                this.order_status = order_status;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getOrder_user_phone() {
                return order_user_phone;
            }

            public void setOrder_user_phone(String order_user_phone) {
                this.order_user_phone = order_user_phone;
            }

            public String getEstime() {
                return estime;
            }

            public void setEstime(String estime) {
                this.estime = estime;
            }

            public String getRun_id() {
                return run_id;
            }

            public void setRun_id(String run_id) {
                this.run_id = run_id;
            }

            public Integer getRuning_type() {
                return runing_type;
            }

            public void setRuning_type(Integer runing_type) {
                this.runing_type = runing_type;
            }

            public Integer getZ_status() {
                return z_status;
            }

            public void setZ_status(Integer z_status) {
                this.z_status = z_status;
            }

            public Long getNow_time() {
                return now_time;
            }

            public void setNow_time(Long now_time) {
                this.now_time = now_time;
            }

            public Integer getIs_aisend() {
                return is_aisend;
            }

            public void setIs_aisend(Integer is_aisend) {
                this.is_aisend = is_aisend;
            }

            public Integer getIs_reserve() {
                return is_reserve;
            }

            public void setIs_reserve(Integer is_reserve) {
                this.is_reserve = is_reserve;
            }

            public Integer getIs_liuyan() {
                return is_liuyan;
            }

            public void setIs_liuyan(Integer is_liuyan) {
                this.is_liuyan = is_liuyan;
            }

            public Long getZ_etime() {
                return z_etime;
            }

            public void setZ_etime(Long z_etime) {
                this.z_etime = z_etime;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getSend_name() {
                return send_name;
            }

            public void setSend_name(String send_name) {
                this.send_name = send_name;
            }

            public String getSend_phone() {
                return send_phone;
            }

            public void setSend_phone(String send_phone) {
                this.send_phone = send_phone;
            }

            public String getSend_address() {
                return send_address;
            }

            public void setSend_address(String send_address) {
                this.send_address = send_address;
            }

            public Double getGetdis() {
                return getdis;
            }

            public void setGetdis(Double getdis) {
                this.getdis = getdis;
            }

            public String getGet_name() {
                return get_name;
            }

            public void setGet_name(String get_name) {
                this.get_name = get_name;
            }

            public String getGet_phone() {
                return get_phone;
            }

            public void setGet_phone(String get_phone) {
                this.get_phone = get_phone;
            }

            public String getGet_address() {
                return get_address;
            }

            public void setGet_address(String get_address) {
                this.get_address = get_address;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public Double getSenddis() {
                return senddis;
            }

            public void setSenddis(Double senddis) {
                this.senddis = senddis;
            }

            public String getChat_msg_unread_count() {
                return chat_msg_unread_count;
            }

            public void setChat_msg_unread_count(String chat_msg_unread_count) {
                this.chat_msg_unread_count = chat_msg_unread_count;
            }

            public String getChat_msg_status() {
                return chat_msg_status;
            }

            public void setChat_msg_status(String chat_msg_status) {
                this.chat_msg_status = chat_msg_status;
            }

            public String getDifftime() {
                return difftime;
            }

            public void setDifftime(String difftime) {
                this.difftime = difftime;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIs_profit() {
                return is_profit;
            }

            public void setIs_profit(String is_profit) {
                this.is_profit = is_profit;
            }

            public Integer getZ_runid() {
                return z_runid;
            }

            public void setZ_runid(Integer z_runid) {
                this.z_runid = z_runid;
            }
        }
    }
}
