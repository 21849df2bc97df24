/*
 * Holds the whole order detail in one flat DataBean, made mostly of String fields: times, fees,
 * amounts, the two route ends, counts and flags, plus a list of phone numbers and a list of goods.
 * Because nearly everything is text, callers parse numbers and coordinates themselves, and a key
 * the reply left out shows up as null, or as 0 for the int fields.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of runOrderDetail: one errand order with its route, parties, goods and state.
 * order_status "1" new, "2" to pick up, "3" delivering, "4" done, "6" cancelled.
 */
public class RunOrderInfoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * add_time, end_time and estime are text, and nothing here parses them into dates or
         * durations.
         */
        private String add_time;
        /**
         * Fees and amounts such as base_pack_fee, goods_price and order_amount are Strings that
         * must be parsed before arithmetic, and a missing key leaves them null.
         */
        private String base_pack_fee;
        private String content;
        /**
         * difftime is kept as sent and is not worked out from add_time or end_time here.
         */
        private String difftime;
        private String end_time;
        private String estime;
        /**
         * The get_* and send_* fields are matching sets for the two ends of the route, each with
         * an address, lat, lng, name and phone.
         */
        private String get_address;
        /**
         * Coordinates arrive as text and must be parsed to doubles before a map or navigator can
         * use them, and a null or malformed value would fail that parse.
         */
        private String get_lat;
        private String get_lng;
        private String get_name;
        private String get_phone;
        /**
         * getdis and senddis follow the same get/send split and are kept as text.
         */
        private String getdis;
        /**
         * goods_num and goods_weight are Strings like the other fields, and goods_list gives the
         * items one by one.
         */
        private String goods_num;
        private String goods_price;
        private String goods_weight;
        /**
         * is_aisend, is_profit and is_reserve are String flags, so they are compared as text.
         */
        private String is_aisend;
        private String is_profit;
        private String is_reserve;
        private String order_amount;
        private String order_len;
        /**
         * order_sn, receipt_number and shortordernum are three separate identifiers of one order,
         * each kept as text.
         */
        private String order_sn;
        /**
         * order_status is a String code, and a missing value is null, which matches no code.
         */
        private String order_status;
        /**
         * ordersource and osource are two distinct fields, and neither is worked out from the
         * other here.
         */
        private String ordersource;
        private String osource;
        private String post_info;
        private String receipt_number;
        private String run_id;
        private String runing_type;
        private String send_address;
        private String send_lat;
        private String send_lng;
        private String send_name;
        private String send_phone;
        private String senddis;
        private String shortordernum;
        private String takeout_time_text;
        private String town_name;
        private String z_status;
        /**
         * dish_con_mobile holds one number and dish_con_mobile_list holds several, and both are
         * kept side by side as sent.
         */
        private String dish_con_mobile;
        /**
         * These flags are ints, unlike the String flags above, so a missing key reads as 0.
         */
        private int is_agent_order;
        private int is_pay_goods_amount;
        private List<String> dish_con_mobile_list;
        /**
         * This list is null when the reply leaves it out, and each entry is an OrderlistBean.
         */
        private List<OrderlistBean> goods_list;

        public String getAdd_time() {
            return add_time;
        }

        public String getBase_pack_fee() {
            return base_pack_fee;
        }

        public String getContent() {
            return content;
        }

        public String getDifftime() {
            return difftime;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getEstime() {
            return estime;
        }

        public String getGet_address() {
            return get_address;
        }

        public String getGet_lat() {
            return get_lat;
        }

        public String getGet_lng() {
            return get_lng;
        }

        public String getGet_name() {
            return get_name;
        }

        public String getGet_phone() {
            return get_phone;
        }

        public String getGetdis() {
            return getdis;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public String getIs_aisend() {
            return is_aisend;
        }

        public String getIs_profit() {
            return is_profit;
        }

        public String getIs_reserve() {
            return is_reserve;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_len() {
            return order_len;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrdersource() {
            return ordersource;
        }

        public String getOsource() {
            return osource;
        }

        public String getPost_info() {
            return post_info;
        }

        public String getReceipt_number() {
            return receipt_number;
        }

        public String getRun_id() {
            return run_id;
        }

        public String getRuning_type() {
            return runing_type;
        }

        public String getSend_address() {
            return send_address;
        }

        public String getSend_lat() {
            return send_lat;
        }

        public String getSend_lng() {
            return send_lng;
        }

        public String getSend_name() {
            return send_name;
        }

        public String getSend_phone() {
            return send_phone;
        }

        public String getSenddis() {
            return senddis;
        }

        public String getShortordernum() {
            return shortordernum;
        }

        public String getTakeout_time_text() {
            return takeout_time_text;
        }

        public String getTown_name() {
            return town_name;
        }

        public String getZ_status() {
            return z_status;
        }

        public String getDish_con_mobile() {
            return dish_con_mobile;
        }

        public int getIs_agent_order() {
            return is_agent_order;
        }

        public int getIs_pay_goods_amount() {
            return is_pay_goods_amount;
        }

        /**
         * Returns the field itself, which is null when the reply had no list.
         */
        public List<String> getDish_con_mobile_list() {
            return dish_con_mobile_list;
        }

        public List<OrderlistBean> getGoods_list() {
            return goods_list;
        }

        /** One item of an agent order; items share a bag (pocket) and its packing fee. */
        public static class OrderlistBean {
            private String goods_id;
            private String goods_name;
            private String goods_attr;
            /**
             * goods_img is an image address and is null for an item sent without one.
             */
            private String goods_img;
            private String goods_number;
            /**
             * a_goods_price and pack_fee are Strings and must be parsed before any totals are
             * made.
             */
            private String a_goods_price;
            private String pack_fee;
            private String is_discount;
            /**
             * pocket is an int, so an item sent without one reads as bag 0.
             */
            private int pocket;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getA_goods_price() {
                return a_goods_price;
            }

            public String getPack_fee() {
                return pack_fee;
            }

            public String getIs_discount() {
                return is_discount;
            }

            public int getPocket() {
                return pocket;
            }
        }
    }
}
