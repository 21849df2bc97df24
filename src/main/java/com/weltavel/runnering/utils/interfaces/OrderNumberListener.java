/*
 * Callback handing over a single order number as a string.
 */
package com.weltavel.runnering.utils.interfaces;

/*
 * 1、订单编号
 */
public interface OrderNumberListener {

    void orderNumber(String number);
}
