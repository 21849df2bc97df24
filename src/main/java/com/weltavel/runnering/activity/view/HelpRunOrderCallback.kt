/*
 * Routes a dialog confirmation to the activity: index 0 opens the picture picker, any other index
 * requests camera permission, and cancel does nothing.
 */
package com.weltavel.runnering.activity.view

import callback.DialogCallback

class HelpRunOrderCallback(val index: Int,val activity: HelpRunOrderDetailActivity) : DialogCallback {
    override fun onConfirm(result: Any?) {
        if(index == 0){
            activity.pickPicture()
        }else{
            activity.requestCameraPermission()
        }
    }


    override fun onCancel(result: Any?) {

    }

}
