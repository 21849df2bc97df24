/*
 * Holds a request of seq, cmd and a SocketUpdateRoomData payload made of chatType and orderId.
 * Both payload values are package-private ints that default to 0, so an unset orderId reads as 0.
 */
package com.weltavel.runnering.activity.model;

public class SocketUpdateRoomModel {

    String seq;
    String cmd;
    SocketUpdateRoomData data;

    public String getSeq() {
        return seq;
    }

    public String getCmd() {
        return cmd;
    }

    public SocketUpdateRoomData getData() {
        return data;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(SocketUpdateRoomData data) {
        this.data = data;
    }

    /**
     * This payload carries only these two ints, and they can be read or written directly from
     * within this package.
     */
    public static class SocketUpdateRoomData {

        int chatType;
        int orderId;

        public int getChatType() {
            return chatType;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
    }
}
