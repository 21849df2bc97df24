/*
 * Lazily created singleton that holds one ChangeOrderStatusListener, so one part of the app can
 * set it and another can fetch it.
 */
package com.weltavel.runnering.utils.interfaces;

/*
 * 1、工作状态切换以采用单利模式将状态切换一ApplicationListener通知至首页fragment
 */
public class LocationSimple {
 public static  LocationSimple mSimple;
 private ChangeOrderStatusListener mListener;

 private LocationSimple() {

 }

    //单例
    public synchronized static LocationSimple getInstance(){
        // The synchronized getter ensures concurrent first calls share one instance.
        if(mSimple == null) {
            mSimple = new LocationSimple();
        }
        return mSimple;
    }
    //设置回调监听
    public void setListener(ChangeOrderStatusListener mListener) {
        this.mListener = mListener;
    }

    public ChangeOrderStatusListener getListener() {
        return mListener;
    }

}
