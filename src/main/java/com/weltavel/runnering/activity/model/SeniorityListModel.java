/*
 * Pages a town's ranking as reply.data.data in the order the server gives, so a row's rank comes
 * from its position and not from a field.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of runingSecond: one page of a town's runner ranking, best first.
 */
public class SeniorityListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> data;

        public List<DataListBean> getData() {
            return data;
        }

        public static class DataListBean {
            private String username;
            /**
             * headimgurl is an avatar address and may be null.
             */
            private String headimgurl;
            /**
             * order_count is text, and the ranking is not recalculated from it here.
             */
            private String order_count;
            private String town_name;

            public String getUsername() {
                return username;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getOrder_count() {
                return order_count;
            }

            public String getTown_name() {
                return town_name;
            }
        }
    }
}
