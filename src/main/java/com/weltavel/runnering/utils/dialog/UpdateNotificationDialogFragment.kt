/*
 * Shows a non-cancelable notice with a title, body text and a single confirm button whose label
 * comes from confirmText and can be changed with setConfirmText. onCreateDialog inflates the
 * layout into an AlertDialog, fills the texts through bindViews and blocks the back key, so the
 * button is the usual way to close it. The DialogCallback hears onConfirm from the button and
 * onCancel from onDismiss.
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
import com.weltavel.runnering.databinding.DialogUpdateNotificationBinding
import callback.DialogCallback

/**
 * title goes to thirdText and content goes to secondText. Both default to empty strings, which
 * leave those views blank.
 */
class UpdateNotificationDialogFragment(private val title: String = "", private val content: String = "") : DialogFragment() {
    private var binding: DialogUpdateNotificationBinding? = null
    private var confirmText = "查看详情"
    private var callback: DialogCallback? = null
    private var theme = R.style.CustomAlertDialogTheme
    private var cancelOnTouchOutside = false

    private fun bindViews() {
        // 监听器
        binding?.firstText?.let {
            it.text = confirmText
            it.setOnClickListener(::onConfirmClicked)
        }
        binding?.secondText?.let {
            it.text = content
        }
        binding?.thirdText?.let {
            it.text = title
        }
    }

    private fun onConfirmClicked(view: View) {
        // This triggers onDismiss, which then calls onCancel. A tap therefore fires onConfirm
        // and then onCancel.
        callback?.onConfirm(null)
        dismiss()
    }

    fun setConfirmText(confirmText: String): UpdateNotificationDialogFragment {
        this.confirmText = confirmText
        return this
    }

    /**
     * This returns the DialogFragment type, so setConfirmText and setCancelOnTouchOutside can't be
     * chained after it; call it last in a chain.
     */
    fun setCallback(callback: DialogCallback): DialogFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogUpdateNotificationBinding.inflate(requireActivity().layoutInflater)
        val builder = AlertDialog.Builder(activity, theme)
        // Clear existing parent
        val container = binding?.root
        if (container != null) {
            (container.parent as? ViewGroup)?.removeAllViews()
            builder.setView(container)
        }
        bindViews()
        val dialog = builder.create()
        dialog.setCancelable(false)
        // Passing true to setCanceledOnTouchOutside also makes a Dialog cancelable again. An
        // outside tap then closes it and reaches onDismiss, which reports onCancel without
        // onConfirm.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        dialog.setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onCancel fires on every dismissal, whatever caused it.
        callback?.onCancel(null)
    }

    /*
     * 处理返回键
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Consuming every back key event, down and up, keeps the dialog open when back is pressed.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): UpdateNotificationDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }
}
