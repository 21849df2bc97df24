/*
 * Shows a modal alert dialog whose layout can carry a message in thirdText and whose firstText
 * acts as the only way to close it. onCreateDialog inflates the binding, hands its root to the
 * builder and wires the views. It then turns off cancelling and consumes the back key. A tap
 * reports onConfirm(null) to whichever callback was set through setCallback at that moment, then
 * dismisses.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.databinding.DialogOutdatedBinding
import callback.DialogCallback

class OutdatedDialogFragment : DialogFragment() {

    private var message: String = ""

    /** layout 创建的view */
    var binding: DialogOutdatedBinding? = null

    /** 按钮点击的事件接口 */
    private var callback: DialogCallback? = null

    /** 主题 */
    private var themeResId = 2131951861

    /** 点击其他地方是否消失 */
    private var canceledOnOutsideTouch = false

    /**
     * Returns true for every back key event, down and up, so the dialog consumes back; any other
     * key returns false and gets default handling.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }

    private fun onButtonClick(view: View) {
        // There is no value to report, so null is passed; the callback runs before dismiss, and
        // dismiss still happens when no callback is set.
        callback?.onConfirm(null)
        dismiss()
    }

    private fun setupViews() {
        // An empty message leaves thirdText with the text the layout gives it.
        if (!TextUtils.isEmpty(message)) {
            binding?.thirdText?.text = message
        }
        binding?.firstText?.setOnClickListener { onButtonClick(view = it) }
    }

    fun setCallback(callback: DialogCallback): OutdatedDialogFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A new binding is inflated each time a dialog is created, replacing the previous one.
        binding = DialogOutdatedBinding.inflate(requireActivity().layoutInflater)

        val builder = AlertDialog.Builder(activity, themeResId)
        val view = binding?.root
        // Detaches the root from any existing parent, since a view that already has a parent
        // cannot be added to another.
        if (view != null) {
            (view.parent as? ViewGroup)?.apply {
                removeAllViews()
            }
            builder.setView(view)
        }
        // Must follow the inflate above; with binding still null the safe calls would wire
        // nothing.
        setupViews()

        val dialog = builder.create()
        // Combined with the key listener, this leaves the firstText tap as the only way to close
        // the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(canceledOnOutsideTouch)

        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            return@OnKeyListener isBackKey(dialog, keyCode, event)
        })
        return dialog
    }
}
