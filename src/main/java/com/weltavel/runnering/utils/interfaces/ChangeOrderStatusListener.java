/*
 * Callback that receives a new order status as an int.
 */
package com.weltavel.runnering.utils.interfaces;

/*
 * 1、改变订单状态从上次的状态变为新的状态
 */
public interface ChangeOrderStatusListener {

    void  changeOrderStatusListener(int orderStatus);
}
