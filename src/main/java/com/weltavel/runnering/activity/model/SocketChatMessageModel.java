/*
 * Holds a socket reply that carries a list of chat messages: seq and cmd at the top, and a
 * ResponseBean with code, codeMsg and a List of DataBean entries. Reading one message goes through
 * response, then data, then an element, and any of those can be null when not set. Setters store
 * references unchanged, so the list passed to setData is the same list getData returns, and adding
 * to it changes the model.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class SocketChatMessageModel {

    /**
     * response is the only path to the message list; the top-level seq and cmd sit beside it and
     * are not checked against it.
     */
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
     * Groups a status code and text with the message list. code is a boxed Integer that is null
     * until set, and nothing ties its value to whether data holds entries.
     */
    public static class ResponseBean {

        private Integer code;
        private String codeMsg;
        /**
         * data may be null, empty or filled, so a loop over getData() needs a null check first,
         * since iterating a null List throws NullPointerException.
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
         * One chat message as stored: its text, ids and timestamps are Strings, and the rest are
         * boxed Integers that stay null when not set.
         */
        public static class DataBean {

            private Integer id;
            private String msg_id;
            private String add_time;
            /**
             * read_time is typed Object, so this class does not fix its runtime type; test it with
             * instanceof before casting, or the cast can throw ClassCastException.
             */
            private Object read_time;
            private Integer from_user_id;
            private Integer to_user_id;
            private Integer from_user_type;
            private Integer to_user_type;
            private Integer msg_type;
            private String msg;
            private Integer status;
            private Integer order_id;
            /**
             * add_time_text is a separate String from add_time, and the class does not derive one
             * from the other, so each must be set on its own.
             */
            private String add_time_text;

            public Integer getId() {
                return id;
            }

            public String getMsg_id() {
                return msg_id;
            }

            public String getAdd_time() {
                return add_time;
            }

            /**
             * Returns the Object exactly as stored, which may be null.
             */
            public Object getRead_time() {
                return read_time;
            }

            public Integer getFrom_user_id() {
                return from_user_id;
            }

            public Integer getTo_user_id() {
                return to_user_id;
            }

            public Integer getFrom_user_type() {
                return from_user_type;
            }

            public Integer getTo_user_type() {
                return to_user_type;
            }

            public Integer getMsg_type() {
                return msg_type;
            }

            public String getMsg() {
                return msg;
            }

            public Integer getStatus() {
                return status;
            }

            public Integer getOrder_id() {
                return order_id;
            }

            public String getAdd_time_text() {
                return add_time_text;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setMsg_id(String msg_id) {
                this.msg_id = msg_id;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setRead_time(Object read_time) {
                this.read_time = read_time;
            }

            public void setFrom_user_id(Integer from_user_id) {
                this.from_user_id = from_user_id;
            }

            public void setTo_user_id(Integer to_user_id) {
                this.to_user_id = to_user_id;
            }

            public void setFrom_user_type(Integer from_user_type) {
                this.from_user_type = from_user_type;
            }

            public void setTo_user_type(Integer to_user_type) {
                this.to_user_type = to_user_type;
            }

            public void setMsg_type(Integer msg_type) {
                this.msg_type = msg_type;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setOrder_id(Integer order_id) {
                this.order_id = order_id;
            }

            public void setAdd_time_text(String add_time_text) {
                this.add_time_text = add_time_text;
            }
        }
    }
}
