/*
 * Mutable holder of a number String, a hint text String and a show flag; number and hintText start
 * null and show starts false until their setters run.
 */
package com.weltavel.runnering.activity.model;

public class WagesDetailModel {
    String number;
    String hintText;
    boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }
}
