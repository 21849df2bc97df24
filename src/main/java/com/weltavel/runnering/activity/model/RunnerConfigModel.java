/*
 * Holds a configuration response as plain mutable objects. An envelope with code and info wraps a
 * flat DataBean of settings, which holds a list of ContactPhoneBean entries and a list of
 * cancel-reason strings. Getters hand back the stored references and setters replace them, so
 * nothing is copied, checked or converted. Within DataBean every value is a String except
 * unread_count and play_mode (Integer) and the two lists. All fields stay null until they are set.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Envelope: code and info sit beside data, so they can be read even when data was never set.
 */
public class RunnerConfigModel {

    /**
     * Null until setData runs, so any read through getData() needs a null check first.
     */
    private DataBean data;
    /**
     * Boxed Integer. Unboxing it while null throws NullPointerException.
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
     * Flat settings bean. Flags such as is_open, is_disable and is_open_insure are text rather
     * than boolean, so a test compares strings. For a value like "1", "1".equals(getIs_open())
     * gives false instead of throwing when the field is null.
     */
    public static class DataBean {

        private String content;
        private String insure_sign_name;
        private String is_open_insure;
        private String login_time;
        /**
         * mobile and phone are two separate String fields, and nothing here keeps them equal.
         * ContactPhoneBean entries also carry their own phone values, independent of both.
         */
        private String mobile;
        private String is_can_cancel;
        private String t_token;
        private String current_base_rule_type;
        private String username;
        private String insure_buy;
        private String work;
        private String id;
        private String is_open_chat_msg;
        /**
         * msg_unread_count and help_unread_count are Strings while unread_count is an Integer.
         * Combining them needs parsing: with "3", "2" and 1, string concatenation gives "321",
         * while Integer.parseInt on the two strings plus 1 gives 6.
         */
        private String msg_unread_count;
        private String phone;
        private String nickname;
        private String order_acceptance_type;
        private String card_down_img;
        private String auto_runing_dispatch;
        private String card_up_img;
        private String is_calculate_salary;
        private String help_unread_count;
        private String is_experience;
        private String audio_type;
        private String is_disable;
        private String insure;
        private String card_number;
        private String card_up;
        private String nav_type;
        private String headimgurl;
        private String t_type;
        /**
         * The only unread counter typed as Integer. It is boxed, so it can be null and must be
         * checked before it is unboxed.
         */
        private Integer unread_count;
        /**
         * card_valid_time and card_valid_time_begin are both plain Strings. Nothing here relates
         * the two or parses them, so any comparison needs conversion first.
         */
        private String card_valid_time;
        private String run_type;
        private String is_open;
        private String card_valid_time_begin;
        private String is_long;
        /**
         * Boxed Integer. A switch on getPlay_mode() unboxes it and throws NullPointerException
         * when the value is null.
         */
        private Integer play_mode;
        private String is_safety_training;
        private String auto_delivery;
        private String card_down;
        /**
         * The list is shared by reference through its getter and setter, and it can be null when
         * never set. Entries keep the order in which the list was filled.
         */
        private List<ContactPhoneBean> contact_phone_list;
        /**
         * Strings in the order they were stored. The getter returns the same list, so removing an
         * entry from it also removes it from this bean.
         */
        private List<String> cancel_reason;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInsure_sign_name() {
            return insure_sign_name;
        }

        public void setInsure_sign_name(String insure_sign_name) {
            this.insure_sign_name = insure_sign_name;
        }

        public String getIs_open_insure() {
            return is_open_insure;
        }

        public void setIs_open_insure(String is_open_insure) {
            this.is_open_insure = is_open_insure;
        }

        public String getLogin_time() {
            return login_time;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIs_can_cancel() {
            return is_can_cancel;
        }

        public void setIs_can_cancel(String is_can_cancel) {
            this.is_can_cancel = is_can_cancel;
        }

        public String getT_token() {
            return t_token;
        }

        public void setT_token(String t_token) {
            this.t_token = t_token;
        }

        public String getCurrent_base_rule_type() {
            return current_base_rule_type;
        }

        public void setCurrent_base_rule_type(String current_base_rule_type) {
            this.current_base_rule_type = current_base_rule_type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getInsure_buy() {
            return insure_buy;
        }

        public void setInsure_buy(String insure_buy) {
            this.insure_buy = insure_buy;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_open_chat_msg() {
            return is_open_chat_msg;
        }

        public void setIs_open_chat_msg(String is_open_chat_msg) {
            this.is_open_chat_msg = is_open_chat_msg;
        }

        public String getMsg_unread_count() {
            return msg_unread_count;
        }

        public void setMsg_unread_count(String msg_unread_count) {
            this.msg_unread_count = msg_unread_count;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOrder_acceptance_type() {
            return order_acceptance_type;
        }

        public void setOrder_acceptance_type(String order_acceptance_type) {
            this.order_acceptance_type = order_acceptance_type;
        }

        public String getCard_down_img() {
            return card_down_img;
        }

        public void setCard_down_img(String card_down_img) {
            this.card_down_img = card_down_img;
        }

        public String getAuto_runing_dispatch() {
            return auto_runing_dispatch;
        }

        public void setAuto_runing_dispatch(String auto_runing_dispatch) {
            this.auto_runing_dispatch = auto_runing_dispatch;
        }

        public String getCard_up_img() {
            return card_up_img;
        }

        public void setCard_up_img(String card_up_img) {
            this.card_up_img = card_up_img;
        }

        public String getIs_calculate_salary() {
            return is_calculate_salary;
        }

        public void setIs_calculate_salary(String is_calculate_salary) {
            this.is_calculate_salary = is_calculate_salary;
        }

        public String getHelp_unread_count() {
            return help_unread_count;
        }

        public void setHelp_unread_count(String help_unread_count) {
            this.help_unread_count = help_unread_count;
        }

        public String getIs_experience() {
            return is_experience;
        }

        public void setIs_experience(String is_experience) {
            this.is_experience = is_experience;
        }

        public String getAudio_type() {
            return audio_type;
        }

        public void setAudio_type(String audio_type) {
            this.audio_type = audio_type;
        }

        public String getIs_disable() {
            return is_disable;
        }

        public void setIs_disable(String is_disable) {
            this.is_disable = is_disable;
        }

        public String getInsure() {
            return insure;
        }

        public void setInsure(String insure) {
            this.insure = insure;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getCard_up() {
            return card_up;
        }

        public void setCard_up(String card_up) {
            this.card_up = card_up;
        }

        public String getNav_type() {
            return nav_type;
        }

        public void setNav_type(String nav_type) {
            this.nav_type = nav_type;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getT_type() {
            return t_type;
        }

        public void setT_type(String t_type) {
            this.t_type = t_type;
        }

        public Integer getUnread_count() {
            return unread_count;
        }

        public void setUnread_count(Integer unread_count) {
            this.unread_count = unread_count;
        }

        public String getCard_valid_time() {
            return card_valid_time;
        }

        public void setCard_valid_time(String card_valid_time) {
            this.card_valid_time = card_valid_time;
        }

        public String getRun_type() {
            return run_type;
        }

        public void setRun_type(String run_type) {
            this.run_type = run_type;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public String getCard_valid_time_begin() {
            return card_valid_time_begin;
        }

        public void setCard_valid_time_begin(String card_valid_time_begin) {
            this.card_valid_time_begin = card_valid_time_begin;
        }

        public String getIs_long() {
            return is_long;
        }

        public void setIs_long(String is_long) {
            this.is_long = is_long;
        }

        public Integer getPlay_mode() {
            return play_mode;
        }

        public void setPlay_mode(Integer play_mode) {
            this.play_mode = play_mode;
        }

        public String getIs_safety_training() {
            return is_safety_training;
        }

        public void setIs_safety_training(String is_safety_training) {
            this.is_safety_training = is_safety_training;
        }

        public String getAuto_delivery() {
            return auto_delivery;
        }

        public void setAuto_delivery(String auto_delivery) {
            this.auto_delivery = auto_delivery;
        }

        public String getCard_down() {
            return card_down;
        }

        public void setCard_down(String card_down) {
            this.card_down = card_down;
        }

        public List<ContactPhoneBean> getContact_phone_list() {
            return contact_phone_list;
        }

        public void setContact_phone_list(List<ContactPhoneBean> contact_phone_list) {
            this.contact_phone_list = contact_phone_list;
        }

        public List<String> getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(List<String> cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        /**
         * One contact entry: a boxed Integer type plus phone and label strings. Nothing here
         * enforces that type values are unique within contact_phone_list, so lookups by type may
         * find several entries or none.
         */
        public static class ContactPhoneBean {

            /**
             * Boxed and nullable. Compare it with equals, for example
             * Integer.valueOf(2).equals(getType()), rather than unboxing it with ==.
             */
            private Integer type;
            private String phone;
            private String label;

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }
    }
}
