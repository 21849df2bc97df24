/*
 * Holds a socket reply with seq, cmd and a ResponseBean whose data is a single DataBean of
 * nickname, user_id and app_id. Reading the user goes through response, then data, and either can
 * be null when unset. Nothing here compares code with whether data is present.
 */
package com.weltavel.runnering.activity.model;

public class SocketResponseModel {

    private ResponseBean response;
    private String seq;
    private String cmd;

    public ResponseBean getResponse() {
        return response;
    }

    public String getSeq() {
        return seq;
    }

    public String getCmd() {
        return cmd;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * code is a boxed Integer and codeMsg a String; neither is checked, and code reads null when
     * it was never set.
     */
    public static class ResponseBean {

        private Integer code;
        private String codeMsg;
        private DataBean data;

        public Integer getCode() {
            return code;
        }

        public String getCodeMsg() {
            return codeMsg;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setCodeMsg(String codeMsg) {
            this.codeMsg = codeMsg;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * A single user record whose user_id is a String, whereas SocketResponseUserModel holds
         * user_id as an Integer. Values from the two do not match with equals without conversion:
         * Integer.valueOf(5).equals("5") is false.
         */
        public static class DataBean {

            private String nickname;
            private String user_id;
            private Integer app_id;

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public Integer getApp_id() {
                return app_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setApp_id(Integer app_id) {
                this.app_id = app_id;
            }
        }
    }
}
