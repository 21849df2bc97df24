package com.weltavel.runnering.utils.interfaces;

/*
 * 版本更新
 */
public interface UpdateListener {

    //确定
    void onClick();
    //取消
    void cancel();
}
