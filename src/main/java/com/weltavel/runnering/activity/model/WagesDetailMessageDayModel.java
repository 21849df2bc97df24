/*
 * Holds a nested, mutable structure of per-day figures. The outer object carries an Integer code,
 * a String info and a DataBean. DataBean holds a WagesDayDataBean, a RuningSalaryTemplateBean
 * borrowed from WagesDetailMessageMonthModel, and an Integer base_rule_type. WagesDayDataBean
 * groups one aggregate (CountDateBean), one current-day entry (TodayDateBean) and a list of dated
 * HistoryDateBean entries. Access is only through plain getters and setters with no validation, so
 * every field stays null until a setter fills it, and callers must check each level before reading
 * deeper.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class WagesDetailMessageDayModel {
    /**
     * Boxed Integer, so an absent value stays null; unboxing it without a null check throws
     * NullPointerException.
     */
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
        private WagesDayDataBean data;
        /**
         * The type comes from WagesDetailMessageMonthModel, so any change to that nested class
         * also changes this structure, since both models use the same template type.
         */
        private WagesDetailMessageMonthModel.DataBean.RuningSalaryTemplateBean runing_salary_template;
        /**
         * Stored apart from the template's own base_rule_type; setting one leaves the other
         * unchanged, and nothing here keeps the two equal.
         */
        private Integer base_rule_type;

        public WagesDayDataBean getData() {
            return data;
        }

        public WagesDetailMessageMonthModel.DataBean.RuningSalaryTemplateBean getRuning_salary_template() {
            return runing_salary_template;
        }

        public Integer getBase_rule_type() {
            return base_rule_type;
        }

        public void setData(WagesDayDataBean data) {
            this.data = data;
        }

        public void setRuning_salary_template(WagesDetailMessageMonthModel.DataBean.RuningSalaryTemplateBean runing_salary_template) {
            this.runing_salary_template = runing_salary_template;
        }

        public void setBase_rule_type(Integer base_rule_type) {
            this.base_rule_type = base_rule_type;
        }

        public static class WagesDayDataBean {
            private CountDateBean count_date;
            private TodayDateBean today_date;
            /**
             * The getter returns this very list, not a copy, so changes made through it are seen
             * by every holder of this object; it is null until set.
             */
            private List<HistoryDateBean> history_date;

            public CountDateBean getCount_date() {
                return count_date;
            }

            public TodayDateBean getToday_date() {
                return today_date;
            }

            public List<HistoryDateBean> getHistory_date() {
                return history_date;
            }

            public void setCount_date(CountDateBean count_date) {
                this.count_date = count_date;
            }

            public void setToday_date(TodayDateBean today_date) {
                this.today_date = today_date;
            }

            public void setHistory_date(List<HistoryDateBean> history_date) {
                this.history_date = history_date;
            }

            public static class HistoryDateBean {
                private Integer total_completed_orders;
                /**
                 * Amounts are kept as String with no format check, so any arithmetic needs a parse
                 * by the caller, which fails on null or on text that is not a number.
                 */
                private String money;
                private String date;

                public Integer getTotal_completed_orders() {
                    return total_completed_orders;
                }

                public String getMoney() {
                    return money;
                }

                public String getDate() {
                    return date;
                }

                public void setTotal_completed_orders(Integer total_completed_orders) {
                    this.total_completed_orders = total_completed_orders;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public void setDate(String date) {
                    this.date = date;
                }
            }

            public static class CountDateBean {
                private Integer total_completed_orders;
                private String money;

                public Integer getTotal_completed_orders() {
                    return total_completed_orders;
                }

                public String getMoney() {
                    return money;
                }

                public void setTotal_completed_orders(Integer total_completed_orders) {
                    this.total_completed_orders = total_completed_orders;
                }

                public void setMoney(String money) {
                    this.money = money;
                }
            }

            public static class TodayDateBean {
                /**
                 * Unlike CountDateBean and HistoryDateBean, where this count is an Integer, here
                 * it is a String, so code comparing or adding counts across these types must
                 * convert this one.
                 */
                private String total_completed_orders;
                /**
                 * Boxed Integer flag with no range check; any value, including null, is accepted
                 * by the setter.
                 */
                private Integer is_reach;
                private String money;

                public String getTotal_completed_orders() {
                    return total_completed_orders;
                }

                public Integer getIs_reach() {
                    return is_reach;
                }

                public String getMoney() {
                    return money;
                }

                public void setTotal_completed_orders(String total_completed_orders) {
                    this.total_completed_orders = total_completed_orders;
                }

                public void setIs_reach(Integer is_reach) {
                    this.is_reach = is_reach;
                }

                public void setMoney(String money) {
                    this.money = money;
                }
            }
        }
    }
}
