/*
 * Models a wage-summary response: an envelope of code, info and data, where data carries a rule
 * type, an overall summary, a list of per-date rows and a list of pay templates. The classes only
 * store and return values, with no validation, defaults or computation, so every field is null
 * until set and both lists are held by reference. TemplateBean and its nested rules repeat the
 * field layout of the template classes in WageDetailModel but are separate types, so an object of
 * one cannot be assigned to the other, and a change to one layout has to be repeated in the other
 * to keep them alike.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class WageMessageModel {

    private Integer code;
    /**
     * Set independently of code, so check it for null before reading the summary, rows or
     * templates.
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
     * Its base_rule_type sits beside a list of templates, each of which carries its own
     * base_rule_type; nothing here keeps those values equal.
     */
    public static class DataBean {

        /**
         * Boxed, so null when unset; unboxing it into an int in that state throws
         * NullPointerException.
         */
        private Integer base_rule_type;
        private OverviewBean overview;
        /**
         * Per-date rows; null when unset rather than empty, so a loop over it needs a null check
         * first.
         */
        private List<ListBean> list;
        /**
         * A list here, unlike the single TemplateBean held by WageDetailModel's data body, so
         * reading a template means choosing an element and handling an empty or null list.
         */
        private List<TemplateBean> template;

        public Integer getBase_rule_type() {
            return base_rule_type;
        }

        public void setBase_rule_type(Integer base_rule_type) {
            this.base_rule_type = base_rule_type;
        }

        public OverviewBean getOverview() {
            return overview;
        }

        public void setOverview(OverviewBean overview) {
            this.overview = overview;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * up in this object.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<TemplateBean> getTemplate() {
            return template;
        }

        public void setTemplate(List<TemplateBean> template) {
            this.template = template;
        }

        /**
         * Summary figures; nothing here checks that they agree with the rows in list, so any total
         * derived from the rows may differ from these values.
         */
        public static class OverviewBean {

            /**
             * A String here but an Integer in ListBean, so the same check cannot serve both: a
             * String equals an Integer never, even when both print as the same digits.
             */
            private String is_ok;
            private String money;
            /**
             * Nothing ties this count to the order_count values in list; summing the rows may give
             * a different number, and this field may be null while the rows are set.
             */
            private Integer total_order_count;

            public String getIs_ok() {
                return is_ok;
            }

            public void setIs_ok(String is_ok) {
                this.is_ok = is_ok;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public Integer getTotal_order_count() {
                return total_order_count;
            }

            public void setTotal_order_count(Integer total_order_count) {
                this.total_order_count = total_order_count;
            }
        }

        /**
         * One row per date entry: use_id, is_ok and order_count are boxed Integers, while date and
         * money are text.
         */
        public static class ListBean {

            private Integer use_id;
            /**
             * Text with no enforced format, so sorting rows by it compares characters rather than
             * dates, and rows keep whatever order the list holds.
             */
            private String date;
            private Integer is_ok;
            private String money;
            private Integer order_count;

            public Integer getUse_id() {
                return use_id;
            }

            public void setUse_id(Integer use_id) {
                this.use_id = use_id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public Integer getIs_ok() {
                return is_ok;
            }

            public void setIs_ok(Integer is_ok) {
                this.is_ok = is_ok;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            /**
             * Returns a boxed value that may be null; adding it to an int total unboxes it and
             * throws NullPointerException when unset.
             */
            public Integer getOrder_count() {
                return order_count;
            }

            public void setOrder_count(Integer order_count) {
                this.order_count = order_count;
            }
        }

        /**
         * Same fields as WageDetailModel's TemplateBean with its own nested rule types; prices are
         * text and the is_ switches are boxed Integers that may be null.
         */
        public static class TemplateBean {

            private Integer id;
            private Integer t_id;
            private String name;
            private String base_price;
            private String on_time_price;
            /**
             * May be null or set regardless of is_extra; nothing here links the flag to the rule
             * object.
             */
            private ExtraRuleBean extra_rule;
            private String begin_month;
            private String fail_price;
            private String bad_weather_price;
            private String t_token;
            private Integer base_count;
            private Integer base_rule_type;
            private Integer is_extra;
            private Integer is_special_period;
            private Integer is_on_time;
            private Integer is_bad_weather;
            private String update_time;
            private Integer is_open;
            /**
             * Held by reference with no empty default: the getter returns this same list, and an
             * unset value reads as null.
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

            public List<SpecialPeriodRuleBean> getSpecial_period_rule() {
                return special_period_rule;
            }

            public void setSpecial_period_rule(List<SpecialPeriodRuleBean> special_period_rule) {
                this.special_period_rule = special_period_rule;
            }

            /**
             * Holds extra_type beside three rule shapes; nothing here links the type to which rule
             * fields are filled, so each may be null independently.
             */
            public static class ExtraRuleBean {

                private Integer extra_type;
                private RuleTwoBean rule_two;
                private RuleThreeBean rule_three;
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

                public List<RuleOneBean> getRule_one() {
                    return rule_one;
                }

                public void setRule_one(List<RuleOneBean> rule_one) {
                    this.rule_one = rule_one;
                }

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
                 * start, end and price are Strings with no check that start comes before end or
                 * that entries are sorted or non-overlapping.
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
             * Same fields as RuleOneBean in a separate type; values are text, so ordering by start
             * needs a parse rather than a String comparison.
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
