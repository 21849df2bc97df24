/*
 * Models one wage-detail response as nested value holders: an envelope with a numeric code, a text
 * info and a data body, where the body groups a salary breakdown, order totals and a pay template
 * with its extra and special-period rules. Each class only stores what its setters receive and
 * returns it from its getters, with no computation, validation or defaults, so every field is null
 * until set. Accessor names mirror the snake_case field names (getBase_price for base_price), so
 * code that binds by property or field name sees these exact spellings, and renaming one changes
 * what it binds to. Amounts and most counts are Strings, leaving parsing and rounding to callers.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class WageDetailModel {

    /**
     * Boxed Integer, so it reads as null when never set; unboxing it into an int in that state
     * throws NullPointerException.
     */
    private Integer code;
    /**
     * Set independently of code, so a non-null code does not imply data is present; walk into data
     * only after a null check.
     */
    private DataBean data;
    private String info;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Body of the response; its three parts are separate references with no link between them, so
     * any of them may be null while the others are set.
     */
    public static class DataBean {

        private SalaryDetailBean salary_detail;
        private OrderTotalBean order_total;
        private TemplateBean template;

        public SalaryDetailBean getSalary_detail() {
            return salary_detail;
        }

        public void setSalary_detail(SalaryDetailBean salary_detail) {
            this.salary_detail = salary_detail;
        }

        public OrderTotalBean getOrder_total() {
            return order_total;
        }

        public void setOrder_total(OrderTotalBean order_total) {
            this.order_total = order_total;
        }

        public TemplateBean getTemplate() {
            return template;
        }

        public void setTemplate(TemplateBean template) {
            this.template = template;
        }

        /**
         * Breakdown of amounts kept as text. Nothing here sums them, so a total must be computed
         * by the caller after parsing each value, and a null or non-numeric entry has to be
         * handled there.
         */
        public static class SalaryDetailBean {

            private String base_price;
            private String on_time_price;
            private String special_period_price;
            private String bad_weather_price;
            private String beyond_base_price;

            public String getBase_price() {
                return base_price;
            }

            public void setBase_price(String base_price) {
                this.base_price = base_price;
            }

            public String getOn_time_price() {
                return on_time_price;
            }

            public void setOn_time_price(String on_time_price) {
                this.on_time_price = on_time_price;
            }

            public String getSpecial_period_price() {
                return special_period_price;
            }

            public void setSpecial_period_price(String special_period_price) {
                this.special_period_price = special_period_price;
            }

            public String getBad_weather_price() {
                return bad_weather_price;
            }

            public void setBad_weather_price(String bad_weather_price) {
                this.bad_weather_price = bad_weather_price;
            }

            public String getBeyond_base_price() {
                return beyond_base_price;
            }

            public void setBeyond_base_price(String beyond_base_price) {
                this.beyond_base_price = beyond_base_price;
            }
        }

        /**
         * Aggregated order figures. Every field is a String except total_weather_orders, which is
         * an Integer, so code that treats all totals alike has to handle that one differently.
         */
        public static class OrderTotalBean {

            private String total_time_period_one_orders;
            private String total_time_period_two_orders;
            private String total_time_period_three_orders;
            private String total_default_orders;
            private String total_completed_orders;
            /**
             * The only Integer in this class; reading it into an int while unset throws
             * NullPointerException on unboxing.
             */
            private Integer total_weather_orders;
            private String total_refunded_orders;
            private String total_diff_len;
            private String total_count;
            private String total_exceeded_distance_orders;
            private String total_time_period_four_orders;
            private String total_timeout_orders;
            private String total_delivering_orders;
            /**
             * Amount kept as text, so arithmetic needs a parse first; a non-numeric value makes
             * Double.parseDouble or new BigDecimal throw NumberFormatException, and parsing into a
             * binary floating type can introduce rounding (0.1 has no exact double), whereas
             * BigDecimal keeps the decimal digits as given.
             */
            private String total_money;

            public String getTotal_time_period_one_orders() {
                return total_time_period_one_orders;
            }

            public void setTotal_time_period_one_orders(String total_time_period_one_orders) {
                this.total_time_period_one_orders = total_time_period_one_orders;
            }

            public String getTotal_time_period_two_orders() {
                return total_time_period_two_orders;
            }

            public void setTotal_time_period_two_orders(String total_time_period_two_orders) {
                this.total_time_period_two_orders = total_time_period_two_orders;
            }

            public String getTotal_time_period_three_orders() {
                return total_time_period_three_orders;
            }

            public void setTotal_time_period_three_orders(String total_time_period_three_orders) {
                this.total_time_period_three_orders = total_time_period_three_orders;
            }

            public String getTotal_default_orders() {
                return total_default_orders;
            }

            public void setTotal_default_orders(String total_default_orders) {
                this.total_default_orders = total_default_orders;
            }

            public String getTotal_completed_orders() {
                return total_completed_orders;
            }

            public void setTotal_completed_orders(String total_completed_orders) {
                this.total_completed_orders = total_completed_orders;
            }

            public Integer getTotal_weather_orders() {
                return total_weather_orders;
            }

            public void setTotal_weather_orders(Integer total_weather_orders) {
                this.total_weather_orders = total_weather_orders;
            }

            public String getTotal_refunded_orders() {
                return total_refunded_orders;
            }

            public void setTotal_refunded_orders(String total_refunded_orders) {
                this.total_refunded_orders = total_refunded_orders;
            }

            public String getTotal_diff_len() {
                return total_diff_len;
            }

            public void setTotal_diff_len(String total_diff_len) {
                this.total_diff_len = total_diff_len;
            }

            public String getTotal_count() {
                return total_count;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            public String getTotal_exceeded_distance_orders() {
                return total_exceeded_distance_orders;
            }

            public void setTotal_exceeded_distance_orders(String total_exceeded_distance_orders) {
                this.total_exceeded_distance_orders = total_exceeded_distance_orders;
            }

            public String getTotal_time_period_four_orders() {
                return total_time_period_four_orders;
            }

            public void setTotal_time_period_four_orders(String total_time_period_four_orders) {
                this.total_time_period_four_orders = total_time_period_four_orders;
            }

            public String getTotal_timeout_orders() {
                return total_timeout_orders;
            }

            public void setTotal_timeout_orders(String total_timeout_orders) {
                this.total_timeout_orders = total_timeout_orders;
            }

            public String getTotal_delivering_orders() {
                return total_delivering_orders;
            }

            public void setTotal_delivering_orders(String total_delivering_orders) {
                this.total_delivering_orders = total_delivering_orders;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }
        }

        /**
         * Pay template: prices as Strings, switches and a rule type as boxed Integers, plus nested
         * extra and special-period rules. A null is_ flag is distinct from any numeric value and
         * must be handled before unboxing or comparing by value.
         */
        public static class TemplateBean {

            private Integer id;
            private Integer t_id;
            private String name;
            private String base_price;
            private String on_time_price;
            /**
             * May be null or set regardless of is_extra; nothing in this class ties the flag to
             * the presence of the rule object.
             */
            private ExtraRuleBean extra_rule;
            private String begin_month;
            private String fail_price;
            private String bad_weather_price;
            private String t_token;
            /**
             * A boxed count, unlike the String counts in OrderTotalBean, so comparing it with one
             * of those totals needs a parse on the String side.
             */
            private Integer base_count;
            private Integer base_rule_type;
            private Integer is_extra;
            private Integer is_special_period;
            private Integer is_on_time;
            private Integer is_bad_weather;
            /**
             * Kept as text with no enforced format.
             */
            private String update_time;
            private Integer is_open;
            /**
             * No empty default exists, so an unset rule list reads as null rather than an empty
             * list; iterate only after a null check.
             */
            private List<SpecialPeriodRuleBean> special_period_rule;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getT_id() {
                return t_id;
            }

            public void setT_id(Integer t_id) {
                this.t_id = t_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBase_price() {
                return base_price;
            }

            public void setBase_price(String base_price) {
                this.base_price = base_price;
            }

            public String getOn_time_price() {
                return on_time_price;
            }

            public void setOn_time_price(String on_time_price) {
                this.on_time_price = on_time_price;
            }

            public ExtraRuleBean getExtra_rule() {
                return extra_rule;
            }

            public void setExtra_rule(ExtraRuleBean extra_rule) {
                this.extra_rule = extra_rule;
            }

            public String getBegin_month() {
                return begin_month;
            }

            public void setBegin_month(String begin_month) {
                this.begin_month = begin_month;
            }

            public String getFail_price() {
                return fail_price;
            }

            public void setFail_price(String fail_price) {
                this.fail_price = fail_price;
            }

            public String getBad_weather_price() {
                return bad_weather_price;
            }

            public void setBad_weather_price(String bad_weather_price) {
                this.bad_weather_price = bad_weather_price;
            }

            public String getT_token() {
                return t_token;
            }

            public void setT_token(String t_token) {
                this.t_token = t_token;
            }

            public Integer getBase_count() {
                return base_count;
            }

            public void setBase_count(Integer base_count) {
                this.base_count = base_count;
            }

            public Integer getBase_rule_type() {
                return base_rule_type;
            }

            public void setBase_rule_type(Integer base_rule_type) {
                this.base_rule_type = base_rule_type;
            }

            public Integer getIs_extra() {
                return is_extra;
            }

            public void setIs_extra(Integer is_extra) {
                this.is_extra = is_extra;
            }

            public Integer getIs_special_period() {
                return is_special_period;
            }

            public void setIs_special_period(Integer is_special_period) {
                this.is_special_period = is_special_period;
            }

            public Integer getIs_on_time() {
                return is_on_time;
            }

            public void setIs_on_time(Integer is_on_time) {
                this.is_on_time = is_on_time;
            }

            public Integer getIs_bad_weather() {
                return is_bad_weather;
            }

            public void setIs_bad_weather(Integer is_bad_weather) {
                this.is_bad_weather = is_bad_weather;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public Integer getIs_open() {
                return is_open;
            }

            public void setIs_open(Integer is_open) {
                this.is_open = is_open;
            }

            /**
             * Returns the same list this object holds, and the setter stores the reference it is
             * given, so changes made through either side are visible to both.
             */
            public List<SpecialPeriodRuleBean> getSpecial_period_rule() {
                return special_period_rule;
            }

            public void setSpecial_period_rule(List<SpecialPeriodRuleBean> special_period_rule) {
                this.special_period_rule = special_period_rule;
            }

            /**
             * Holds one integer type and three rule shapes side by side. Nothing in this class
             * links extra_type to which rule fields are filled, so rule_one, rule_two and
             * rule_three may each be set or null independently.
             */
            public static class ExtraRuleBean {

                private Integer extra_type;
                private RuleTwoBean rule_two;
                private RuleThreeBean rule_three;
                /**
                 * Entries of start, end and price, all Strings; nothing checks that they are
                 * sorted, non-overlapping or that start comes before end, and their order is
                 * whatever the list holds.
                 */
                private List<RuleOneBean> rule_one;

                public Integer getExtra_type() {
                    return extra_type;
                }

                public void setExtra_type(Integer extra_type) {
                    this.extra_type = extra_type;
                }

                public RuleTwoBean getRule_two() {
                    return rule_two;
                }

                public void setRule_two(RuleTwoBean rule_two) {
                    this.rule_two = rule_two;
                }

                public RuleThreeBean getRule_three() {
                    return rule_three;
                }

                public void setRule_three(RuleThreeBean rule_three) {
                    this.rule_three = rule_three;
                }

                /**
                 * Returns the held list itself, so adding or removing through the result changes
                 * this rule's contents.
                 */
                public List<RuleOneBean> getRule_one() {
                    return rule_one;
                }

                public void setRule_one(List<RuleOneBean> rule_one) {
                    this.rule_one = rule_one;
                }

                /**
                 * Two text amounts, without the distance_base that RuleThreeBean carries.
                 */
                public static class RuleTwoBean {

                    private String price;
                    private String distance_price;

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getDistance_price() {
                        return distance_price;
                    }

                    public void setDistance_price(String distance_price) {
                        this.distance_price = distance_price;
                    }
                }

                /**
                 * Adds distance_base to the price and distance_price pair; all three are text, so
                 * any arithmetic with them starts with parsing.
                 */
                public static class RuleThreeBean {

                    private String distance_base;
                    private String distance_price;
                    private String price;

                    public String getDistance_base() {
                        return distance_base;
                    }

                    public void setDistance_base(String distance_base) {
                        this.distance_base = distance_base;
                    }

                    public String getDistance_price() {
                        return distance_price;
                    }

                    public void setDistance_price(String distance_price) {
                        this.distance_price = distance_price;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }
                }

                /**
                 * start and end are Strings, so comparing them directly is by text:
                 * "10".compareTo("9") is negative, which puts 10 before 9, so numeric ordering
                 * needs a parse first.
                 */
                public static class RuleOneBean {

                    private String start;
                    private String end;
                    private String price;

                    public String getStart() {
                        return start;
                    }

                    public void setStart(String start) {
                        this.start = start;
                    }

                    public String getEnd() {
                        return end;
                    }

                    public void setEnd(String end) {
                        this.end = end;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }
                }
            }

            /**
             * Has the same three fields as RuleOneBean but is a separate type, so an instance of
             * one cannot be passed where the other is expected, and a change to one layout is not
             * reflected in the other.
             */
            public static class SpecialPeriodRuleBean {

                private String start;
                private String end;
                private String price;

                public String getStart() {
                    return start;
                }

                public void setStart(String start) {
                    this.start = start;
                }

                public String getEnd() {
                    return end;
                }

                public void setEnd(String end) {
                    this.end = end;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
