package com.weltavel.runnering.utils.interfaces;

/*
 * 1、当前定位改变
 */
public interface ChangePositionListener {

    //当前定位改变
    void changePositionListener();

}
