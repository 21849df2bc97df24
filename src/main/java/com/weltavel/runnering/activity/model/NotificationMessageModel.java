/*
 * Pages the town's notices as reply.data.data, where each row has an id, a title, an update time
 * and a read status, all as text.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of townMsgList: one page of the town's notices.
 */
public class NotificationMessageModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list is null when the reply has none, so callers must check before iterating.
         */
        private List<MessageDataBean> data;

        public List<MessageDataBean> getData() {
            return data;
        }

        /** status "0" unread. */
        public static class MessageDataBean {
            private String id;
            private String title;
            private String update_time;
            private String status;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getStatus() {
                return status;
            }

            /**
             * This is the only setter, and it lets a caller change a row's status in place after
             * loading without fetching the page again.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
