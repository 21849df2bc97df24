/*
 * Holds rating entries as plain read-only beans. DataBean's three strings have getters but no
 * setters, so they can be set only by reflection-based filling and stay null when never set.
 */
package com.weltavel.runnering.fragment.model;

/** Customer ratings of the older rating tabs. */
public class AppraiseListModel {

    /** One rating: date, tags in content, and the customer's remark. */
    public static class DataBean {
        private String addtime;
        private String content;
        private String remarks;

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
