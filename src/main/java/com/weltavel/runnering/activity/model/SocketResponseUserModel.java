/*
 * Holds a socket reply with seq, cmd and a ResponseBean whose data is a List of user records, each
 * with user_id, utype, app_id, nickname and headimgurl. It has the same outer shape as
 * SocketResponseModel, but with a list in place of one record. Setters keep references, so the
 * list that is set is the same one read back.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class SocketResponseUserModel {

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

    public static class ResponseBean {

        private Integer code;
        private String codeMsg;
        /**
         * data may be null or empty, so looping needs a null check, and get(0) on an empty list
         * throws IndexOutOfBoundsException.
         */
        private List<DataBean> data;

        public Integer getCode() {
            return code;
        }

        public String getCodeMsg() {
            return codeMsg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setCodeMsg(String codeMsg) {
            this.codeMsg = codeMsg;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One user entry. user_id, utype and app_id are boxed Integers that read null when unset,
         * while nickname and headimgurl are Strings stored without checks.
         */
        public static class DataBean {

            /**
             * user_id is an Integer here but a String in SocketResponseModel and
             * SocketReceiverMessageModel, e.g. 42 here against "42" there; match them through
             * String.valueOf or Integer.parseInt.
             */
            private Integer user_id;
            private Integer utype;
            private Integer app_id;
            private String nickname;
            private String headimgurl;

            public Integer getUser_id() {
                return user_id;
            }

            public Integer getUtype() {
                return utype;
            }

            public Integer getApp_id() {
                return app_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setUser_id(Integer user_id) {
                this.user_id = user_id;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public void setApp_id(Integer app_id) {
                this.app_id = app_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
        }
    }
}
