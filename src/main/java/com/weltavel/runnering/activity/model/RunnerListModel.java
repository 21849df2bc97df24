/*
 * Lists the runners on duty as a bare array under data, each with a String id and a username.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of getRunnerList: the runners on duty an order can be handed to.
 */
public class RunnerListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String username;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        /** The transfer picker's wheel shows each runner by name. */
        @Override
        public String toString() {
            // For a runner sent without a username, this returns null.
            return username;
        }
    }
}
