/*
 * A bare list under data, with one entry per tab, each holding an int id (0 if missing) and a
 * display name.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of categoryList: the help-centre categories shown as tabs.
 */
public class HelpCenterListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
