/*
 * Builds an outgoing message request: seq and cmd at the top, and a SocketSendMessageData payload
 * with order, type, content, sender ids and a list of SocketSendUserData recipients. The caller
 * fills it in through setters, and nothing checks that the list is non-empty or that content is
 * set. Setters store references, so changes made to the list after setToUser show up in the
 * request.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class SocketSendMessageModel {

    String seq;
    String cmd;
    SocketSendMessageData data;

    public String getSeq() {
        return seq;
    }

    public String getCmd() {
        return cmd;
    }

    public SocketSendMessageData getData() {
        return data;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(SocketSendMessageData data) {
        this.data = data;
    }

    public static class SocketSendMessageData {

        /**
         * orderId, msgType, chatType and appId are ints that default to 0, while runing_type is an
         * Integer that stays null when unset; it is the only numeric field in this payload that
         * can be null.
         */
        int orderId;
        int msgType;
        String content;
        int chatType;
        Integer runing_type;
        /**
         * toUser holds the recipient list exactly as passed in, including null if it was never
         * set.
         */
        List<SocketSendUserData> toUser;
        int appId;
        String userId;

        public int getOrderId() {
            return orderId;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getContent() {
            return content;
        }

        public int getChatType() {
            return chatType;
        }

        public Integer getRuning_type() {
            return runing_type;
        }

        public List<SocketSendUserData> getToUser() {
            return toUser;
        }

        public int getAppId() {
            return appId;
        }

        public String getUserId() {
            return userId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public void setRuning_type(Integer runing_type) {
            this.runing_type = runing_type;
        }

        public void setToUser(List<SocketSendUserData> toUser) {
            this.toUser = toUser;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One recipient. Its fields are public as well as having getters and setters, so code can
     * change them directly and bypass the setters.
     */
    public static class SocketSendUserData {

        public Integer utype;
        /**
         * AppId and UserId start with a capital, so the parameters of setAppId and setUserId
         * differ from them in case; that is why these setters assign the fields without this.
         */
        public int AppId;
        public String UserId;

        public Integer getUtype() {
            return utype;
        }

        public int getAppId() {
            return AppId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUtype(Integer utype) {
            this.utype = utype;
        }

        public void setAppId(int appId) {
            AppId = appId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
