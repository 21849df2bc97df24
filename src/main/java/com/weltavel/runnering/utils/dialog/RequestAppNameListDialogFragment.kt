/*
 * Shows a dialog with a single cancel text that reports to a DialogCallback and then dismisses.
 * Callers chain setCancelableOnTouchOutside and setCallback before showing; onCreateDialog
 * inflates the binding, hands its root to an AlertDialog with the translucent theme, and wires the
 * cancel listener. Back key events are consumed, so apart from the button only an outside tap can
 * close it, and only once enabled.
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
import com.weltavel.runnering.databinding.DialogPermissionAppNameListBinding

/**
 *    应用列表权限提示弹窗
 */
class RequestAppNameListDialogFragment : DialogFragment() {

    // 是否可在外部取消
    private var cancelOnTouchOutside = false

    // 回调
    private var callback: DialogCallback? = null

    // 自定义提示弹窗的布局
    private var binding: DialogPermissionAppNameListBinding? = null

    private var themeResId = R.style.Translucent_NoTitle

    /**
     * Read only in onCreateDialog, so it takes effect only when set before the dialog is created.
     */
    fun setCancelableOnTouchOutside(e: Boolean): RequestAppNameListDialogFragment {
        this.cancelOnTouchOutside = e
        return this
    }

    fun setCallback(callback: DialogCallback): RequestAppNameListDialogFragment {
        this.callback = callback
        return this
    }

    // 取消
    private fun onCancelClick(view: View) {
        // With no callback set, the click only dismisses.
        callback?.onCancel()
        dismiss()
    }

    private fun setupButtons() {
        // thirdText is the only view given a listener, so this dialog has no confirm path.
        binding?.thirdText?.setOnClickListener(this::onCancelClick)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPermissionAppNameListBinding.inflate(requireActivity().layoutInflater)

        val builder = AlertDialog.Builder(activity, themeResId).apply {
            binding?.root?.let {
                (it.parent as? ViewGroup)?.removeAllViews()
                setView(it)
            }
        }
        setupButtons()
        return builder.create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(cancelOnTouchOutside)
            setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }
        }

    }

    // 是否返回键
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returns true for the back key, which swallows it; other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

}
