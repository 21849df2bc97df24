/*
 * code is an int, so a reply without it reads as 0, which is not success.
 */
package com.weltavel.runnering.activity.model;

/**
 * Reply of the calls that only report success: code 1 is success, info is the server's message.
 */
public class DefaultSuccessModel {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
