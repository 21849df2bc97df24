/*
 * Holds a paged list of take-out orders as a tree of mutable beans. The top object carries a code,
 * an info string and a DataBean, and DataBean carries paging values plus a list of OrderDataBean.
 * Each order may in turn hold an ExtBean, an OrderInfoBean and lists of line items. Every member
 * is a private field with a plain getter and setter, with no validation, defaults or derived
 * values, so any field never set reads back as null. Callers walk downward, as in
 * getData().getData().get(0).getOrder_info(), and must null-check each hop.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * 外卖订单模型
 */

public class TakeOutOrderListModel {


    /**
     * Boxed Integer, so it starts as null; unboxing it, as in int c = getCode(), throws
     * NullPointerException when it was never set, and == against another Integer compares
     * references, so use equals.
     */
    private Integer code;
    /**
     * Root of the payload tree; on a fresh model it is null, so getData().getData() throws
     * NullPointerException unless setData ran first.
     */
    private DataBean data;
    /**
     * Free text stored as given, with no length, null or empty check.
     */
    private String info;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, so changes made through the result are seen by every
     * other holder of this model.
     */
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
     * Replaces the reference outright; passing null clears the whole page rather than being
     * ignored.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Page wrapper whose paging numbers sit beside the order list with nothing linking them, so
     * total, total_page, pagesize and the size of the list can disagree; callers must not derive
     * one from another without checking.
     */
    public static class DataBean {

        /**
         * Integer like pagesize and total, so it can be unboxed directly, but only after a null
         * check.
         */
        private Integer nrunid;
        /**
         * page is a String while pagesize, total and total_page are Integer, so a test such as
         * page < total_page needs Integer.parseInt(page) first, which throws NumberFormatException
         * on null or non-numeric text.
         */
        private String page;
        private Integer pagesize;
        /**
         * run_count and waimai_count are Strings, so adding "3" and "4" with + gives "34", not 7;
         * parse both before any arithmetic.
         */
        private String run_count;
        private Integer total;
        private Integer total_page;
        private String waimai_count;
        /**
         * Orders on this page; setData keeps the caller's list by reference, so later changes to
         * that list show up here and the other way round.
         */
        private List<OrderDataBean> data;

        /**
         * Returns the live list, not a copy, so adding or removing through the result changes this
         * bean, and a missing list comes back as null rather than empty.
         */
        public List<OrderDataBean> getData() {
            return data;
        }

        public Integer getNrunid() {
            return nrunid;
        }

        public String getPage() {
            return page;
        }

        public Integer getPagesize() {
            return pagesize;
        }

        public String getRun_count() {
            return run_count;
        }

        public Integer getTotal() {
            return total;
        }

        /**
         * Unboxing this for a loop bound, as in i < getTotal_page(), throws NullPointerException
         * when the value was never set.
         */
        public Integer getTotal_page() {
            return total_page;
        }

        public String getWaimai_count() {
            return waimai_count;
        }

        public void setData(List<OrderDataBean> data) {
            this.data = data;
        }

        public void setNrunid(Integer nrunid) {
            this.nrunid = nrunid;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPagesize(Integer pagesize) {
            this.pagesize = pagesize;
        }

        public void setRun_count(String run_count) {
            this.run_count = run_count;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setTotal_page(Integer total_page) {
            this.total_page = total_page;
        }

        public void setWaimai_count(String waimai_count) {
            this.waimai_count = waimai_count;
        }

        /**
         * One order row mixing flat values with three nested parts: ext, order_info and orderlist.
         * Nine names recur in ExtBean (auto_delivery, distance_type, gift, goods_count,
         * order_amount, s_number, send_time, waimai_time, orderlist), but each pair is two
         * separate fields; setting one copy never updates the other, so readers must choose which
         * copy to trust.
         */
        public static class OrderDataBean {

            /**
             * Held as a String although named like a flag; test it with equals, since == on
             * Strings compares identity, not text.
             */
            private String addr_is_change;

            private Integer auto_delivery;
            private String chat_msg_status;
            /**
             * Kept as a String, so showing it as a badge count or comparing it with 0 needs
             * parsing and a null check first.
             */
            private String chat_msg_unread_count;
            private String device_tips;
            private String difftime;
            private Integer dish_id;
            private Integer distance_type;
            private String endtime;
            private String estime;
            /**
             * Typed as ExtBean here, while OrderInfoBean declares a field of the same name as a
             * plain String; the name alone does not tell which type a caller gets.
             */
            private ExtBean ext;
            private String gift;
            /**
             * getadress, getdis, getname and getphone form one group and sendadress, senddis,
             * sendname and sendphone a parallel one; nothing ties the members of a group together,
             * so each must be read and set on its own.
             */
            private String getadress;
            /**
             * Boxed Double, so it may be null; two Double objects compared with == test
             * references, so use equals or unbox after a null check.
             */
            private Double getdis;
            private String getname;
            private String getphone;
            private Integer goods_count;
            /**
             * Order id as an Integer, while the line-item classes and OrderInfoBean keep their ids
             * as Strings, so matching across levels needs an explicit conversion.
             */
            private Integer id;
            private Integer is_aisend;
            private Integer is_chucan;
            private Integer is_liuyan;
            private Integer is_reserve;
            private Integer is_show_mobile;
            /**
             * Kept as a String, so this class does no rounding; converting with new
             * BigDecimal(money) throws NullPointerException on null and NumberFormatException on
             * text that is not a number.
             */
            private String money;
            /**
             * The only Long in the order, so it can hold values past Integer.MAX_VALUE; narrowing
             * with intValue() silently drops the high bits instead of failing.
             */
            private Long now_time;
            private String order_amount;
            private OrderInfoBean order_info;
            private String order_tips;
            /**
             * orderstatus is a String while ordertype is an Integer, so the two are compared in
             * different ways: equals for the first, unboxing after a null check for the second.
             */
            private String orderstatus;
            private Integer ordertype;
            private String remark;
            /**
             * Stored as a String, unlike goods_count, which is an Integer.
             */
            private String remind_count;
            private Integer runid;
            private String s_number;
            private Integer send_time;
            private String sendadress;
            /**
             * Boxed Double like getdis; the two are independent and nothing here computes one from
             * the other.
             */
            private Double senddis;
            private String sendname;
            private String sendphone;
            /**
             * A field of the same name and type appears in TownNameModel's town entries, but the
             * two beans share no reference, so copying between them is up to the caller.
             */
            private String t_token;
            private String timeout_status;
            private String timeout_tips;
            /**
             * OrderInfoBean has its own unreachable_place; the two are separate fields and can
             * hold different text.
             */
            private String unreachable_place;
            private Integer waimai_time;
            /**
             * z_etime, z_runid and z_status are all Integer and unboxing any of them unset throws
             * NullPointerException.
             */
            private Integer z_etime;
            private Integer z_runid;
            private Integer z_status;
            private String refund_reason;
            /**
             * Plain list of Strings, kept by reference as passed to the setter, and null until
             * set.
             */
            private List<String> dish_con_mobile_list;
            /**
             * Resolves to OrderDataBean.OrderlistBean, not ExtBean.OrderlistBean; the two have
             * identical fields but are distinct types, so a list from getExt().getOrderlist()
             * cannot be passed to setOrderlist without copying each item.
             */
            private List<OrderlistBean> orderlist;

            /**
             * Sits above its field; Java lets a method use a field declared later in the class, so
             * this order has no effect on behaviour.
             */
            public Integer getA_status() {
                return a_status;
            }

            private Integer a_status;
            public String getAddr_is_change() {
                return addr_is_change;
            }

            public Integer getAuto_delivery() {
                return auto_delivery;
            }

            public String getChat_msg_status() {
                return chat_msg_status;
            }

            public String getChat_msg_unread_count() {
                return chat_msg_unread_count;
            }

            public String getDevice_tips() {
                return device_tips;
            }

            public String getDifftime() {
                return difftime;
            }

            public Integer getDish_id() {
                return dish_id;
            }

            public Integer getDistance_type() {
                return distance_type;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getEstime() {
                return estime;
            }

            /**
             * Returns the nested ExtBean or null; the flat fields of this order are not filled
             * from it.
             */
            public ExtBean getExt() {
                return ext;
            }

            public String getGift() {
                return gift;
            }

            public String getGetadress() {
                return getadress;
            }

            public Double getGetdis() {
                return getdis;
            }

            public String getGetname() {
                return getname;
            }

            public String getGetphone() {
                return getphone;
            }

            public Integer getGoods_count() {
                return goods_count;
            }

            public Integer getId() {
                return id;
            }

            public Integer getIs_aisend() {
                return is_aisend;
            }

            public Integer getIs_chucan() {
                return is_chucan;
            }

            public Integer getIs_liuyan() {
                return is_liuyan;
            }

            public Integer getIs_reserve() {
                return is_reserve;
            }

            public Integer getIs_show_mobile() {
                return is_show_mobile;
            }

            public String getMoney() {
                return money;
            }

            public Long getNow_time() {
                return now_time;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            /**
             * May be null even when this order's flat fields are set, since each nested part is
             * set separately.
             */
            public OrderInfoBean getOrder_info() {
                return order_info;
            }

            public String getOrder_tips() {
                return order_tips;
            }

            public String getOrderstatus() {
                return orderstatus;
            }

            public Integer getOrdertype() {
                return ordertype;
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

            public Integer getSend_time() {
                return send_time;
            }

            public String getSendadress() {
                return sendadress;
            }

            public Double getSenddis() {
                return senddis;
            }

            public String getSendname() {
                return sendname;
            }

            public String getSendphone() {
                return sendphone;
            }

            public String getT_token() {
                return t_token;
            }

            public String getTimeout_status() {
                return timeout_status;
            }

            public String getTimeout_tips() {
                return timeout_tips;
            }

            public String getUnreachable_place() {
                return unreachable_place;
            }

            public Integer getWaimai_time() {
                return waimai_time;
            }

            public Integer getZ_etime() {
                return z_etime;
            }

            public Integer getZ_runid() {
                return z_runid;
            }

            public Integer getZ_status() {
                return z_status;
            }

            public List<String> getDish_con_mobile_list() {
                return dish_con_mobile_list;
            }

            /**
             * Returns the live list of this order's own line items, never the list held inside
             * ext.
             */
            public List<OrderlistBean> getOrderlist() {
                return orderlist;
            }

            public String getRefund_reason() {
                return refund_reason;
            }

            public void setAddr_is_change(String addr_is_change) {
                this.addr_is_change = addr_is_change;
            }

            public void setA_status(Integer a_status) {
                this.a_status = a_status;
            }

            public void setAuto_delivery(Integer auto_delivery) {
                this.auto_delivery = auto_delivery;
            }

            public void setChat_msg_status(String chat_msg_status) {
                this.chat_msg_status = chat_msg_status;
            }

            public void setChat_msg_unread_count(String chat_msg_unread_count) {
                this.chat_msg_unread_count = chat_msg_unread_count;
            }

            public void setDevice_tips(String device_tips) {
                this.device_tips = device_tips;
            }

            public void setDifftime(String difftime) {
                this.difftime = difftime;
            }

            public void setDish_id(Integer dish_id) {
                this.dish_id = dish_id;
            }

            public void setDistance_type(Integer distance_type) {
                this.distance_type = distance_type;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setEstime(String estime) {
                this.estime = estime;
            }

            /**
             * Stores the ExtBean reference only; fields of this order with the same names keep
             * their old values.
             */
            public void setExt(ExtBean ext) {
                this.ext = ext;
            }

            public void setGift(String gift) {
                this.gift = gift;
            }

            public void setGetadress(String getadress) {
                this.getadress = getadress;
            }

            public void setGetdis(Double getdis) {
                this.getdis = getdis;
            }

            public void setGetname(String getname) {
                this.getname = getname;
            }

            public void setGetphone(String getphone) {
                this.getphone = getphone;
            }

            public void setGoods_count(Integer goods_count) {
                this.goods_count = goods_count;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIs_aisend(Integer is_aisend) {
                this.is_aisend = is_aisend;
            }

            public void setIs_chucan(Integer is_chucan) {
                this.is_chucan = is_chucan;
            }

            public void setIs_liuyan(Integer is_liuyan) {
                this.is_liuyan = is_liuyan;
            }

            public void setIs_reserve(Integer is_reserve) {
                this.is_reserve = is_reserve;
            }

            public void setIs_show_mobile(Integer is_show_mobile) {
                this.is_show_mobile = is_show_mobile;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setNow_time(Long now_time) {
                this.now_time = now_time;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public void setOrder_info(OrderInfoBean order_info) {
                this.order_info = order_info;
            }

            public void setOrder_tips(String order_tips) {
                this.order_tips = order_tips;
            }

            public void setOrderstatus(String orderstatus) {
                this.orderstatus = orderstatus;
            }

            public void setOrdertype(Integer ordertype) {
                this.ordertype = ordertype;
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

            public void setSend_time(Integer send_time) {
                this.send_time = send_time;
            }

            public void setSendadress(String sendadress) {
                this.sendadress = sendadress;
            }

            public void setSenddis(Double senddis) {
                this.senddis = senddis;
            }

            public void setSendname(String sendname) {
                this.sendname = sendname;
            }

            public void setSendphone(String sendphone) {
                this.sendphone = sendphone;
            }

            public void setT_token(String t_token) {
                this.t_token = t_token;
            }

            public void setTimeout_status(String timeout_status) {
                this.timeout_status = timeout_status;
            }

            public void setTimeout_tips(String timeout_tips) {
                this.timeout_tips = timeout_tips;
            }

            public void setUnreachable_place(String unreachable_place) {
                this.unreachable_place = unreachable_place;
            }

            public void setWaimai_time(Integer waimai_time) {
                this.waimai_time = waimai_time;
            }

            public void setZ_etime(Integer z_etime) {
                this.z_etime = z_etime;
            }

            public void setZ_runid(Integer z_runid) {
                this.z_runid = z_runid;
            }

            public void setZ_status(Integer z_status) {
                this.z_status = z_status;
            }

            public void setDish_con_mobile_list(List<String> dish_con_mobile_list) {
                this.dish_con_mobile_list = dish_con_mobile_list;
            }

            /**
             * Accepts only OrderDataBean.OrderlistBean items, and the list is kept by reference,
             * not copied.
             */
            public void setOrderlist(List<OrderlistBean> orderlist) {
                this.orderlist = orderlist;
            }

            public void setRefund_reason(String refund_reason) {
                this.refund_reason = refund_reason;
            }

            /**
             * Extension block of an order holding its own copy of the nine values shared by name
             * with OrderDataBean; types match for all but orderlist, whose element type is a
             * different class.
             */
            public static class ExtBean {

                private Integer auto_delivery;
                private Integer distance_type;
                private String gift;
                private Integer goods_count;
                private String order_amount;
                private String s_number;
                private Integer send_time;
                private Integer waimai_time;
                /**
                 * Inside ExtBean this name resolves to ExtBean.OrderlistBean, because the nested
                 * class shadows the one declared in OrderDataBean.
                 */
                private List<OrderlistBean> orderlist;

                public Integer getAuto_delivery() {
                    return auto_delivery;
                }

                public Integer getDistance_type() {
                    return distance_type;
                }

                public String getGift() {
                    return gift;
                }

                public Integer getGoods_count() {
                    return goods_count;
                }

                public String getOrder_amount() {
                    return order_amount;
                }

                public List<OrderlistBean> getOrderlist() {
                    return orderlist;
                }

                public String getS_number() {
                    return s_number;
                }

                public Integer getSend_time() {
                    return send_time;
                }

                public Integer getWaimai_time() {
                    return waimai_time;
                }

                public void setAuto_delivery(Integer auto_delivery) {
                    this.auto_delivery = auto_delivery;
                }

                public void setDistance_type(Integer distance_type) {
                    this.distance_type = distance_type;
                }

                public void setGift(String gift) {
                    this.gift = gift;
                }

                public void setGoods_count(Integer goods_count) {
                    this.goods_count = goods_count;
                }

                public void setOrder_amount(String order_amount) {
                    this.order_amount = order_amount;
                }

                public void setOrderlist(List<OrderlistBean> orderlist) {
                    this.orderlist = orderlist;
                }

                public void setS_number(String s_number) {
                    this.s_number = s_number;
                }

                public void setSend_time(Integer send_time) {
                    this.send_time = send_time;
                }

                public void setWaimai_time(Integer waimai_time) {
                    this.waimai_time = waimai_time;
                }

                /**
                 * Line item belonging to ExtBean, field for field the same as
                 * OrderDataBean.OrderlistBean, yet a separate class; a change to the fields of one
                 * is not reflected in the other.
                 */
                public static class OrderlistBean {

                    private Integer goods_id;
                    private String goods_name;
                    /**
                     * goods_num (String) and goods_number (Integer) are independent, so one can
                     * read "2" while the other holds 3; nothing keeps them equal.
                     */
                    private String goods_num;
                    private Integer goods_number;
                    /**
                     * Item id as a String, unlike the Integer goods_id beside it.
                     */
                    private String id;
                    /**
                     * String flag; compare it with equals, since == tests String identity.
                     */
                    private String is_refund;
                    /**
                     * Boxed Integer, null until set.
                     */
                    private Integer pocket;

                    public Integer getGoods_id() {
                        return goods_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_num() {
                        return goods_num;
                    }

                    public Integer getGoods_number() {
                        return goods_number;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getIs_refund() {
                        return is_refund;
                    }

                    public Integer getPocket() {
                        return pocket;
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

                    public void setGoods_number(Integer goods_number) {
                        this.goods_number = goods_number;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setIs_refund(String is_refund) {
                        this.is_refund = is_refund;
                    }

                    public void setPocket(Integer pocket) {
                        this.pocket = pocket;
                    }
                }
            }

            /**
             * Detail block of an order, all String except meal_time. The time-like values
             * takeout_time, new_takeout_time and send_out_time are raw text, so ordering them or
             * doing arithmetic on them needs parsing by the caller.
             */
            public static class OrderInfoBean {

                private String delivery_preference;
                /**
                 * A String here, while OrderDataBean.ext is a structured ExtBean; the two are not
                 * converted into each other anywhere in this class.
                 */
                private String ext;
                /**
                 * The only Integer in this block, so the only field here that can throw
                 * NullPointerException on unboxing.
                 */
                private Integer meal_time;
                private String message_content;
                private String message_img;
                private String new_takeout_time;
                /**
                 * order_id and order_sn are separate Strings with no link between them, and
                 * neither is tied to the Integer id of the enclosing order.
                 */
                private String order_id;
                private String order_sn;
                private String send_out_time;
                private String takeout_time;
                private String unreachable_place;

                public String getDelivery_preference() {
                    return delivery_preference;
                }

                public String getExt() {
                    return ext;
                }

                public Integer getMeal_time() {
                    return meal_time;
                }

                public String getMessage_content() {
                    return message_content;
                }

                public String getMessage_img() {
                    return message_img;
                }

                public String getNew_takeout_time() {
                    return new_takeout_time;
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

                public void setExt(String ext) {
                    this.ext = ext;
                }

                public void setMeal_time(Integer meal_time) {
                    this.meal_time = meal_time;
                }

                public void setMessage_content(String message_content) {
                    this.message_content = message_content;
                }

                public void setMessage_img(String message_img) {
                    this.message_img = message_img;
                }

                public void setNew_takeout_time(String new_takeout_time) {
                    this.new_takeout_time = new_takeout_time;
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
             * Line item used by OrderDataBean.orderlist; it has the same seven fields as
             * ExtBean.OrderlistBean, so any field added to one must be added to the other by hand.
             */
            public static class OrderlistBean {

                private Integer goods_id;
                private String goods_name;
                /**
                 * Same split as in the other line-item class: a String count beside an Integer
                 * count, each set on its own.
                 */
                private String goods_num;
                private Integer goods_number;
                private String id;
                private String is_refund;
                private Integer pocket;

                public Integer getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public Integer getGoods_number() {
                    return goods_number;
                }

                public String getId() {
                    return id;
                }

                public String getIs_refund() {
                    return is_refund;
                }

                public Integer getPocket() {
                    return pocket;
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

                public void setGoods_number(Integer goods_number) {
                    this.goods_number = goods_number;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIs_refund(String is_refund) {
                    this.is_refund = is_refund;
                }

                public void setPocket(Integer pocket) {
                    this.pocket = pocket;
                }
            }
        }
    }
}
