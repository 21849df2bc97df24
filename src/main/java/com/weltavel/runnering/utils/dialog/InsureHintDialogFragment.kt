/*
 * Shows a hint whose text is the format_insure_hint string resource rendered as HTML. Tapping
 * firstText reports onCancel, while tapping innerLayout or cancelling the dialog reports
 * onConfirm. Because a touch outside cancels by default here, it also ends in onConfirm. Button
 * taps dismiss afterwards. setCallback and setCanceledOnTouchOutside chain, and the flag must be
 * set before show, since onCreateDialog reads it when it builds the AlertDialog.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import callback.DialogCallback
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogInsureHintBinding

class InsureHintDialogFragment : DialogFragment() {
    private var callback: DialogCallback? = null
    private var binding: DialogInsureHintBinding? = null
    /**
     * True by default, so an outside touch cancels the dialog and onCancel below reports
     * onConfirm.
     */
    var cancelableOnTouchOutside = true
    var themeResId: Int = R.style.dialog

    private fun onCancelClick(view: View) {
        callback?.onCancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        callback?.onConfirm()
        dismiss()
    }

    private fun setupViews() {
        binding?.secondText?.let {
            // Html.fromHtml turns the resource's markup into styled text for secondText.
            it.text = Html.fromHtml(
                    String.format(getString(R.string.format_insure_hint))
            )
        }
        binding?.firstText?.setOnClickListener { onCancelClick(it) }
        binding?.innerLayout?.setOnClickListener { onConfirmClick(it) }
    }

    fun setCallback(callback: DialogCallback): InsureHintDialogFragment {
        this.callback = callback
        return this
    }

    /**
     * Reached only by cancelling, such as a touch outside; button taps go through dismiss and do
     * not come here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onConfirm()
    }

    fun setCanceledOnTouchOutside(value: Boolean): InsureHintDialogFragment {
        this.cancelableOnTouchOutside = value
        return this
    }

    /**
     * Returning true consumes key code 4, so that key cannot cancel the dialog; other keys return
     * false.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == 4
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bindingView = DialogInsureHintBinding.inflate(requireActivity().layoutInflater)
        binding = bindingView
        val builder = AlertDialog.Builder(activity, themeResId)
        val dialogView = bindingView.root
        (dialogView.parent as? ViewGroup)?.removeAllViews()
        builder.setView(dialogView)
        setupViews()
        return builder.create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(cancelableOnTouchOutside)
            setOnKeyListener { dialog, keyCode, event ->
                isBackKey(dialog, keyCode, event)
            }
        }
    }

}
