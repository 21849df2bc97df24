/*
 * Turns a confirmed dialog choice into a phone call. The confirmed value must be a map holding an
 * Int under "position", which indexes contactPhones. Any other value, an out-of-range index or a
 * null phone does nothing.
 */
package com.weltavel.runnering.activity.view

import callback.DialogCallback
import com.weltavel.runnering.activity.model.RunnerConfigModel

internal class ContactPhoneListener(
    private val contactPhones: List<RunnerConfigModel.DataBean.ContactPhoneBean>,
    private val activity: NavigatorActivity
) : DialogCallback {
    override fun onConfirm(value: Any?) {
        if (value !is HashMap<*, *>) {
            return
        }
        val position = value.get("position") as Int? ?: return
        val phone = contactPhones.getOrNull(position)
        phone?.phone?.let { NavigatorActivity.callPhoneFor(activity, it) }
    }

    override fun onCancel(value: Any?) {
    }
}
