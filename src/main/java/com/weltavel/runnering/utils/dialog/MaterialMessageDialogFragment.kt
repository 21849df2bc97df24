/*
 * Shows a message with one button, inflating dialog_material_message and finding its views by id.
 * The constructor fixes the message, and setConfirmText, setCallback and setCanceledOnTouchOutside
 * store values for chaining. They must be called before show, because onCreateDialog reads these
 * fields once, directly or through bindViews. The button reports to the DialogCallback, if set,
 * and dismisses.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import callback.DialogCallback
import com.weltavel.runnering.R

class MaterialMessageDialogFragment(private val message: String = "") : DialogFragment() {
    private var callback: DialogCallback? = null
    private var rootView: View? = null
    private var cancelableOnTouchOutside = false
    /**
     * Always written to first_text, so an empty value gives a blank button rather than the layout
     * label.
     */
    private var confirmText = "确认"

    /**
     * Reports onCancel; no path in this dialog calls onConfirm.
     */
    private fun onConfirmClick(view: View) {
        callback?.onCancel()
        dismiss()
    }

    private fun bindViews() {
        rootView?.let {
            val messageView = it.findViewById<TextView>(R.id.message)
            messageView.text = message
            val confirmButton = it.findViewById<TextView>(R.id.first_text)
            confirmButton.text = confirmText
            // Inside this lambda, it is the clicked view, shadowing the root view from the outer
            // let.
            confirmButton.setOnClickListener { onConfirmClick(it) }
        }
    }

    fun setConfirmText(text: String): MaterialMessageDialogFragment {
        confirmText = text
        return this
    }

    fun setCallback(value: DialogCallback): MaterialMessageDialogFragment {
        callback = value
        return this
    }

    fun setCanceledOnTouchOutside(value: Boolean): MaterialMessageDialogFragment {
        cancelableOnTouchOutside = value
        return this
    }

    /**
     * Returning true consumes key code 4 so the dialog never handles it; every other key returns
     * false.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == 4
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.dialog_material_message, null)
        bindViews()
        // A fixed theme; this class has no themeResId field to change it.
        val builder = AlertDialog.Builder(activity, R.style.dialog)
        rootView?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            builder.setView(it)
        }
        return builder.create().apply {
            setCancelable(false)
            // When true, a touch outside closes the dialog without reporting anything to the
            // callback.
            setCanceledOnTouchOutside(cancelableOnTouchOutside)
            setOnKeyListener { dialog, keyCode, event ->
                isBackKey(dialog, keyCode, event)
            }
        }
    }
}
