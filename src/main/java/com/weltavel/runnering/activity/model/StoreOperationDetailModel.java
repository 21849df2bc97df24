/*
 * Holds one guide's title and body, and getData is null when the reply has no data object.
 */
package com.weltavel.runnering.activity.model;

/**
 * Reply of storedetail: one store-operation guide; desc is HTML.
 */
public class StoreOperationDetailModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * The body has to be rendered as markup, not set as plain text.
         */
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
