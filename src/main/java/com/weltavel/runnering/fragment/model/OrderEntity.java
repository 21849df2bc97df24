/*
 * Carries order and earnings totals as strings, with one getter and setter pair per field and no
 * logic between them. Every value is stored and returned unchanged, so any number parsing is left
 * to the caller.
 */
package com.weltavel.runnering.fragment.model;

public class OrderEntity {
    /**
     * is_profit and the four month fields on the next line have no initializer, so their getters
     * return null until set, while every field below starts as an empty string.
     */
    String is_profit;
    /**
     * Four fields share one declaration; in pairs they hold a count and a money value as text, for
     * example "12" and "35.50", and nothing checks that the text is numeric.
     */
    String runing_month_count,runing_month_money,waimai_month_count,waimai_month_money;
    /**
     * A blank default means an unset total reads as "" rather than null; code that parses it to a
     * number must handle the empty case.
     */
    String order_count = "";
    String order_money = "";
    String runing_count = "";
    String runing_money = "";
    String order_all_count = "";
    String order_all_money = "";
    String month_count = "";
    String month_money = "";
    String self_month_count = "";
    String self_month_money = "";

    /**
     * The getters and setters below are plain field accesses; a setter accepts null and overwrites
     * the empty default.
     */
    public String getWaimai_month_money() {
        return waimai_month_money;
    }

    public void setWaimai_month_money(String waimai_month_money) {
        this.waimai_month_money = waimai_month_money;
    }

    public String getWaimai_month_count() {
        return waimai_month_count;
    }

    public void setWaimai_month_count(String waimai_month_count) {
        this.waimai_month_count = waimai_month_count;
    }

    public String getRuning_month_money() {
        return runing_month_money;
    }

    public void setRuning_month_money(String runing_month_money) {
        this.runing_month_money = runing_month_money;
    }

    public String getRuning_month_count() {
        return runing_month_count;
    }

    public void setRuning_month_count(String runing_month_count) {
        this.runing_month_count = runing_month_count;
    }

    public String getRuning_count() {
        return runing_count;
    }

    public void setRuning_count(String runing_count) {
        this.runing_count = runing_count;
    }

    public String getRuning_money() {
        return runing_money;
    }

    public void setRuning_money(String runing_money) {
        this.runing_money = runing_money;
    }

    public String getIs_profit() {
        return is_profit;
    }

    public void setIs_profit(String is_profit) {
        this.is_profit = is_profit;
    }

    public String getSelf_month_count() {
        return self_month_count;
    }

    public void setSelf_month_count(String self_month_count) {
        this.self_month_count = self_month_count;
    }

    public String getSelf_month_money() {
        return self_month_money;
    }

    public void setSelf_month_money(String self_month_money) {
        this.self_month_money = self_month_money;
    }

    public String getMonth_count() {
        return month_count;
    }

    public void setMonth_count(String month_count) {
        this.month_count = month_count;
    }

    public String getMonth_money() {
        return month_money;
    }

    public void setMonth_money(String month_money) {
        this.month_money = month_money;
    }

    public String getOrder_all_count() {
        return order_all_count;
    }

    public void setOrder_all_count(String order_all_count) {
        this.order_all_count = order_all_count;
    }

    public String getOrder_all_money() {
        return order_all_money;
    }

    public void setOrder_all_money(String order_all_money) {
        this.order_all_money = order_all_money;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }
}
