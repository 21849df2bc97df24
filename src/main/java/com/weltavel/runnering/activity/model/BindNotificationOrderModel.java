/*
 * Tells the notification screen whether the runner is bound and which notice types are switched
 * on.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

/**
 * Reply of messageSubscription: the official-account binding and the subscribed notice types.
 */
public class BindNotificationOrderModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** status 1 bound, 0 or 2 unbound; subscription_type holds codes 1 to 5. */
    public static class DataBean {
        /**
         * status is an int, so a missing status reads as 0, which counts as unbound.
         */
        private int status;
        private String qrcode_url;
        /**
         * The list holds codes, not names, and it is null when none are reported.
         */
        private List<Integer> subscription_type;

        public int getStatus() {
            return status;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public List<Integer> getSubscription_type() {
            return subscription_type;
        }
    }
}
