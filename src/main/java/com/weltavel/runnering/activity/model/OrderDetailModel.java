/*
 * Holds one order-detail result as plain mutable objects. The outer object has a numeric code, an
 * info string and one DataBean payload. DataBean holds the order attributes and four nested types:
 * StartBean for the start and end coordinates, OrderInfoBean for extra order fields, OrderlistBean
 * for line items, and PackageGoodsBean for the goods inside a line item's package. Callers walk a
 * path such as getData().getOrderlist().get(i).getPackage_goods(), and each step can be null.
 * Accessors only store and return values, with no checks or derived data, so setters can be called
 * in any order.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * There is no constructor, so code, data and info all start as null until their setters run, and
 * any of them can be set on its own.
 */
public class OrderDetailModel {

    /**
     * Being an Integer, code can be null; a comparison like getCode() == 1 unboxes it and throws
     * NullPointerException when code was never set, so check for null or use equals.
     */
    private Integer code;
    /**
     * The whole payload lives here, and nothing keeps it non-null, so code that reads nested
     * fields must test getData() for null first.
     */
    private DataBean data;
    private String info;

    /**
     * Returns the boxed value as stored, so the result is null whenever the code was absent or set
     * to null.
     */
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

    /**
     * Stores the given reference as is, so later changes made through that DataBean also show
     * through getData().
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * A flat record of order attributes. Numeric-looking values are split between Integer and
     * String fields, and that split decides how callers must compare or compute with them. All
     * fields start as null; accessors neither convert nor validate.
     */
    public static class DataBean {

        /**
         * Held as a String even though the name reads like a flag, so compare it with equals; ==
         * on Strings compares references.
         */
        private String addr_is_change;
        /**
         * Like the other Integer fields here, this stays null when unset, and unboxing it into an
         * int throws.
         */
        private Integer a_status;
        /**
         * Time values such as createtime, endtime, gettime and send_time are all Strings; nothing
         * here parses or checks their format, so any time arithmetic must parse them and handle
         * empty or malformed text.
         */
        private String createtime;
        private String device_tips;
        /**
         * diff_len is text while diff_type beside it is an Integer, so the two need different
         * handling in comparisons.
         */
        private String diff_len;
        private Integer diff_type;
        private String difftime;
        private Integer dish_id;
        private String edstime;
        /**
         * end and start both use the StartBean type, so each coordinate pair has the same lat/lng
         * shape, and only the field tells them apart.
         */
        private StartBean end;
        private String endtime;
        private String estime;
        private Integer get_status;
        private String getadress;
        private String getdis;
        private String getname;
        private String getphone;
        private String gettime;
        private String getuser;
        private String gift;
        /**
         * Held apart from orderlist, and nothing ties it to that list's size; for example,
         * goods_count can stay 3 while orderlist holds 2 entries.
         */
        private Integer goods_count;
        private String grad_time;
        /**
         * This id is an Integer, while OrderlistBean.id and OrderInfoBean.order_id are Strings, so
         * matching them needs a conversion.
         */
        private Integer id;
        /**
         * The is_* values are Integers rather than booleans, so a check such as
         * Integer.valueOf(1).equals(getIs_aisend()) avoids the NullPointerException that unboxing
         * a missing value would cause.
         */
        private Integer is_aisend;
        private Integer is_long;
        private Integer is_profit;
        private Integer is_reserve;
        private Integer is_show_mobile;
        private String marketkey;
        /**
         * money and order_amount are Strings, so summing them needs parsing;
         * Double.parseDouble("12.50") gives 12.5, but an empty or null value throws instead of
         * giving zero.
         */
        private String money;
        private String notify_url;
        private String now_time;
        private String order_amount;
        /**
         * Holds a single nested object, not a list; it stays null unless setOrder_info is called.
         */
        private OrderInfoBean order_info;
        private String order_len;
        private String order_tips;
        private String ordercity;
        /**
         * orderstatus is a String while ordertype, send_status and get_status are Integers, so
         * each status field is compared in its own way.
         */
        private String orderstatus;
        private Integer ordertype;
        private String osource;
        private String refund_reason;
        private String remark;
        /**
         * A count kept as a String, so incrementing or comparing it needs Integer.parseInt, which
         * throws on empty text.
         */
        private String remind_count;
        /**
         * runid and z_runid are two separate Integer fields, and neither setter touches the other.
         */
        private Integer runid;
        private String s_number;
        private Integer send_status;
        private String send_time;
        private String sendadress;
        private String senddis;
        private String sendname;
        private String sendphone;
        private String sign;
        private Integer source;
        private StartBean start;
        private String successorder;
        private String t_token;
        private String time_len;
        private Integer time_type;
        private String timeout_status;
        private String timeout_tips;
        private String title;
        /**
         * OrderInfoBean has its own unreachable_place field; the two copies are set on their own,
         * so they can differ.
         */
        private String unreachable_place;
        private String version;
        private String waimai_time;
        private String z_etime;
        private Integer z_runid;
        private Integer z_status;
        private String z_stime;
        private String z_text;
        private String z_time;
        /**
         * Null until set; the list object passed to the setter is kept as it is, so both accessors
         * share it with the caller.
         */
        private List<String> dish_con_mobile_list;
        /**
         * The order's line items; null when never set, and not checked for duplicates or
         * emptiness.
         */
        private List<OrderlistBean> orderlist;

        public Integer getA_status() {
            return a_status;
        }

        public String getAddr_is_change() {
            return addr_is_change;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDevice_tips() {
            return device_tips;
        }

        public String getDiff_len() {
            return diff_len;
        }

        public Integer getDiff_type() {
            return diff_type;
        }

        public String getDifftime() {
            return difftime;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this DataBean.
         */
        public List<String> getDish_con_mobile_list() {
            return dish_con_mobile_list;
        }

        public Integer getDish_id() {
            return dish_id;
        }

        public String getEdstime() {
            return edstime;
        }

        /**
         * May be null, and the lat/lng inside may also be null, so both levels need checking
         * before use.
         */
        public StartBean getEnd() {
            return end;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getEstime() {
            return estime;
        }

        public Integer getGet_status() {
            return get_status;
        }

        public String getGetadress() {
            return getadress;
        }

        public String getGetdis() {
            return getdis;
        }

        public String getGetname() {
            return getname;
        }

        public String getGetphone() {
            return getphone;
        }

        public String getGettime() {
            return gettime;
        }

        public String getGetuser() {
            return getuser;
        }

        public String getGift() {
            return gift;
        }

        public Integer getGoods_count() {
            return goods_count;
        }

        public String getGrad_time() {
            return grad_time;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIs_aisend() {
            return is_aisend;
        }

        public Integer getIs_long() {
            return is_long;
        }

        public Integer getIs_profit() {
            return is_profit;
        }

        public Integer getIs_reserve() {
            return is_reserve;
        }

        public Integer getIs_show_mobile() {
            return is_show_mobile;
        }

        public String getMarketkey() {
            return marketkey;
        }

        public String getMoney() {
            return money;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getNow_time() {
            return now_time;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public String getOrder_len() {
            return order_len;
        }

        public String getOrder_tips() {
            return order_tips;
        }

        public String getOrdercity() {
            return ordercity;
        }

        /**
         * Returns the stored reference, or null; iterate only after a null check, and note that
         * edits to the list change this DataBean.
         */
        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public Integer getOrdertype() {
            return ordertype;
        }

        public String getOsource() {
            return osource;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemind_count() {
            return remind_count;
        }

        public Integer getRunid() {
            return runid;
        }

        public String getS_number() {
            return s_number;
        }

        public Integer getSend_status() {
            return send_status;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getSendadress() {
            return sendadress;
        }

        public String getSenddis() {
            return senddis;
        }

        public String getSendname() {
            return sendname;
        }

        public String getSendphone() {
            return sendphone;
        }

        public String getSign() {
            return sign;
        }

        public Integer getSource() {
            return source;
        }

        public StartBean getStart() {
            return start;
        }

        public String getSuccessorder() {
            return successorder;
        }

        public String getT_token() {
            return t_token;
        }

        public String getTime_len() {
            return time_len;
        }

        public Integer getTime_type() {
            return time_type;
        }

        public String getTimeout_status() {
            return timeout_status;
        }

        public String getTimeout_tips() {
            return timeout_tips;
        }

        public String getTitle() {
            return title;
        }

        public String getUnreachable_place() {
            return unreachable_place;
        }

        public String getVersion() {
            return version;
        }

        public String getWaimai_time() {
            return waimai_time;
        }

        public String getZ_etime() {
            return z_etime;
        }

        public Integer getZ_runid() {
            return z_runid;
        }

        public Integer getZ_status() {
            return z_status;
        }

        public String getZ_stime() {
            return z_stime;
        }

        public String getZ_text() {
            return z_text;
        }

        public String getZ_time() {
            return z_time;
        }

        /**
         * Setters here accept any value, including null, which clears the field; none of them
         * validates its input or updates a related field.
         */
        public void setA_status(Integer a_status) {
            this.a_status = a_status;
        }

        public void setAddr_is_change(String addr_is_change) {
            this.addr_is_change = addr_is_change;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDevice_tips(String device_tips) {
            this.device_tips = device_tips;
        }

        public void setDiff_len(String diff_len) {
            this.diff_len = diff_len;
        }

        public void setDiff_type(Integer diff_type) {
            this.diff_type = diff_type;
        }

        public void setDifftime(String difftime) {
            this.difftime = difftime;
        }

        /**
         * Keeps the caller's list, so later edits the caller makes to that list show up here as
         * well.
         */
        public void setDish_con_mobile_list(List<String> dish_con_mobile_list) {
            this.dish_con_mobile_list = dish_con_mobile_list;
        }

        public void setDish_id(Integer dish_id) {
            this.dish_id = dish_id;
        }

        public void setEdstime(String edstime) {
            this.edstime = edstime;
        }

        public void setEnd(StartBean end) {
            this.end = end;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setEstime(String estime) {
            this.estime = estime;
        }

        public void setGet_status(Integer get_status) {
            this.get_status = get_status;
        }

        public void setGetadress(String getadress) {
            this.getadress = getadress;
        }

        public void setGetdis(String getdis) {
            this.getdis = getdis;
        }

        public void setGetname(String getname) {
            this.getname = getname;
        }

        public void setGetphone(String getphone) {
            this.getphone = getphone;
        }

        public void setGettime(String gettime) {
            this.gettime = gettime;
        }

        public void setGetuser(String getuser) {
            this.getuser = getuser;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public void setGoods_count(Integer goods_count) {
            this.goods_count = goods_count;
        }

        public void setGrad_time(String grad_time) {
            this.grad_time = grad_time;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIs_aisend(Integer is_aisend) {
            this.is_aisend = is_aisend;
        }

        public void setIs_long(Integer is_long) {
            this.is_long = is_long;
        }

        public void setIs_profit(Integer is_profit) {
            this.is_profit = is_profit;
        }

        public void setIs_reserve(Integer is_reserve) {
            this.is_reserve = is_reserve;
        }

        public void setIs_show_mobile(Integer is_show_mobile) {
            this.is_show_mobile = is_show_mobile;
        }

        public void setMarketkey(String marketkey) {
            this.marketkey = marketkey;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public void setOrder_len(String order_len) {
            this.order_len = order_len;
        }

        public void setOrder_tips(String order_tips) {
            this.order_tips = order_tips;
        }

        public void setOrdercity(String ordercity) {
            this.ordercity = ordercity;
        }

        /**
         * Keeps the given list by reference rather than copying its entries.
         */
        public void setOrderlist(List<OrderlistBean> orderlist) {
            this.orderlist = orderlist;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setOrdertype(Integer ordertype) {
            this.ordertype = ordertype;
        }

        public void setOsource(String osource) {
            this.osource = osource;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemind_count(String remind_count) {
            this.remind_count = remind_count;
        }

        public void setRunid(Integer runid) {
            this.runid = runid;
        }

        public void setS_number(String s_number) {
            this.s_number = s_number;
        }

        public void setSend_status(Integer send_status) {
            this.send_status = send_status;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public void setSendadress(String sendadress) {
            this.sendadress = sendadress;
        }

        public void setSenddis(String senddis) {
            this.senddis = senddis;
        }

        public void setSendname(String sendname) {
            this.sendname = sendname;
        }

        public void setSendphone(String sendphone) {
            this.sendphone = sendphone;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        /**
         * Assigning the same StartBean instance to both start and end makes them share one object,
         * so a later setLat changes both.
         */
        public void setStart(StartBean start) {
            this.start = start;
        }

        public void setSuccessorder(String successorder) {
            this.successorder = successorder;
        }

        public void setT_token(String t_token) {
            this.t_token = t_token;
        }

        public void setTime_len(String time_len) {
            this.time_len = time_len;
        }

        public void setTime_type(Integer time_type) {
            this.time_type = time_type;
        }

        public void setTimeout_status(String timeout_status) {
            this.timeout_status = timeout_status;
        }

        public void setTimeout_tips(String timeout_tips) {
            this.timeout_tips = timeout_tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnreachable_place(String unreachable_place) {
            this.unreachable_place = unreachable_place;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWaimai_time(String waimai_time) {
            this.waimai_time = waimai_time;
        }

        public void setZ_etime(String z_etime) {
            this.z_etime = z_etime;
        }

        public void setZ_runid(Integer z_runid) {
            this.z_runid = z_runid;
        }

        public void setZ_status(Integer z_status) {
            this.z_status = z_status;
        }

        public void setZ_stime(String z_stime) {
            this.z_stime = z_stime;
        }

        public void setZ_text(String z_text) {
            this.z_text = z_text;
        }

        public void setZ_time(String z_time) {
            this.z_time = z_time;
        }

        /**
         * A coordinate pair stored as two Strings, with no numeric conversion; Double.parseDouble
         * turns "30.5" into 30.5 but throws on empty text, and a null value makes it throw as
         * well.
         */
        public static class StartBean {

            private String lat;
            private String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }

        /**
         * Extra order fields, all held as Strings, including order_id, so no numeric checks happen
         * when they are set.
         */
        public static class OrderInfoBean {

            private String delivery_preference;
            private String meal_time;
            private String order_id;
            private String order_sn;
            private String send_out_time;
            private String takeout_time;
            /**
             * Separate from DataBean.unreachable_place; setting one leaves the other as it was.
             */
            private String unreachable_place;

            public String getDelivery_preference() {
                return delivery_preference;
            }

            public String getMeal_time() {
                return meal_time;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getSend_out_time() {
                return send_out_time;
            }

            public String getTakeout_time() {
                return takeout_time;
            }

            public String getUnreachable_place() {
                return unreachable_place;
            }

            public void setDelivery_preference(String delivery_preference) {
                this.delivery_preference = delivery_preference;
            }

            public void setMeal_time(String meal_time) {
                this.meal_time = meal_time;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public void setSend_out_time(String send_out_time) {
                this.send_out_time = send_out_time;
            }

            public void setTakeout_time(String takeout_time) {
                this.takeout_time = takeout_time;
            }

            public void setUnreachable_place(String unreachable_place) {
                this.unreachable_place = unreachable_place;
            }
        }

        /**
         * One line item of the order. It mixes a String id and quantity with a primitive int
         * pocket and an optional list of package contents.
         */
        public static class OrderlistBean {

            private String goods_attr;
            private Integer goods_id;
            private String goods_name;
            /**
             * The quantity is a String here but an Integer (goods_number) in PackageGoodsBean, so
             * totals across both levels need Integer.parseInt on this side.
             */
            private String goods_num;
            private String id;
            private String is_refund;
            /**
             * Boxed, so a line item with no package leaves this null.
             */
            private Integer package_id;
            /**
             * A primitive int, so it is 0 when never set, and a missing value cannot be told apart
             * from an explicit 0.
             */
            private int pocket;
            private String refund_num;
            /**
             * The contents of this line item's package; null unless set, and stored and returned
             * by reference.
             */
            private List<PackageGoodsBean> package_goods;

            public String getGoods_attr() {
                return goods_attr;
            }

            public Integer getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getId() {
                return id;
            }

            public String getIs_refund() {
                return is_refund;
            }

            /**
             * Returns the stored list or null; callers that loop over it need a null check.
             */
            public List<PackageGoodsBean> getPackage_goods() {
                return package_goods;
            }

            public Integer getPackage_id() {
                return package_id;
            }

            /**
             * Returns an int, so unlike the Integer getters it never yields null and cannot throw
             * when unboxed.
             */
            public int getPocket() {
                return pocket;
            }

            public String getRefund_num() {
                return refund_num;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public void setGoods_id(Integer goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_refund(String is_refund) {
                this.is_refund = is_refund;
            }

            public void setPackage_goods(List<PackageGoodsBean> package_goods) {
                this.package_goods = package_goods;
            }

            public void setPackage_id(Integer package_id) {
                this.package_id = package_id;
            }

            public void setPocket(int pocket) {
                this.pocket = pocket;
            }

            public void setRefund_num(String refund_num) {
                this.refund_num = refund_num;
            }

            /**
             * One entry inside a line item's package, with a String name and attribute and Integer
             * id and quantity.
             */
            public static class PackageGoodsBean {
                private String goods_attr;
                private Integer goods_id;
                private String goods_name;
                /**
                 * An Integer, so it is null when unset, unlike the String goods_num on
                 * OrderlistBean.
                 */
                private Integer goods_number;

                public String getGoods_attr() {
                    return goods_attr;
                }

                public Integer getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public Integer getGoods_number() {
                    return goods_number;
                }

                public void setGoods_attr(String goods_attr) {
                    this.goods_attr = goods_attr;
                }

                public void setGoods_id(Integer goods_id) {
                    this.goods_id = goods_id;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setGoods_number(Integer goods_number) {
                    this.goods_number = goods_number;
                }
            }
        }
    }
}
