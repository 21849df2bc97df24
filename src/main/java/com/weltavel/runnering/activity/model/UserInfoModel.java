/*
 * Holds one user profile in a response shape: an Integer code and info string beside a DataBean of
 * twenty-one String fields covering card values and images, health and insurance entries, contact
 * details and order numbers. Every profile field is a String, including ones whose names suggest
 * flags, dates or ids, so callers convert and compare them themselves. Members are private with
 * plain getters and setters, and nothing is validated, copied or defaulted, so unset fields read
 * back as null.
 */
package com.weltavel.runnering.activity.model;

public class UserInfoModel {

    /**
     * Boxed, so it is null until set; use equals, or unbox after a null check, rather than ==
     * against another Integer.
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
     * Profile payload. Pairs such as card_up and card_up_img, card_down and card_down_img, and
     * health_prove and health_prove_img are separate fields with no link between them, so updating
     * one member of a pair leaves the other as it was.
     */
    public static class DataBean {

        private String card_down;
        private String card_down_img;
        private String card_number;
        private String card_up;
        private String card_up_img;
        /**
         * Both validity bounds are raw Strings; nothing checks that the begin value comes first,
         * and compareTo orders text, not dates, so "9" sorts after "10" unless both use one
         * fixed-width format.
         */
        private String card_valid_time;
        private String card_valid_time_begin;
        /**
         * flow_order_sn and order_sn are independent; setting one never fills the other.
         */
        private String flow_order_sn;
        private String headimgurl;
        private String health_prove;
        private String health_prove_img;
        /**
         * A String id, while TakeOutOrderListModel keeps order ids as Integer, so matching across
         * models needs conversion such as Integer.parseInt(id), which throws NumberFormatException
         * on null or non-numeric text.
         */
        private String id;
        /**
         * insure, insure_buy and insure_sign_name are three separate Strings with no rule here
         * tying one to another.
         */
        private String insure;
        private String insure_buy;
        private String insure_sign_name;
        /**
         * A String rather than a boolean; test it with equals against the expected text, since ==
         * compares String identity.
         */
        private String is_long;
        private String mobile;
        private String nickname;
        private String order_sn;
        /**
         * Plain text with no link to the town ids in TownNameModel, so matching a profile to a
         * town entry means comparing names.
         */
        private String town_name;
        private String username;

        public String getCard_down() {
            return card_down;
        }

        public String getCard_down_img() {
            return card_down_img;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getCard_up() {
            return card_up;
        }

        public String getCard_up_img() {
            return card_up_img;
        }

        public String getCard_valid_time() {
            return card_valid_time;
        }

        public String getCard_valid_time_begin() {
            return card_valid_time_begin;
        }

        public String getFlow_order_sn() {
            return flow_order_sn;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getHealth_prove() {
            return health_prove;
        }

        public String getHealth_prove_img() {
            return health_prove_img;
        }

        public String getId() {
            return id;
        }

        public String getInsure() {
            return insure;
        }

        public String getInsure_buy() {
            return insure_buy;
        }

        public String getInsure_sign_name() {
            return insure_sign_name;
        }

        public String getIs_long() {
            return is_long;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getTown_name() {
            return town_name;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Like every setter here, stores the argument as given: null clears the field, and an
         * empty string is kept rather than treated as absent.
         */
        public void setCard_down(String card_down) {
            this.card_down = card_down;
        }

        public void setCard_down_img(String card_down_img) {
            this.card_down_img = card_down_img;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public void setCard_up(String card_up) {
            this.card_up = card_up;
        }

        public void setCard_up_img(String card_up_img) {
            this.card_up_img = card_up_img;
        }

        public void setCard_valid_time(String card_valid_time) {
            this.card_valid_time = card_valid_time;
        }

        public void setCard_valid_time_begin(String card_valid_time_begin) {
            this.card_valid_time_begin = card_valid_time_begin;
        }

        public void setFlow_order_sn(String flow_order_sn) {
            this.flow_order_sn = flow_order_sn;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setHealth_prove(String health_prove) {
            this.health_prove = health_prove;
        }

        public void setHealth_prove_img(String health_prove_img) {
            this.health_prove_img = health_prove_img;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsure(String insure) {
            this.insure = insure;
        }

        public void setInsure_buy(String insure_buy) {
            this.insure_buy = insure_buy;
        }

        public void setInsure_sign_name(String insure_sign_name) {
            this.insure_sign_name = insure_sign_name;
        }

        public void setIs_long(String is_long) {
            this.is_long = is_long;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setTown_name(String town_name) {
            this.town_name = town_name;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
