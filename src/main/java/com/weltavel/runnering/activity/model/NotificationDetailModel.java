/*
 * Holds one notice's title, time and HTML body, plus the vote settings the detail screen uses to
 * show or hide voting.
 */
package com.weltavel.runnering.activity.model;

/**
 * Reply of townMsgInfo: one notice, and whether it takes a vote.
 */
public class NotificationDetailModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** content is HTML; vote_type "0" none, "1" good, "2" bad. */
    public static class DataBean {
        private String title;
        private String update_time;
        /**
         * The body is HTML markup, so it has to be rendered rather than set as plain text.
         */
        private String content;
        /**
         * is_open_vote is text and separate from vote_type, and a null from a missing key matches
         * neither of them.
         */
        private String is_open_vote;
        private String vote_type;

        public String getTitle() {
            return title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getContent() {
            return content;
        }

        public String getIs_open_vote() {
            return is_open_vote;
        }

        public String getVote_type() {
            return vote_type;
        }
    }
}
