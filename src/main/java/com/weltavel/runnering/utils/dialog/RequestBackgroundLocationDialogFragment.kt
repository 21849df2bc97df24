/*
 * Shows a dialog with a confirm text and a cancel text, each reporting to a DialogCallback before
 * it dismisses the dialog. Callers chain setCancelableOnTouchOutside and setCallback before
 * showing; onCreateDialog inflates the binding, attaches its root to an AlertDialog with the
 * translucent theme, and wires the two listeners. The key listener swallows back key events, so
 * closing depends on the buttons and, when enabled, on outside taps.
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
import com.weltavel.runnering.databinding.DialogPermissionBackgroundLocationBinding

/**
 *   提示框 位置权限功能
 *
 */
class RequestBackgroundLocationDialogFragment : DialogFragment() {

    // 是否可在外部取消
    private var cancelOnTouchOutside = false

    // 回调
    private var callback: DialogCallback? = null

    // 自定义提示弹窗的布局
    private var binding: DialogPermissionBackgroundLocationBinding? = null

    private var themeResId = R.style.Translucent_NoTitle

    /**
     * Read only when onCreateDialog runs, so later calls do not change a dialog already created.
     */
    fun setCancelableOnTouchOutside(e: Boolean): RequestBackgroundLocationDialogFragment {
        this.cancelOnTouchOutside = e
        return this
    }

    /**
     * Stored only in this instance; after the system recreates the fragment it is null and both
     * buttons only dismiss.
     */
    fun setCallback(callback: DialogCallback): RequestBackgroundLocationDialogFragment {
        this.callback = callback
        return this
    }

    // 确定
    private fun onConfirmClick(view: View) {
        callback?.onConfirm()
        dismiss()
    }

    // 取消
    private fun onCancelClick(view: View) {
        callback?.onCancel()
        dismiss()
    }

    private fun setupButtons() {
        // In this layout firstText confirms and fourthText cancels.
        binding?.firstText?.setOnClickListener(this::onConfirmClick)
        binding?.fourthText?.setOnClickListener(this::onCancelClick)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPermissionBackgroundLocationBinding.inflate(requireActivity().layoutInflater)

        val builder = AlertDialog.Builder(activity, themeResId).apply {
            binding?.root?.let {
                (it.parent as? ViewGroup)?.removeAllViews()
                setView(it)
            }
        }
        // Called after inflation, so the binding views it reaches are already set.
        setupButtons()
        return builder.create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(cancelOnTouchOutside)
            setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }
        }
    }



    // 是否返回键
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // true consumes every back key event, so back never closes the dialog; other keys return
        // false.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

}
