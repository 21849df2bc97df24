/*
 * Holds the logged-in runner from the older login, with every field a String, ids and statuses
 * included, so all comparisons are made on text.
 */
package com.weltavel.runnering.activity.model;

/**
 * The runner returned by the older login.
 */
public class LoginEntity {
    private String id;
    private String username;
    private String mobile;
    private String headimgurl;
    private String openid;
    private String mypointid;
    /**
     * run_status and run_type are codes kept as text, and either is null when missing.
     */
    private String run_status;
    private String run_type;
    /**
     * t_token is kept as sent, and nothing here checks or refreshes it.
     */
    private String t_token;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getMypointid() {
        return mypointid;
    }

    public String getRun_status() {
        return run_status;
    }

    public String getRun_type() {
        return run_type;
    }

    public String getT_token() {
        return t_token;
    }
}
