/*
 * Carries one errand order as thirteen private strings with getters only, and no setters or logic.
 * Every value, status and type codes included, is text that callers compare or convert themselves.
 * Fields can be filled only by reflection, and any field never filled reads as null, so callers
 * should expect null from every getter.
 */
package com.weltavel.runnering.fragment.model;

/**
 * One errand order in the older errand tabs.
 */
public class RunOrderListModel {
    private String id;
    private String order_status;
    private String runing_type;
    private String is_reserve;
    private String content;
    private String difftime;
    private String estime;
    private String send_address;
    private String send_phone;
    private String senddis;
    private String get_address;
    private String get_phone;
    private String getdis;

    public String getId() {
        return id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getRuning_type() {
        return runing_type;
    }

    public String getIs_reserve() {
        return is_reserve;
    }

    public String getContent() {
        return content;
    }

    public String getDifftime() {
        return difftime;
    }

    public String getEstime() {
        return estime;
    }

    public String getSend_address() {
        return send_address;
    }

    public String getSend_phone() {
        return send_phone;
    }

    public String getSenddis() {
        return senddis;
    }

    public String getGet_address() {
        return get_address;
    }

    public String getGet_phone() {
        return get_phone;
    }

    public String getGetdis() {
        return getdis;
    }
}
