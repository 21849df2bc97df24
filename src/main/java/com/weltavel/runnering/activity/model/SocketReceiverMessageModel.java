/*
 * Holds a single incoming chat message in a flat shape: the text, sender name, msg_id, seq, cmd
 * and send_time, boxed Integer fields for the types and the order id, and a FromUserBean with the
 * sender's user_id and app_id. Unlike SocketChatMessageModel, it carries one message rather than a
 * list. Every getter returns the stored value, so an unset Integer comes back as null.
 */
package com.weltavel.runnering.activity.model;

public class SocketReceiverMessageModel {

    private String msg;
    private String user_name;
    /**
     * msg_type, runing_type, chat_type, order_type and order_id are boxed, so a switch on one of
     * them unboxes it and throws NullPointerException when it was never set.
     */
    private Integer msg_type;
    private Integer runing_type;
    private String msg_id;
    private String seq;
    private String cmd;
    /**
     * send_time stays a raw String; nothing here parses it.
     */
    private String send_time;
    private Integer chat_type;
    private Integer order_type;
    private Integer order_id;
    /**
     * from_user is nested, and its user_id is a String. SocketResponseUserModel keeps user_id as
     * an Integer, so matching the two needs a conversion such as String.valueOf.
     */
    private FromUserBean from_user;

    public String getMsg() {
        return msg;
    }

    public String getUser_name() {
        return user_name;
    }

    public Integer getMsg_type() {
        return msg_type;
    }

    public Integer getRuning_type() {
        return runing_type;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getSeq() {
        return seq;
    }

    public String getCmd() {
        return cmd;
    }

    public String getSend_time() {
        return send_time;
    }

    public Integer getChat_type() {
        return chat_type;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    public Integer getOrder_id() {
        return order_id;
    }

    public FromUserBean getFrom_user() {
        return from_user;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setMsg_type(Integer msg_type) {
        this.msg_type = msg_type;
    }

    public void setRuning_type(Integer runing_type) {
        this.runing_type = runing_type;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setChat_type(Integer chat_type) {
        this.chat_type = chat_type;
    }

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public void setOrder_id(Integer order_id) {
        this.order_id = order_id;
    }

    public void setFrom_user(FromUserBean from_user) {
        this.from_user = from_user;
    }

    /**
     * The sender's user_id and app_id; each can be null independently of the other.
     */
    public static class FromUserBean {

        private String user_id;
        private Integer app_id;

        public String getUser_id() {
            return user_id;
        }

        public Integer getApp_id() {
            return app_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setApp_id(Integer app_id) {
            this.app_id = app_id;
        }
    }
}
