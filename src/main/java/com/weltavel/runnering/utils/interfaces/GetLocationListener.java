/*
 * Argument-free callback signalling that a location has been obtained.
 */
package com.weltavel.runnering.utils.interfaces;

/*
 * 1、获取定位后通知判断更新地址
 */
public interface GetLocationListener {

    void locationGetListener();
}
