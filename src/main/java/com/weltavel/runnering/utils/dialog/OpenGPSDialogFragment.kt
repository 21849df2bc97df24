/*
 * Shows an alert dialog with a single confirm button that tells the DialogCallback and then
 * closes. By default the dialog can't be cancelled, and its key listener swallows the back key.
 * setCanceledOnTouchOutside must be called before showing, since onCreateDialog reads the flag
 * once.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.databinding.DialogOpenGpsBinding
import callback.DialogCallback

class OpenGPSDialogFragment : DialogFragment() {

    private var binding: DialogOpenGpsBinding? = null
    // 对话框主题样式资源
    private var dialogTheme = 2131951861
    private var callback: DialogCallback? = null
    private var canceledOnOutsideTouch = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogOpenGpsBinding.inflate(requireActivity().layoutInflater)
        val builder = AlertDialog.Builder(activity, dialogTheme)
        binding?.root?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            builder.setView(it)
        }
        // Listeners are attached only after the binding is inflated; the confirm tap calls
        // onConfirm with no argument and then dismisses.
        setupListeners()

        return builder.create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(canceledOnOutsideTouch)
            // The listener returns true only for the back key, so that key neither cancels nor
            // dismisses the dialog, while other keys pass through.
            setOnKeyListener { _, keyCode, _ ->
                // 拦截返回键
                return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    private fun setupListeners() {
        binding?.secondText?.setOnClickListener {
            callback?.onConfirm()
            dismiss()
        }
    }

    fun setCanceledOnTouchOutside(canceledOnOutsideTouch: Boolean): OpenGPSDialogFragment {
        this.canceledOnOutsideTouch = canceledOnOutsideTouch
        return this
    }

    fun setCallback(callback: DialogCallback): OpenGPSDialogFragment {
        this.callback = callback
        return this
    }
}
