/*
 * Holds a dish's name and count, both as Strings, so goods_num must be parsed before any
 * arithmetic.
 */
package com.weltavel.runnering.activity.model;

/**
 * One dish of an order in the older order detail.
 */
public class FoodSEntity {
    private String goods_name;
    private String goods_num;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }
}
