/*
 * Dialog callback that ignores both confirm and cancel, for dialogs that need no response.
 */
package com.weltavel.runnering.activity.view

import callback.DialogCallback

internal class EmptyListener : DialogCallback {
    override fun onConfirm(value: Any?) {
    }

    override fun onCancel(value: Any?) {
    }
}
