/*
 * Holds appId, userId, cmd and seq as one flat object with no nested payload. appId is an int that
 * defaults to 0, and the package-private fields can be set directly from within this package.
 */
package com.weltavel.runnering.activity.model;

public class SocketHeartModel {

    int appId;
    String userId;
    String cmd;
    String seq;

    public int getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCmd() {
        return cmd;
    }

    public String getSeq() {
        return seq;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
