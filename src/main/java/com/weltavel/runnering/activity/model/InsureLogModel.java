/*
 * Lists the runner's insurance purchases two levels deep as reply.data.data, with every field a
 * String, so flags, amounts and times are all compared or shown as text. Either level is null when
 * the reply leaves it out.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of insureLogList: one page of insurance purchases.
 */
public class InsureLogModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> data;

        public List<DataListBean> getData() {
            return data;
        }
    }

    /** One purchase; is_refund and is_today are "1" when it may still be refunded today. */
    public static class DataListBean {
        private String order_sn;
        private String policy_no;
        /**
         * amount is text, so it must be parsed before purchases can be added up.
         */
        private String amount;
        /**
         * paytime and insure_refund_time are display text, and nothing here parses them as dates.
         */
        private String paytime;
        private String status;
        private String is_refund;
        private String is_today;
        private String insure_refund_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPolicy_no() {
            return policy_no;
        }

        public String getAmount() {
            return amount;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public String getIs_today() {
            return is_today;
        }

        public String getInsure_refund_time() {
            return insure_refund_time;
        }
    }
}
