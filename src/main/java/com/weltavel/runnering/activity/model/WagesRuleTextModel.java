/*
 * Holds rule data as one RuleOneBean in rule_two, a list of RuleOneBean in rule_one, and an
 * Integer extra_type. RuleOneBean stores start, end and price values as Strings, plus an int
 * titlePosition that, unlike the other fields, can never be null.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class WagesRuleTextModel {
    private RuleOneBean rule_two;
    private Integer extra_type;
    /**
     * Returned as is, not copied, and null until set, so a caller must check it before iterating.
     */
    private List<RuleOneBean> rule_one;

    public RuleOneBean getRule_two() {
        return rule_two;
    }

    public Integer getExtra_type() {
        return extra_type;
    }

    public List<RuleOneBean> getRule_one() {
        return rule_one;
    }

    public void setRule_two(RuleOneBean rule_two) {
        this.rule_two = rule_two;
    }

    public void setExtra_type(Integer extra_type) {
        this.extra_type = extra_type;
    }

    public void setRule_one(List<RuleOneBean> rule_one) {
        this.rule_one = rule_one;
    }

    public static class RuleOneBean {
        private String bad_weather_price;
        private String distance_price;
        private String end;
        private String price;
        private String start;
       /**
        * Primitive int that starts at -1 rather than 0, so an object never given a position can be
        * told apart from one set to 0; setTitlePosition accepts any int with no check.
        */
       private  int titlePosition= -1;

        public String getBad_weather_price() {
            return bad_weather_price;
        }

        public String getDistance_price() {
            return distance_price;
        }

        public String getEnd() {
            return end;
        }

        public String getPrice() {
            return price;
        }

        public String getStart() {
            return start;
        }
        public int getTitlePosition() {
            return titlePosition;
        }

        public void setBad_weather_price(String bad_weather_price) {
            this.bad_weather_price = bad_weather_price;
        }

        public void setDistance_price(String distance_price) {
            this.distance_price = distance_price;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setTitlePosition(int titlePosition) {
            this.titlePosition = titlePosition;
        }
    }
}
