/*
 * Carries one day's order statistics, with every figure as a String. total_count sits next to a
 * breakdown by outcome (completed, delivering, timeout, refunded, default) and by four time
 * periods, and nothing here checks that the parts add up to the total.
 */
package com.weltavel.runnering.activity.model;

/**
 * Reply of runSalaryDetail: the counts of one day's orders, as text.
 */
public class DayOrderNumberInfoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The counts are text, so a caller doing arithmetic must parse them and handle null for
         * any key the reply left out.
         */
        private String total_count;
        private String total_completed_orders;
        private String total_delivering_orders;
        private String total_timeout_orders;
        private String total_refunded_orders;
        private String total_default_orders;
        /**
         * The four period buckets are named only by number, and what each period covers is not
         * stated here.
         */
        private String total_time_period_one_orders;
        private String total_time_period_two_orders;
        private String total_time_period_three_orders;
        private String total_time_period_four_orders;
        /**
         * This count is kept apart from the outcome and period counts.
         */
        private String total_exceeded_distance_orders;
        /**
         * total_diff_len is kept as sent and is not worked out from the other fields.
         */
        private String total_diff_len;

        public String getTotal_count() {
            return total_count;
        }

        public String getTotal_completed_orders() {
            return total_completed_orders;
        }

        public String getTotal_delivering_orders() {
            return total_delivering_orders;
        }

        public String getTotal_timeout_orders() {
            return total_timeout_orders;
        }

        public String getTotal_refunded_orders() {
            return total_refunded_orders;
        }

        public String getTotal_default_orders() {
            return total_default_orders;
        }

        public String getTotal_time_period_one_orders() {
            return total_time_period_one_orders;
        }

        public String getTotal_time_period_two_orders() {
            return total_time_period_two_orders;
        }

        public String getTotal_time_period_three_orders() {
            return total_time_period_three_orders;
        }

        public String getTotal_time_period_four_orders() {
            return total_time_period_four_orders;
        }

        public String getTotal_exceeded_distance_orders() {
            return total_exceeded_distance_orders;
        }

        public String getTotal_diff_len() {
            return total_diff_len;
        }
    }
}
