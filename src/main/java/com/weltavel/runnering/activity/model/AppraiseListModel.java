/*
 * Holds one page of ratings two levels deep as reply.data.data, and either level is null when the
 * reply leaves it out.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of getRunnerComment: one page of customer ratings.
 */
public class AppraiseListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This field has the same key name as the outer one, but it is the list of ratings for the
         * page.
         */
        private List<DataListBean> data;

        public List<DataListBean> getData() {
            return data;
        }
    }

    /** One rating: date, "/"-separated tags in content, and the customer's remark. */
    public static class DataListBean {
        private String addtime;
        private String content;
        private String remarks;

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
