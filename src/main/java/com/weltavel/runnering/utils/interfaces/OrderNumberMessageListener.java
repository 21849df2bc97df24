/*
 * Callback handing over an order number together with a text.
 */
package com.weltavel.runnering.utils.interfaces;

/*
 * 1、订单编号
 */
public interface OrderNumberMessageListener {

    void orderNumber(String number,String content);
}
