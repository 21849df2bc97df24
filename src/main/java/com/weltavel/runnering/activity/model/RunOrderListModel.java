/*
 * Holds a paged list of order entries as plain mutable objects with no logic of their own. An
 * outer envelope carries a status code and info text beside a RunDataBean, and that bean carries
 * paging figures, three counters and a list of DataBean entries. Every getter returns the stored
 * reference and every setter replaces it, so the lists are shared, not copied. All fields start
 * null until a setter runs. No method checks or converts a value, so handling ranges, nulls and
 * parsing falls to the callers.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Envelope: code and info sit beside the payload rather than inside it, so a caller can still read
 * them when data is null.
 */
public class RunOrderListModel {

    /**
     * Null until setData is called. Code that walks getData().getData() must check both levels,
     * because the page bean and its list can each be absent.
     */
    private RunDataBean data;
    /**
     * Boxed Integer, so it can be null. Comparing it with an int literal unboxes it and throws
     * NullPointerException when it is unset.
     */
    private Integer code;
    /**
     * Free text stored next to code. Nothing here ties its content to the code value.
     */
    private String info;

    public RunDataBean getData() {
        return data;
    }

    public void setData(RunDataBean data) {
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
     * Page-level data: paging figures, three counters and the entry list. Nothing keeps total,
     * total_page, pagesize and the list size consistent, so a caller that needs them to agree must
     * check this itself.
     */
    public static class RunDataBean {

        /**
         * page is a String while pagesize, total and total_page are Integer. Paging arithmetic
         * therefore needs Integer.parseInt on page first, and that throws NumberFormatException
         * for null or non-numeric text.
         */
        private String page;
        private Integer pagesize;
        private Integer total;
        /**
         * Stored as given, never computed from total and pagesize. If a caller needs the ceiling
         * division itself, it must do it, for example (45 + 20 - 1) / 20 = 3.
         */
        private Integer total_page;
        /**
         * run_count, service_count and waimai_count are three separate boxed counters held beside
         * the list. Nothing sums them or compares them with the list size, and each can be null on
         * its own.
         */
        private Integer run_count;
        private Integer service_count;
        private Integer waimai_count;
        /**
         * The same List instance passes through getData and setData unchanged. Adding to the
         * returned list changes this bean, and a null list stays null rather than becoming empty.
         */
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Stores the caller's own list, so changes the caller makes to it later also show up here.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One list entry. Every field is a String except now_time (Long) and dish_con_mobile_list
         * (List<String>). Values such as order_amount, shipping_fee, senddis and z_etime are text,
         * so any numeric use needs a null check and parsing first.
         */
        public static class DataBean {

            private String chat_msg_unread_count;
            private String ordersource;
            /**
             * z_status, order_status, runing_type, is_aisend, is_reserve and is_liuyan are String
             * here but Integer in ServiceListModel's DetailDataBean. Code that handles both entry
             * kinds cannot compare them directly: it needs "1".equals(z_status) here but
             * Integer.valueOf(1).equals(z_status) there.
             */
            private String z_status;
            private String content;
            private String shortordernum;
            private String get_phone;
            private String is_liuyan;
            /**
             * id is a String here but an Integer in ServiceListModel's DetailDataBean. An id of
             * "42" here matches 42 there only after Integer.parseInt.
             */
            private String id;
            private String send_phone;
            private String osource;
            private String get_address;
            private String order_sn;
            private String run_id;
            private String order_status;
            /**
             * z_etime is a String here but a Long in ServiceListModel's DetailDataBean, so time
             * arithmetic across the two needs Long.parseLong on this side.
             */
            private String z_etime;
            private String runing_type;
            private String send_name;
            private String order_amount;
            /**
             * Kept beside dish_con_mobile_list with nothing linking the two. Setting either one
             * leaves the other as it was.
             */
            private String dish_con_mobile;
            private String order_user_phone;
            private String is_reserve;
            private String chat_msg_status;
            private String senddis;
            private String is_aisend;
            private String detail;
            private String receipt_number;
            /**
             * getdis and senddis are Strings here but Double in ServiceListModel's DetailDataBean.
             * Double.parseDouble("1.5") gives 1.5, and parsing null throws NullPointerException.
             */
            private String getdis;
            private String send_address;
            private String is_pay_goods_amount;
            private String estime;
            private String difftime;
            private String takeout_time_text;
            /**
             * The only Long in the entry, and boxed. Subtracting it from a long unboxes it and
             * throws NullPointerException when unset.
             */
            private Long now_time;
            private String is_profit;
            private String is_agent_order;
            private String shipping_fee;
            /**
             * A list that lives apart from the single dish_con_mobile string. Its getter and
             * setter share the reference, so the list can be null, empty or changed from outside.
             */
            private List<String> dish_con_mobile_list;

            public List<String> getDish_con_mobile_list() {
                return dish_con_mobile_list;
            }

            public void setDish_con_mobile_list(List<String> dish_con_mobile_list) {
                this.dish_con_mobile_list = dish_con_mobile_list;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getIs_agent_order() {
                return is_agent_order;
            }

            public void setIs_agent_order(String is_agent_order) {
                this.is_agent_order = is_agent_order;
            }

            /**
             * May return null, because the field is only filled by setNow_time.
             */
            public Long getNow_time() {
                return now_time;
            }

            public void setNow_time(Long now_time) {
                this.now_time = now_time;
            }

            public String getIs_profit() {
                return is_profit;
            }

            public void setIs_profit(String is_profit) {
                this.is_profit = is_profit;
            }

            public String getTakeout_time_text(){
                return takeout_time_text;
            }

            public void setTakeout_time_text(String takeout_time_text) {
                this.takeout_time_text = takeout_time_text;
            }

            public String getDifftime() {
                return difftime;
            }

            public void setDifftime(String difftime) {
                this.difftime = difftime;
            }

            public String getChat_msg_unread_count() {
                return chat_msg_unread_count;
            }

            public void setChat_msg_unread_count(String chat_msg_unread_count) {
                this.chat_msg_unread_count = chat_msg_unread_count;
            }

            public String getOrdersource() {
                return ordersource;
            }

            public void setOrdersource(String ordersource) {
                this.ordersource = ordersource;
            }

            public String getZ_status() {
                return z_status;
            }

            public void setZ_status(String z_status) {
                this.z_status = z_status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShortordernum() {
                return shortordernum;
            }

            public void setShortordernum(String shortordernum) {
                this.shortordernum = shortordernum;
            }

            public String getGet_phone() {
                return get_phone;
            }

            public void setGet_phone(String get_phone) {
                this.get_phone = get_phone;
            }

            public String getIs_liuyan() {
                return is_liuyan;
            }

            public void setIs_liuyan(String is_liuyan) {
                this.is_liuyan = is_liuyan;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSend_phone() {
                return send_phone;
            }

            public void setSend_phone(String send_phone) {
                this.send_phone = send_phone;
            }

            public String getOsource() {
                return osource;
            }

            public void setOsource(String osource) {
                this.osource = osource;
            }

            public String getGet_address() {
                return get_address;
            }

            public void setGet_address(String get_address) {
                this.get_address = get_address;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getRun_id() {
                return run_id;
            }

            public void setRun_id(String run_id) {
                this.run_id = run_id;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getZ_etime() {
                return z_etime;
            }

            public void setZ_etime(String z_etime) {
                this.z_etime = z_etime;
            }

            public String getRuning_type() {
                return runing_type;
            }

            public void setRuning_type(String runing_type) {
                this.runing_type = runing_type;
            }

            public String getSend_name() {
                return send_name;
            }

            public void setSend_name(String send_name) {
                this.send_name = send_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getDish_con_mobile() {
                return dish_con_mobile;
            }

            public void setDish_con_mobile(String dish_con_mobile) {
                this.dish_con_mobile = dish_con_mobile;
            }

            public String getOrder_user_phone() {
                return order_user_phone;
            }

            public void setOrder_user_phone(String order_user_phone) {
                this.order_user_phone = order_user_phone;
            }

            public String getIs_reserve() {
                return is_reserve;
            }

            public void setIs_reserve(String is_reserve) {
                this.is_reserve = is_reserve;
            }

            public String getChat_msg_status() {
                return chat_msg_status;
            }

            public void setChat_msg_status(String chat_msg_status) {
                this.chat_msg_status = chat_msg_status;
            }

            public String getSenddis() {
                return senddis;
            }

            public void setSenddis(String senddis) {
                this.senddis = senddis;
            }

            public String getIs_aisend() {
                return is_aisend;
            }

            public void setIs_aisend(String is_aisend) {
                this.is_aisend = is_aisend;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getReceipt_number() {
                return receipt_number;
            }

            public void setReceipt_number(String receipt_number) {
                this.receipt_number = receipt_number;
            }

            public String getGetdis() {
                return getdis;
            }

            public void setGetdis(String getdis) {
                this.getdis = getdis;
            }

            public String getSend_address() {
                return send_address;
            }

            public void setSend_address(String send_address) {
                this.send_address = send_address;
            }

            public String getIs_pay_goods_amount() {
                return is_pay_goods_amount;
            }

            public void setIs_pay_goods_amount(String is_pay_goods_amount) {
                this.is_pay_goods_amount = is_pay_goods_amount;
            }

            public String getEstime() {
                return estime;
            }

            public void setEstime(String estime) {
                this.estime = estime;
            }
        }
    }
}
