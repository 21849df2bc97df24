/*
 * Holds one page of a runner status list: the outer code and info, plus a DataBean carrying the
 * rows together with page, pagesize, total and total_page. All the paging counts are Strings, so
 * moving between pages or checking for the last page means parsing them first. A null or
 * non-numeric value makes Integer.parseInt throw NumberFormatException. Rows are DataListBean
 * objects whose fields are set and read one by one with no validation.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

// 骑手状态列表
public class KnightStatusListModel {

    /**
     * Null until set; unboxing it straight to int throws NullPointerException.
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
        /**
         * The getter returns the same list reference that was set, so a caller that appends the
         * next page's rows into it changes this model too.
         */
        private List<DataListBean> data;
        /**
         * page and total_page are separate Strings. To decide that page 3 of total_page 3 means
         * there are no more rows, both must be parsed and compared as numbers, because String
         * comparison ranks "10" before "9".
         */
        private String page;
        private String pagesize;
        private String total;
        private String total_page;

        public List<DataListBean> getData() {
            return data;
        }

        public String getPage() {
            return page;
        }

        public String getPagesize() {
            return pagesize;
        }

        public String getTotal() {
            return total;
        }

        public String getTotal_page() {
            return total_page;
        }

        public void setData(List<DataListBean> data) {
            this.data = data;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTotal_page(String total_page) {
            this.total_page = total_page;
        }

        public static class DataListBean {
            /**
             * Counts are text, so finish_order_count and order_count must be parsed before any
             * arithmetic; adding "12" and "3" as Strings gives "123".
             */
            private String finish_order_count;
            private String id;
            private String is_disable; //是否禁用
            private String mobile;
            private String order_count;
            private String run_type;    // 跑腿类型

            /**
             * These accessors sit above the t_token field they use. Java lets a method reference a
             * field declared later in the class, so this order has no effect.
             */
            public String getT_token() {
                return t_token;
            }

            public void setT_token(String t_token) {
                this.t_token = t_token;
            }

            private String state;   //   状态
            private String t_token;
            private String username;

            public String getFinish_order_count() {
                return finish_order_count;
            }

            public String getId() {
                return id;
            }

            public String getIs_disable() {
                return is_disable;
            }

            public String getMobile() {
                return mobile;
            }

            public String getOrder_count() {
                return order_count;
            }

            public String getRun_type() {
                return run_type;
            }

            public String getState() {
                return state;
            }

            public String getUsername() {
                return username;
            }

            public void setFinish_order_count(String finish_order_count) {
                this.finish_order_count = finish_order_count;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_disable(String is_disable) {
                this.is_disable = is_disable;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setOrder_count(String order_count) {
                this.order_count = order_count;
            }

            public void setRun_type(String run_type) {
                this.run_type = run_type;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
