/*
 * Holds the withdrawal figures exactly as sent, with every amount and commission as a String, so
 * callers must parse them before comparing or adding. getData returns null when the reply has no
 * data object, and any missing key leaves its field null.
 */
package com.weltavel.runnering.activity.model;

/**
 * Reply of getRunnerAccountCashInfo: the wallet balance and the withdrawal rules. Amounts are text.
 */
public class AccountCashInfoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String can_cash_money;
        private String apple_cash_money;
        private String before_cash_money;
        /**
         * max_amount and min_amount are the bounds that an entered amount is checked against, once
         * both are parsed.
         */
        private String max_amount;
        private String min_amount;
        private String runner_commission;
        private String runner_underline_commission;

        public String getCan_cash_money() {
            return can_cash_money;
        }

        public String getApple_cash_money() {
            return apple_cash_money;
        }

        public String getBefore_cash_money() {
            return before_cash_money;
        }

        public String getMax_amount() {
            return max_amount;
        }

        public String getMin_amount() {
            return min_amount;
        }

        public String getRunner_commission() {
            return runner_commission;
        }

        public String getRunner_underline_commission() {
            return runner_underline_commission;
        }
    }
}
