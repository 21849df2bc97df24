/*
 * Holds one login response: code, info and a DataBean of eighteen String fields covering the
 * runner's id, contact details, profile image, token values, run type, status flags and
 * timestamps. Each field is a plain holder with its own getter and setter and no link to any other
 * field, so setting t_token does not touch token, and setting token does not touch t_token. Flags
 * such as is_open and run_user_info_status are also Strings, so any test of their value is a text
 * comparison made by the caller.
 */
package com.weltavel.runnering.activity.model;

// 登录信息
public class LoginMessageModel {

    /**
     * This is a boxed Integer and is null when absent, so comparing it with an int literal using
     * == unboxes it and throws NullPointerException.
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

        private String apply_id;    // 申请id
        private String content; //内容
        private String device_id;   //  设备id
        private String headimgurl;  //  头像
        private String id;  //  骑手id
        private String is_open; //  是否开启
        private String login_time;  //  登录时间
        private String mobile;  //  手机号
        private String nickname;    //  昵称
        private String openid;  //  openid
        /**
         * The only camelCase name among these fields; its accessors are getRandKey and setRandKey.
         */
        private String randKey;
        private String run_type;    //  跑腿类型
        private String run_user_info_status;    //  跑腿基本信息填报状态
        /**
         * Stored apart from the token field below and returned on its own, so code that needs both
         * values must set each one.
         */
        private String t_token; //  登录令牌token
        /**
         * Kept as text, so a count such as "5" must be parsed before it can be compared or
         * incremented.
         */
        private String take_num;    //   接单数量
        /**
         * Both this field and login_time are Strings with no format set here; turning either one
         * into a date is left to the caller.
         */
        private String timestamp;   //  时间戳
        private String token;
        private String username;    //  姓名

        public String getApply_id() {
            return apply_id;
        }

        public String getContent() {
            return content;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getId() {
            return id;
        }

        public String getIs_open() {
            return is_open;
        }

        public String getLogin_time() {
            return login_time;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public String getRandKey() {
            return randKey;
        }

        public String getRun_type() {
            return run_type;
        }

        public String getRun_user_info_status() {
            return run_user_info_status;
        }

        public String getT_token() {
            return t_token;
        }

        public String getTake_num() {
            return take_num;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setRandKey(String randKey) {
            this.randKey = randKey;
        }

        public void setRun_type(String run_type) {
            this.run_type = run_type;
        }

        public void setRun_user_info_status(String run_user_info_status) {
            this.run_user_info_status = run_user_info_status;
        }

        public void setT_token(String t_token) {
            this.t_token = t_token;
        }

        public void setTake_num(String take_num) {
            this.take_num = take_num;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
