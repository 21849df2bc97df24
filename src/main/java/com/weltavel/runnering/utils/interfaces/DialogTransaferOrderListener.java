/*
 * Callback taking a user id and text; the transfer dialog sends the reason.
 */
package com.weltavel.runnering.utils.interfaces;

public interface DialogTransaferOrderListener {

    void callBackUserIdListener(String userId,String content);
}
