/*
 * Lists daily history rows as reply.data.data, each row a date with an order count and money as
 * text, and either level is null when the reply leaves it out.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of historyRecord: the runner's daily order counts and, when is_profit is "1", earnings.
 */
public class MyHonourListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is one flag for the whole page, not one per row, so it applies to every order_money
         * in data.
         */
        private String is_profit;
        private List<DataListBean> data;

        public String getIs_profit() {
            return is_profit;
        }

        public List<DataListBean> getData() {
            return data;
        }

        public static class DataListBean {
            private String date;
            private String order_count;
            private String order_money;

            public String getDate() {
                return date;
            }

            public String getOrder_count() {
                return order_count;
            }

            public String getOrder_money() {
                return order_money;
            }
        }
    }
}
