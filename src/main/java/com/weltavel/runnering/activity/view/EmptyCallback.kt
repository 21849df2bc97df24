/*
 * A DialogCallback whose cancel and confirm handlers both do nothing.
 */
package com.weltavel.runnering.activity.view

import callback.DialogCallback

class EmptyCallback : DialogCallback {
    override fun onCancel(data: Any?) {}
    override fun onConfirm(data: Any?) {}
}
