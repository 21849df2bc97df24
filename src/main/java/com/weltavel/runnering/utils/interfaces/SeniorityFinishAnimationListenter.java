/*
 * Two argument-free callbacks, one for finished refresh and one for finished load-more.
 */
package com.weltavel.runnering.utils.interfaces;

/*
 * 1、自定义动画ListView的完成
 */
public interface SeniorityFinishAnimationListenter {

    void finishOnRefresh();
    void finishOnLoadMore();
}
