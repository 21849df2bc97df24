/*
 * Holds a request of seq, cmd and a SocketLoginData payload of userId, appId and token. Setters
 * store the values as given, with no trimming or empty check.
 */
package com.weltavel.runnering.activity.model;

public class SocketLoginModel {

    String seq;
    String cmd;
    SocketLoginData data;

    public String getSeq() {
        return seq;
    }

    public String getCmd() {
        return cmd;
    }

    public SocketLoginData getData() {
        return data;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(SocketLoginData data) {
        this.data = data;
    }

    /**
     * The payload is reached only through data, so if setData was never called, getData returns
     * null and calling getToken on it throws NullPointerException.
     */
    public static class SocketLoginData {
        String userId;
        /**
         * Being an int, appId reads 0 when it was never set.
         */
        int appId;
        String token;

        public String getUserId() {
            return userId;
        }

        public int getAppId() {
            return appId;
        }

        public String getToken() {
            return token;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
