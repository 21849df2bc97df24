/*
 * Holds a list of towns in a response shape: an Integer code and info string beside a DataBean
 * whose only content is town_list. All members are private fields with plain getters and setters
 * and no checks, so an unset list reads back as null rather than empty.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class TownNameModel {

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
        private List<TownListBean> town_list;

        /**
         * Returns the stored list itself; iterating it without a null check throws
         * NullPointerException when setTown_list was never called.
         */
        public List<TownListBean> getTown_list() {
            return town_list;
        }

        public void setTown_list(List<TownListBean> town_list) {
            this.town_list = town_list;
        }

        /**
         * One town entry; id is an Integer while town_juli_num is a String, so numeric use of
         * town_juli_num needs parsing, which fails on null or non-numeric text.
         */
        public static class TownListBean {

            private Integer id;
            private String name;
            private String t_token;
            private String town_juli_num;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getT_token() {
                return t_token;
            }

            public String getTown_juli_num() {
                return town_juli_num;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setT_token(String t_token) {
                this.t_token = t_token;
            }

            public void setTown_juli_num(String town_juli_num) {
                this.town_juli_num = town_juli_num;
            }
        }
    }
}
