/*
 * Holds a nested, mutable structure of aggregated figures plus a salary template. The outer object
 * wraps an Integer code, a String info and a DataBean. DataBean pairs a TotalDataBean of totals
 * with a RuningSalaryTemplateBean and an Integer base_rule_type. RuningSalaryTemplateBean is also
 * the template type inside WagesDetailMessageDayModel, so the two models share its shape. Getters
 * and setters store and return values unchanged, so unset fields stay null and nothing checks
 * consistency between fields.
 */
package com.weltavel.runnering.activity.model;

public class WagesDetailMessageMonthModel {

    /**
     * Boxed Integer, null until setCode is called; unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer code;
    /**
     * Null until set; callers reach TotalDataBean and the template only through getData, so each
     * level needs its own null check.
     */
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
         * Named data like the outer field, so reading a total takes getData().getData() on the
         * outer object, for example getData().getData().getTotal_money().
         */
        private TotalDataBean data;
        private RuningSalaryTemplateBean runing_salary_template;
        /**
         * Stored apart from RuningSalaryTemplateBean.base_rule_type; setting one leaves the other
         * as it was, so code reading both has to pick one.
         */
        private Integer base_rule_type;

        public TotalDataBean getData() {
            return data;
        }

        /**
         * Returns the stored template object, not a copy, so a caller editing it through its
         * setters changes what later reads of this DataBean see.
         */
        public RuningSalaryTemplateBean getRuning_salary_template() {
            return runing_salary_template;
        }

        public Integer getBase_rule_type() {
            return base_rule_type;
        }

        public void setData(TotalDataBean data) {
            this.data = data;
        }

        public void setRuning_salary_template(RuningSalaryTemplateBean runing_salary_template) {
            this.runing_salary_template = runing_salary_template;
        }

        public void setBase_rule_type(Integer base_rule_type) {
            this.base_rule_type = base_rule_type;
        }

        /**
         * Flat bag of totals in which every count and amount except is_reach is a String, so
         * numeric use, such as summing the four time-period counts, needs parsing by the caller.
         */
        public static class TotalDataBean {
            /**
             * Both total_money and money are kept; no code here relates the two, so each is set
             * and read on its own.
             */
            private String total_money;
            private String total_time_period_three_orders;
            private String total_timeout_orders;
            private String total_refunded_orders;
            /**
             * The only non-String field in TotalDataBean, a boxed Integer with no range check that
             * stays null until set.
             */
            private Integer is_reach;
            private String total_diff_len;
            private String money;
            private String total_time_period_two_orders;
            private String total_weather_orders;
            private String total_completed_orders;
            private String total_delivering_orders;
            /**
             * Held as a String like the other totals; parsing it with Integer.parseInt throws
             * NumberFormatException on null or non-numeric text.
             */
            private String total_count;
            private String total_default_orders;
            private String total_exceeded_distance_orders;
            private String total_time_period_four_orders;
            /**
             * The four time-period counts are separate fields declared out of order; a loop over
             * them has to name each getter, because no array or list groups them.
             */
            private String total_time_period_one_orders;

            public String getTotal_money() {
                return total_money;
            }

            public String getTotal_time_period_three_orders() {
                return total_time_period_three_orders;
            }

            public String getTotal_timeout_orders() {
                return total_timeout_orders;
            }

            public String getTotal_refunded_orders() {
                return total_refunded_orders;
            }

            public Integer getIs_reach() {
                return is_reach;
            }

            public String getTotal_diff_len() {
                return total_diff_len;
            }

            public String getMoney() {
                return money;
            }

            public String getTotal_time_period_two_orders() {
                return total_time_period_two_orders;
            }

            public String getTotal_weather_orders() {
                return total_weather_orders;
            }

            public String getTotal_completed_orders() {
                return total_completed_orders;
            }

            public String getTotal_delivering_orders() {
                return total_delivering_orders;
            }

            public String getTotal_count() {
                return total_count;
            }

            public String getTotal_default_orders() {
                return total_default_orders;
            }

            public String getTotal_exceeded_distance_orders() {
                return total_exceeded_distance_orders;
            }

            public String getTotal_time_period_four_orders() {
                return total_time_period_four_orders;
            }

            public String getTotal_time_period_one_orders() {
                return total_time_period_one_orders;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public void setTotal_time_period_three_orders(String total_time_period_three_orders) {
                this.total_time_period_three_orders = total_time_period_three_orders;
            }

            public void setTotal_timeout_orders(String total_timeout_orders) {
                this.total_timeout_orders = total_timeout_orders;
            }

            public void setTotal_refunded_orders(String total_refunded_orders) {
                this.total_refunded_orders = total_refunded_orders;
            }

            public void setIs_reach(Integer is_reach) {
                this.is_reach = is_reach;
            }

            public void setTotal_diff_len(String total_diff_len) {
                this.total_diff_len = total_diff_len;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setTotal_time_period_two_orders(String total_time_period_two_orders) {
                this.total_time_period_two_orders = total_time_period_two_orders;
            }

            public void setTotal_weather_orders(String total_weather_orders) {
                this.total_weather_orders = total_weather_orders;
            }

            public void setTotal_completed_orders(String total_completed_orders) {
                this.total_completed_orders = total_completed_orders;
            }

            public void setTotal_delivering_orders(String total_delivering_orders) {
                this.total_delivering_orders = total_delivering_orders;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            public void setTotal_default_orders(String total_default_orders) {
                this.total_default_orders = total_default_orders;
            }

            public void setTotal_exceeded_distance_orders(String total_exceeded_distance_orders) {
                this.total_exceeded_distance_orders = total_exceeded_distance_orders;
            }

            public void setTotal_time_period_four_orders(String total_time_period_four_orders) {
                this.total_time_period_four_orders = total_time_period_four_orders;
            }

            public void setTotal_time_period_one_orders(String total_time_period_one_orders) {
                this.total_time_period_one_orders = total_time_period_one_orders;
            }
        }

        /**
         * Template values in which prices are Strings and flags and counts are boxed Integers; id
         * and t_id are separate fields with no link enforced between them.
         */
        public static class RuningSalaryTemplateBean {
            /**
             * Stored as one String with no parsing here; any structure inside it is left to the
             * caller.
             */
            private String extra_rule;
            private String begin_month;
            private String bad_weather_price;
            /**
             * is_bad_weather and is_extra are boxed Integers rather than booleans, so a caller
             * testing them compares numbers and must handle null.
             */
            private Integer is_bad_weather;
            private Integer is_extra;
            private String fail_price;
            /**
             * Prices are Strings; converting one, for example with new BigDecimal(base_price),
             * throws on null or malformed text, so each conversion needs a guard.
             */
            private String base_price;
            private Integer id ;
            private String name ;
            private Integer  base_rule_type ;
            /**
             * Boxed Integer, null until set; no check ties it to base_rule_type or to any price.
             */
            private Integer   base_count ;
            /**
             * update_time and begin_month are kept as raw Strings, with no date parsing or format
             * check.
             */
            private String update_time ;
            private  Integer t_id ;
            /**
             * Stored and returned exactly as given; nothing in this class reads or validates it.
             */
            private  String t_token ;

            public String getExtra_rule() {
                return extra_rule;
            }

            public String getBegin_month() {
                return begin_month;
            }

            public String getBad_weather_price() {
                return bad_weather_price;
            }

            public Integer getIs_bad_weather() {
                return is_bad_weather;
            }

            public Integer getIs_extra() {
                return is_extra;
            }

            public String getFail_price() {
                return fail_price;
            }

            public String getBase_price() {
                return base_price;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getBase_rule_type() {
                return base_rule_type;
            }

            public Integer getBase_count() {
                return base_count;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public Integer getT_id() {
                return t_id;
            }

            public String getT_token() {
                return t_token;
            }

            public void setExtra_rule(String extra_rule) {
                this.extra_rule = extra_rule;
            }

            public void setBegin_month(String begin_month) {
                this.begin_month = begin_month;
            }

            public void setBad_weather_price(String bad_weather_price) {
                this.bad_weather_price = bad_weather_price;
            }

            public void setIs_bad_weather(Integer is_bad_weather) {
                this.is_bad_weather = is_bad_weather;
            }

            public void setIs_extra(Integer is_extra) {
                this.is_extra = is_extra;
            }

            public void setFail_price(String fail_price) {
                this.fail_price = fail_price;
            }

            public void setBase_price(String base_price) {
                this.base_price = base_price;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setBase_rule_type(Integer base_rule_type) {
                this.base_rule_type = base_rule_type;
            }

            public void setBase_count(Integer base_count) {
                this.base_count = base_count;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setT_id(Integer t_id) {
                this.t_id = t_id;
            }

            public void setT_token(String t_token) {
                this.t_token = t_token;
            }
        }
    }
}
