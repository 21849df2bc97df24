/*
 * Carries only the order id, as a String, which is null when absent.
 */
package com.weltavel.runnering.activity.model;

/**
 * The order a push notification opens.
 */
public class OrderIdEntity {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
