/*
 * Lists guides as a bare array under data, each with a String id, a title and a cover image
 * address.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of the store-operation guide list: each guide's id, title and cover picture.
 */
public class StoreOperationModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * cover is null for a guide sent without one.
         */
        private String cover;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }
}
