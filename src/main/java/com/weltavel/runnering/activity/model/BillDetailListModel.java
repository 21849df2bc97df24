/*
 * Carries a page of ledger rows and a total, all as text. total_amount and each account_money are
 * Strings, and act_type is a code that is compared as a String.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of getRunnerAccountLog: one page of the income/expense ledger.
 */
public class BillDetailListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total_amount comes with the page as sent, and nothing here adds up list_data.
         */
        private String total_amount;
        /**
         * This list is null when the reply leaves it out, so an empty page must be checked for
         * before iterating.
         */
        private List<ListDataBean> list_data;

        public String getTotal_amount() {
            return total_amount;
        }

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        /** act_type "1" settlement, "2" withdrawal, "3" refund; account_info is the order number. */
        public static class ListDataBean {
            private String account_money;
            private String act_type;
            private String addtime;
            private String account_info;

            public String getAccount_money() {
                return account_money;
            }

            public String getAct_type() {
                return act_type;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getAccount_info() {
                return account_info;
            }
        }
    }
}
