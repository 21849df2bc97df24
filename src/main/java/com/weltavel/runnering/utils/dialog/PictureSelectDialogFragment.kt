/*
 * Offers two picture sources in an alert dialog created inside a bottom-sheet fragment. The first
 * option reports select(0), the second reports select(1), and thirdText just closes. Back is
 * consumed by the key listener. The callback can be set through the public property or the
 * chainable setCallback, and the outside-touch flag is read only while the dialog is being
 * created.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.weltavel.runnering.databinding.DialogBottomImageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import callback.PictureSourceCallback

class PictureSelectDialogFragment : BottomSheetDialogFragment() {

    /** layout 创建的view */
    var binding: DialogBottomImageBinding? = null
    var callback: PictureSourceCallback? = null

    /** 主题 */
    private var themeResId = 2131951861

    /** 点击其他地方是否消失 */
    private var canceledOnOutsideTouch = true

    /**
     * Consumes back in both key directions; other keys fall through to default handling.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onFirstOptionClick(view: View) {
        // The index is fixed per view, firstText giving 0 and secondText giving 1, and dismiss
        // runs even when no callback is set.
        callback?.select(0)
        dismiss()
    }

    private fun onSecondOptionClick(view: View) {
        callback?.select(1)
        dismiss()
    }

    private fun setupListeners() {
        // thirdText closes without calling the callback, so the caller gets no notice of the
        // close.
        binding?.thirdText?.setOnClickListener { onCloseClick(it) }
        binding?.firstText?.setOnClickListener { onFirstOptionClick(view = it) }
        binding?.secondText?.setOnClickListener { onSecondOptionClick(view = it) }
    }

    fun setCallback(callback: PictureSourceCallback): PictureSelectDialogFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogBottomImageBinding.inflate(requireActivity().layoutInflater)

        val builder = AlertDialog.Builder(activity, themeResId)
        val view = binding?.root
        if (view != null) {
            (view.parent as? ViewGroup)?.apply {
                removeAllViews()
            }
            builder.setView(view)
        }
        setupListeners()
        val dialog = builder.create()
        dialog.setCancelable(false)
        // On a platform Dialog, passing true here also makes the dialog cancelable again, so the
        // key listener below is what keeps back from closing it.
        dialog.setCanceledOnTouchOutside(canceledOnOutsideTouch)

        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            return@OnKeyListener isBackKey(dialog, keyCode, event)
        })

        return dialog
    }

    /**
     * Takes effect only for dialogs created after the call, because the flag is read only in
     * onCreateDialog.
     */
    fun setCanceledOnTouchOutside(canceledOnOutsideTouch: Boolean): PictureSelectDialogFragment {
        this.canceledOnOutsideTouch = canceledOnOutsideTouch
        return this
    }
}
