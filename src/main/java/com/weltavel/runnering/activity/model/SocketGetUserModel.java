/*
 * Holds one outgoing request of seq, cmd and a SocketGetUserData payload with chatType, orderId,
 * appId, userId and fromUserId. The fields have no access modifier, so other classes in this
 * package can read and write them directly without going through the setters.
 */
package com.weltavel.runnering.activity.model;

public class SocketGetUserModel {

    String seq;
    String cmd;
    SocketGetUserData data;

    public String getSeq() {
        return seq;
    }

    public String getCmd() {
        return cmd;
    }

    public SocketGetUserData getData() {
        return data;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(SocketGetUserData data) {
        this.data = data;
    }

    public static class SocketGetUserData {

        /**
         * The int fields start at 0 rather than null, so an unset chatType, orderId or appId
         * cannot be told apart from an explicit 0.
         */
        int chatType;
        int orderId;
        int appId;
        String userId;
        String fromUserId;

        public int getChatType() {
            return chatType;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getAppId() {
            return appId;
        }

        public String getUserId() {
            return userId;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }
    }
}
