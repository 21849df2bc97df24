/*
 * Shows a one-button notice. The constructor's hintMessage goes into secondText, and tapping
 * firstText reports to the DialogCallback, if any, then dismisses. setCallback and
 * setCanceledOnTouchOutside return this for chaining and must run before show, since
 * onCreateDialog reads the flag only when it builds the AlertDialog. The dialog cannot be
 * cancelled, except by a touch outside when cancelableOnTouchOutside is true.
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
import com.weltavel.runnering.databinding.DialogSubmitSuccessBinding

class HintMessageDialogFragment(private val hintMessage: String = "") : DialogFragment() {
    private var callback: DialogCallback? = null
    private var binding: DialogSubmitSuccessBinding? = null
    var cancelableOnTouchOutside = false
    var themeResId: Int = R.style.dialog

    /**
     * Reports onCancel, the only callback method this dialog ever calls; onConfirm is never
     * reached from here.
     */
    private fun onConfirmClick(view: View) {
        callback?.onCancel()
        dismiss()
    }

    private fun setupViews() {
        binding?.run {
            // secondText shows the message. firstText, the only button, closes the notice.
            secondText.text = hintMessage
            // A fixed label set in code, replacing whatever the layout gives firstText.
            firstText.text = "我知道了"
            firstText.setOnClickListener { onConfirmClick(it) }
        }
    }

    fun setCallback(callback: DialogCallback): HintMessageDialogFragment {
        this.callback = callback
        return this
    }

    fun setCanceledOnTouchOutside(value: Boolean): HintMessageDialogFragment {
        this.cancelableOnTouchOutside = value
        return this
    }

    /**
     * Returning true consumes key code 4, so that key never reaches the dialog; other keys return
     * false.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == 4
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        val bindingView = DialogSubmitSuccessBinding.inflate(requireActivity().layoutInflater)
        binding = bindingView
        val builder = AlertDialog.Builder(activity, themeResId)
        val dialogView = bindingView.root
        (dialogView.parent as? ViewGroup)?.removeAllViews()
        builder.setView(dialogView)
        // Needs binding assigned just above; setupViews does nothing while binding is null.
        setupViews()
        return builder.create().apply {
            setCancelable(false)
            // When true, a touch outside closes the notice without reporting anything to the
            // callback.
            setCanceledOnTouchOutside(cancelableOnTouchOutside)
            setOnKeyListener { dialog, keyCode, event ->
                isBackKey(dialog, keyCode, event)
            }
        }
    }

}
