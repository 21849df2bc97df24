/*
 * Holds a response whose data is a plain list of Strings next to code and info, with no nested
 * bean. The getter returns the stored list itself, and an unset list stays null.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

// 留言消息 图片列表
public class LeaveMessageListModel {

    private Integer code;
    private List<String> data;
    private String info;

    public Integer getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
