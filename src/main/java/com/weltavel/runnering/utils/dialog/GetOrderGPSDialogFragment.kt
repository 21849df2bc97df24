/*
 * Shows a two-button dialog whose hint text comes from the constructor and whose taps go to a
 * DialogCallback. Tapping fourthText reports onConfirm, tapping secondText reports onCancel, and
 * both then dismiss. Callers chain setCallback and setCanceledOnTouchOutside before showing it,
 * because the callback is read only at tap time and cancelableOnTouchOutside is read only once, in
 * onCreateDialog. onCreateDialog inflates the binding, fills the text and listeners through
 * setupViews, and builds an AlertDialog themed with themeResId.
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
import callback.DialogCallback
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogGetOrderGpsBinding

class GetOrderGPSDialogFragment(private val hintText: String = "") : DialogFragment() {
    private var callback: DialogCallback? = null
    private var binding: DialogGetOrderGpsBinding? = null
    /**
     * Read once in onCreateDialog, so changing it after the dialog is built has no effect on that
     * dialog.
     */
    var cancelableOnTouchOutside = false
    var themeResId: Int = R.style.dialog

    /**
     * With no callback set, a tap only dismisses.
     */
    private fun onConfirmClick(view: View) {
        callback?.onConfirm()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        callback?.onCancel()
        dismiss()
    }

    private fun setupViews() {
        binding?.run {
            fourthText.text = hintText
            fourthText.setOnClickListener { onConfirmClick(it) }
            secondText.setOnClickListener { onCancelClick(it) }
        }
    }

    fun setCallback(callback: DialogCallback): GetOrderGPSDialogFragment {
        this.callback = callback
        return this
    }

    fun setCanceledOnTouchOutside(value: Boolean): GetOrderGPSDialogFragment {
        this.cancelableOnTouchOutside = value
        return this
    }

    /**
     * Returning true consumes the event before the dialog handles it, so key code 4 does nothing
     * here, while any other key returns false and is handled as usual.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == 4
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        val bindingView = DialogGetOrderGpsBinding.inflate(requireActivity().layoutInflater)
        binding = bindingView
        val builder = AlertDialog.Builder(activity, themeResId)
        val dialogView = bindingView.root
        (dialogView.parent as? ViewGroup)?.removeAllViews()
        builder.setView(dialogView)
        // Must run after binding is assigned; before that, binding?.run skips and the views keep
        // their layout defaults.
        setupViews()
        return builder.create().apply {
            // The dialog cannot be cancelled except by a touch outside when
            // cancelableOnTouchOutside is true, and that closes it without calling either callback
            // method.
            setCancelable(false)
            setCanceledOnTouchOutside(cancelableOnTouchOutside)
            setOnKeyListener { dialog, keyCode, event ->
                isBackKey(dialog, keyCode, event)
            }
        }
    }

}
