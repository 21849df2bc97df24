/*
 * Shows a message in an AlertDialog with a single confirm button, whose label defaults to "确认". A
 * tap on that button closes the dialog and then calls onConfirm. The back key is swallowed and the
 * dialog is not cancelable, so unless outside taps are turned on, that button is the only way out.
 * The setters return the fragment for chaining before the dialog is shown.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogSubmitSuccessBinding
import callback.DialogCallback

class ConfirmMessageDialogFragment(private val content: String = "") : DialogFragment() {
    private var binding: DialogSubmitSuccessBinding? = null
    private var callback: DialogCallback? = null
    private var themeResId: Int = R.style.customDialog
    private var confirmText: String = "确认"
    private var cancelOnTouchOutside: Boolean = false

    fun setupViews() {
        binding?.apply {
            this.secondText.text = confirmText
            this.fourthText.text = content

            secondText.setOnClickListener {
                dismiss()
                callback?.onConfirm()
            }
        }
    }

    fun setConfirmText(confirmText: String): ConfirmMessageDialogFragment {
        this.confirmText = confirmText
        return this
    }

    /**
     * Returns DialogFragment, so a chain that continues after this call can reach only
     * DialogFragment members, not setConfirmText.
     */
    fun setCallback(callback: DialogCallback): DialogFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogSubmitSuccessBinding.inflate(requireActivity().layoutInflater)
        val builder = AlertDialog.Builder(activity, themeResId)

        binding?.root?.let { view ->
            (view.parent as? ViewGroup)?.removeAllViews()
            builder.setView(view)
        }

        // Only needs binding, which is already set, so it can run before create.
        setupViews()
        return builder.create().also {
            it.setCancelable(false)
            // In the platform Dialog, turning outside taps on also turns cancelable back on, so
            // passing true lets an outside tap close it even after setCancelable(false).
            it.setCanceledOnTouchOutside(cancelOnTouchOutside)  // 设置点击屏幕Dialog是否消失
            // Returning true for KEYCODE_BACK consumes both key down and key up, so back never
            // reaches the dialog's cancel handling.
            it.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK  // 监听返回键的点击事件，点击返回按钮Dialog不消失
            }
        }
    }

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): ConfirmMessageDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }
}
