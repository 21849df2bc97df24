/*
 * Pages help or safety articles under reply.data.list, each with an int id, a title, a time and an
 * int read status.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of helpCenterList: one page of help or safety articles.
 */
public class SafetyKnowListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** status 0 unread, 1 read. */
        public static class ListBean {
            private int id;
            private String title;
            private String add_time;
            /**
             * status is an int, so a row without it reads as 0, which means unread.
             */
            private int status;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Lets a caller change status in place, for example to 1 once an article is opened,
             * without reloading the page.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
