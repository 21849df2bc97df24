/*
 * Holds the saved Alipay account name and number and a mobile number, each null when the reply
 * leaves it out.
 */
package com.weltavel.runnering.activity.model;

/**
 * Reply of getRunnerCashConfig: the saved Alipay withdrawal account.
 */
public class CashConfigModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cash_ali_username;
        /**
         * The account number is a String, so leading zeros and letters are kept as sent.
         */
        private String cash_ali_num;
        private String mobile;

        public String getCash_ali_username() {
            return cash_ali_username;
        }

        public String getCash_ali_num() {
            return cash_ali_num;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
