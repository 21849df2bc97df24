/*
 * Shows a message in an AlertDialog with a title, a confirm button and a cancel button. Confirm
 * calls onConfirm and cancel calls onCancel, and each then closes the dialog. The title and the
 * confirm label keep the layout's own text unless a non-empty value has been set. Back is
 * swallowed and the dialog is not cancelable, so unless outside taps are turned on, the two
 * buttons are the only way out.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogDeleteBinding
import callback.DialogCallback

class DefaultHintMessageDialogFragment(private val content: String = "") : DialogFragment() {
    private var title: String? = null
    private var confirmText: String? = null
    private var binding: DialogDeleteBinding? = null
    private var callback: DialogCallback? = null
    private var themeResId: Int = R.style.customDialog
    private var cancelOnTouchOutside: Boolean = false

    fun setupViews() {
        binding?.apply {
            fourthText.text = content

            // TextUtils.isEmpty treats null and "" the same way, so either one leaves the layout
            // text in place.
            if (!TextUtils.isEmpty(title)) {
                this.thirdText.text = title
            }

            if (!TextUtils.isEmpty(confirmText)) {
                this.secondText.text = confirmText
            }

            // Here the callback runs before dismiss, which is the reverse of the order in
            // ConfirmMessageDialogFragment.
            secondText.setOnClickListener {
                callback?.onConfirm()
                dismiss()
            }

            firstText.setOnClickListener {
                callback?.onCancel()
                dismiss()
            }
        }
    }

    fun setConfirmText(confirmText: String): DefaultHintMessageDialogFragment {
        this.confirmText = confirmText
        return this
    }

    /**
     * Returns DialogFragment, so setConfirmText cannot be chained after this call.
     */
    fun setCallback(callback: DialogCallback): DialogFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogDeleteBinding.inflate(requireActivity().layoutInflater)
        val builder = AlertDialog.Builder(activity, themeResId)

        binding?.root?.let { view ->
            (view.parent as? ViewGroup)?.removeAllViews()
            builder.setView(view)
        }

        setupViews()
        return builder.create().also {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(cancelOnTouchOutside)  // 设置点击屏幕Dialog是否消失
            // Consuming KEYCODE_BACK stops back from closing the dialog or reporting a cancel.
            it.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK  // 监听返回键的点击事件，点击返回按钮Dialog不消失
            }
        }
    }

    /**
     * Only onCreateDialog reads this flag; true also makes the dialog cancelable by an outside
     * tap, even after setCancelable(false).
     */
    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): DefaultHintMessageDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }
}
