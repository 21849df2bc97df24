/*
 * Holds an order statistics response: code, info and a DataBean with two flags and two totals,
 * order and run_order, each giving order_money and total_count. OrderBean and RunOrderBean have
 * the same two fields but are distinct types, so a value of one cannot be passed where the other
 * is expected. Code that sums both totals must read each one separately. Money amounts and counts
 * are Strings and need parsing before any arithmetic.
 */
package com.weltavel.runnering.activity.model;

// 订单统计
public class OrderCountModel {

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
         * Both flags are Strings, so callers check them by comparing text, and either one may be
         * null if absent.
         */
        private String is_empty_data;
        private String is_profit;
        private OrderBean order;
        private RunOrderBean run_order;

        public String getIs_empty_data() {
            return is_empty_data;
        }

        public String getIs_profit() {
            return is_profit;
        }

        public OrderBean getOrder() {
            return order;
        }

        public RunOrderBean getRun_order() {
            return run_order;
        }

        public void setIs_empty_data(String is_empty_data) {
            this.is_empty_data = is_empty_data;
        }

        public void setIs_profit(String is_profit) {
            this.is_profit = is_profit;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public void setRun_order(RunOrderBean run_order) {
            this.run_order = run_order;
        }

        public static class OrderBean {
            /**
             * The amount is text. Parsing it with BigDecimal keeps the decimals exact, so "0.10"
             * plus "0.20" gives 0.30, whereas double arithmetic gives 0.30000000000000004.
             */
            private String order_money;
            private String total_count;

            public String getOrder_money() {
                return order_money;
            }

            public String getTotal_count() {
                return total_count;
            }

            public void setOrder_money(String order_money) {
                this.order_money = order_money;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }
        }

        public static class RunOrderBean {
            /**
             * These fields have the same names as in OrderBean but live in a separate object, so
             * changing one never changes the other.
             */
            private String order_money;
            private String total_count;

            public String getOrder_money() {
                return order_money;
            }

            public String getTotal_count() {
                return total_count;
            }

            public void setOrder_money(String order_money) {
                this.order_money = order_money;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }
        }
    }
}
