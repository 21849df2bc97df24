/*
 * Asks for a pickup code in a dialog built from onCreateView rather than onCreateDialog. In
 * onStart it is sized to 85% of the screen width with the keyboard shown. The binding lives from
 * onCreateView to onDestroyView, and onViewCreated wires firstText to close and secondText to
 * confirm. Confirm trims the input, refuses an empty value with a toast, and otherwise hands the
 * code to the listener from setListener, then dismisses.
 */
package com.weltavel.runnering.utils.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogInputPickupCodeBinding

class InputPickupCodeDialogFragment : DialogFragment() {
    private var binding: DialogInputPickupCodeBinding? = null
    /**
     * Held only in memory; a fragment re-created by the system starts with none unless setListener
     * is called again, and confirm then only dismisses.
     */
    private var listener: ((String) -> Unit)? = null

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Example: "  A12 " becomes "A12" and is passed on, while "   " trims to empty, shows the
     * toast and keeps the dialog open.
     */
    private fun onConfirmClick(view: View) {
        val pickupCode = requireBinding().codeInput.text.toString().trim()
        if (TextUtils.isEmpty(pickupCode)) {
            Toast.makeText(context, "请输入取货码", Toast.LENGTH_SHORT).show()
            return
        }
        listener?.invoke(pickupCode)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInputPickupCodeBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; requireBinding throws
        // from here until the next onCreateView.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框宽度
        dialog?.window?.apply {
            // A screen 1080 px wide gives 918 px, and the height follows the content.
            val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置软键盘模式，保持键盘显示
            setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // 自动弹出键盘
        requireBinding().codeInput.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        requireBinding().firstText.setOnClickListener { onCancelClick(it) }
        requireBinding().secondText.setOnClickListener { onConfirmClick(it) }
    }

    fun setListener(listener: (String) -> Unit): InputPickupCodeDialogFragment {
        this.listener = listener
        return this
    }

    /**
     * Throws a NullPointerException outside the view lifetime, so call it only between
     * onCreateView and onDestroyView.
     */
    private fun requireBinding(): DialogInputPickupCodeBinding {
        return binding!!
    }

    companion object {
        fun newInstance(): InputPickupCodeDialogFragment {
            return InputPickupCodeDialogFragment()
        }
    }
}
