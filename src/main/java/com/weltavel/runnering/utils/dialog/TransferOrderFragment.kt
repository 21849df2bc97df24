/*
 * Shows a non-cancelable confirmation for a transferred order request. Type 1 asks the user to
 * accept the request, and any other type asks them to confirm rejecting it. onCreateDialog
 * inflates the layout into an AlertDialog, fills the message and button handlers through
 * updateMessage, and blocks the back key. The dialog therefore closes only through its two
 * buttons, which report to the DialogCallback.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogTakeOrderBinding
import callback.DialogCallback

class TransferOrderFragment(private val type: Int = 0) : DialogFragment() {
    private var binding: DialogTakeOrderBinding? = null
    private var callback: DialogCallback? = null
    private var theme = R.style.CustomAlertDialogTheme
    private var cancelOnTouchOutside = false

    private fun onConfirmClicked(view: View) {
        // Confirm reports onConfirm and reject reports onCancel. The dialog dismisses
        // after the callback returns.
        callback?.onConfirm(null)
        dismiss()
    }

    private fun onRejectClicked(view: View) {
        callback?.onCancel(null)
        dismiss()
    }

    private fun updateMessage(){
        // 根据类型更新消息
        if (type == 1) {
            binding?.fourthText?.text = "接受请求之后,需完成订单,中途不能再次转出,确定接单吗?"
        } else {
            binding?.fourthText?.text = "确认拒绝接单请求吗?"
        }
        // 监听器
        binding?.firstText?.setOnClickListener(::onConfirmClicked)
        binding?.secondText?.setOnClickListener(::onRejectClicked)
    }

    fun setCallback(callback: DialogCallback): TransferOrderFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogTakeOrderBinding.inflate(requireActivity().layoutInflater)
        val builder = AlertDialog.Builder(activity, theme)
        // Clear existing parent
        val container = binding?.root
        if (container != null) {
            (container.parent as? ViewGroup)?.removeAllViews()
            builder.setView(container)
        }
        updateMessage()
        val dialog = builder.create()
        dialog.setCancelable(false)
        // On a Dialog, passing true here also makes it cancelable again. So
        // setCancelOnTouchOutside(true) lets an outside tap close it without a callback, while the
        // default false keeps the buttons as the only way out.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        dialog.setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }
        return dialog
    }

    /*
     * 处理返回键
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes every back key event, down and up, so the dialog stays open;
        // other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): TransferOrderFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }
}
