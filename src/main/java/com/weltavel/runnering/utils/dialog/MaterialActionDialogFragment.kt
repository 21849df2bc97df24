/*
 * Shows a message with an optional title and two buttons, inflating dialog_material_action by hand
 * and finding its views by id. The constructor fixes the message, and setTitle,
 * setPrimaryButtonText, setCallback and setCanceledOnTouchOutside store values and return this for
 * chaining. All of them must be called before show, because onCreateDialog reads these fields
 * once, directly or through bindViews right after inflating. Button taps report to the
 * DialogCallback, if set, and then dismiss.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import callback.DialogCallback
import com.weltavel.runnering.R

class MaterialActionDialogFragment(private val message: String = "") : DialogFragment() {
    private var callback: DialogCallback? = null
    private var rootView: View? = null
    private var cancelableOnTouchOutside = false
    /**
     * Left null, or set empty, the layout's own title text stays in place.
     */
    private var title: String? = null
    /**
     * Empty means keep the layout's label for first_text; only a non-empty value replaces it.
     */
    private var primaryButtonText = ""
    private var secondaryButtonText = ""

    /**
     * The primary button (first_text, the callers' action label) reports onConfirm, and the
     * secondary button (second_text) reports onCancel.
     */
    private fun onPrimaryClick(view: View) {
        callback?.onConfirm()
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        callback?.onCancel()
        dismiss()
    }

    /**
     * Runs right after inflation in onCreateDialog; rootView is null before that, so the let block
     * would skip and nothing would be bound.
     */
    private fun bindViews() {
        rootView?.let {
            val titleView = it.findViewById<TextView>(R.id.title)
            val messageView = it.findViewById<TextView>(R.id.message)
            val primaryButton = it.findViewById<TextView>(R.id.first_text)
            val secondaryButton = it.findViewById<TextView>(R.id.second_text)
            messageView.text = message
            // TextUtils.isEmpty treats null and "" alike, so a title that was never set keeps the
            // layout default.
            if (!TextUtils.isEmpty(title)) {
                titleView.text = title
            }
            // For example, setPrimaryButtonText("Pay") shows "Pay", while setPrimaryButtonText("")
            // leaves the layout label.
            if (primaryButtonText.isNotEmpty()) {
                primaryButton.text = primaryButtonText
            }
            if (secondaryButtonText.isNotEmpty()) {
                secondaryButton.text = secondaryButtonText
            }
            primaryButton.setOnClickListener { onPrimaryClick(it) }
            secondaryButton.setOnClickListener { onSecondaryClick(it) }
        }
    }

    fun setPrimaryButtonText(value: String): MaterialActionDialogFragment {
        primaryButtonText = value
        return this
    }

    fun setCallback(value: DialogCallback): MaterialActionDialogFragment {
        callback = value
        return this
    }

    fun setCanceledOnTouchOutside(value: Boolean): MaterialActionDialogFragment {
        cancelableOnTouchOutside = value
        return this
    }

    fun setTitle(value: String): MaterialActionDialogFragment {
        title = value
        return this
    }

    /**
     * Returning true consumes key code 4, so the dialog never sees it; other keys pass on.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == 4
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        val inflater = LayoutInflater.from(context)
        // With a null root the view takes no layout params from a parent; builder.setView attaches
        // it later.
        rootView = inflater.inflate(R.layout.dialog_material_action, null)
        bindViews()
        // Always uses R.style.dialog, because this class has no theme setter.
        val builder = AlertDialog.Builder(activity, R.style.dialog)
        rootView?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            builder.setView(it)
        }
        return builder.create().apply {
            setCancelable(false)
            // When true, a touch outside closes the dialog without calling the callback.
            setCanceledOnTouchOutside(cancelableOnTouchOutside)
            setOnKeyListener { dialog, keyCode, event ->
                isBackKey(dialog, keyCode, event)
            }
        }
    }
}
