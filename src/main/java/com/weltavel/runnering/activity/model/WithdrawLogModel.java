/*
 * Holds a list of entries. The outer object wraps an Integer code, a String info and a DataBean
 * whose only field is a list of ListData. Each ListData carries times, amounts and status values,
 * all as Strings. Getters hand back stored references, including the list itself, so nothing is
 * copied or checked, and any level can be null until a setter fills it.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class WithdrawLogModel {
    private Integer code;
    private DataBean data;
    private String info;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean {
        /**
         * Package-private, unlike the private fields elsewhere in this file, so classes in the
         * same package can read or replace the list without going through getData or setData.
         */
        List<ListData> data;

        /**
         * Returns the stored list itself, so adding or removing through it changes this DataBean;
         * it is null when never set, so iterating needs a null check first.
         */
        public List<ListData> getData() {
            return data;
        }

        public void setData(List<ListData> data) {
            this.data = data;
        }

        /**
         * All twelve fields are Strings, so amounts, times and statuses all need parsing by the
         * caller, and none of the setters check format.
         */
        public static class ListData {
            private String account_money;
            private String add_time;
            private String commission_money;
            private String cancel_text;
            private String commission;
            /**
             * cash_status and withdraw_status are separate Strings; nothing here keeps them in
             * step, so a caller reading state must choose which one it uses.
             */
            private String cash_status;
            private String success_time;
            private String date;
            private String withdraw_status;
            private String cash_fail_info;
            private String cash_do_time;
            /**
             * Amount held as a String; turning it into a number with new BigDecimal throws
             * NumberFormatException on non-numeric text and NullPointerException on null.
             */
            private String cash_final_amount;

            public String getAccount_money() {
                return account_money;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getCommission_money() {
                return commission_money;
            }

            public String getCancel_text() {
                return cancel_text;
            }

            public String getCommission() {
                return commission;
            }

            public String getCash_status() {
                return cash_status;
            }

            public String getSuccess_time() {
                return success_time;
            }

            public String getDate() {
                return date;
            }

            public String getWithdraw_status() {
                return withdraw_status;
            }

            public String getCash_fail_info() {
                return cash_fail_info;
            }

            public String getCash_do_time() {
                return cash_do_time;
            }

            public String getCash_final_amount() {
                return cash_final_amount;
            }

            public void setAccount_money(String account_money) {
                this.account_money = account_money;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setCommission_money(String commission_money) {
                this.commission_money = commission_money;
            }

            public void setCancel_text(String cancel_text) {
                this.cancel_text = cancel_text;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public void setCash_status(String cash_status) {
                this.cash_status = cash_status;
            }

            public void setSuccess_time(String success_time) {
                this.success_time = success_time;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setWithdraw_status(String withdraw_status) {
                this.withdraw_status = withdraw_status;
            }

            public void setCash_fail_info(String cash_fail_info) {
                this.cash_fail_info = cash_fail_info;
            }

            public void setCash_do_time(String cash_do_time) {
                this.cash_do_time = cash_do_time;
            }

            public void setCash_final_amount(String cash_final_amount) {
                this.cash_final_amount = cash_final_amount;
            }
        }
    }
}
