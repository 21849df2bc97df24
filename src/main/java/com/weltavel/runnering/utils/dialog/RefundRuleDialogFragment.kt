/*
 * Shows a consent dialog whose message holds two tappable agreement titles, each opening
 * ConcealActivity with its own "ruleUrl" extra, plus confirm and cancel texts that report to a
 * DialogCallback and then dismiss. onCreateDialog inflates the binding, gives its root to an
 * AlertDialog.Builder and calls setupContent, which styles the two spans and wires the click
 * listeners on the views already inflated. Back key events are consumed and outside taps are off,
 * so the user closes the dialog only through the two buttons.
 */
package com.weltavel.runnering.utils.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import callback.DialogCallback
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.view.ConcealActivity
import com.weltavel.runnering.databinding.DialogRefundRuleBinding

class RefundRuleDialogFragment : DialogFragment() {

    /**
     * The span offsets in setupContent depend on this text: each bracketed title, brackets
     * included, is 6 characters long, and the first 和 sits right before the second title.
     */
    val ruleText = "您需要同意《隐私协议》和《用户协议》才可以继续使用我们的服务！"

    // 是否可在外部取消
    private var cancelOnTouchOutside = false

    // 回调
    private var callback: DialogCallback? = null

    // 自定义提示弹窗的布局
    private var binding: DialogRefundRuleBinding? = null


    /**
     * Passed as the theme to AlertDialog.Builder, so it overrides the activity's default dialog
     * theme.
     */
    private var themeResId = R.style.Translucent_NoTitle

    /**
     * Returns the fragment so the call can be chained before show; the callback is held only by
     * this instance, so a fragment recreated by the system starts with null.
     */
    fun setCallback(callback: DialogCallback): DialogFragment {
        this.callback = callback
        return this
    }

    // 确定
    private fun onConfirmClick(view: View) {
        // A null callback makes this click only close the dialog; the callback runs before dismiss
        // is requested.
        callback?.onConfirm()
        dismiss()
    }

    // 取消
    private fun onCancelClick(view: View) {
        callback?.onCancel()
        dismiss()
    }

    private fun setupContent() {
        val strBuilder = SpannableStringBuilder()
        strBuilder.append(ruleText)

        // 设置跳转连接文案字体色
        val spannableStringBuilder: SpannableStringBuilder = strBuilder
        // The first 《 is at index 5, so the span below covers 5 up to 11, end exclusive, which is
        // the six characters of 《隐私协议》.
        val firstIndex: Int = ruleText.indexOf("《", 0)
        val spannableString = object: ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(context, ConcealActivity::class.java).apply {
                    this.putExtra("ruleUrl", "https://policy.example/service/run_privacy_policy")
                }
                // context is null once the fragment is detached, and the !! would then throw.
                context!!.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the paint state set by super, then applies the link color from resources
                // and drops the underline.
                ds.color = context!!.resources.getColor(R.color.color_4d9dff_7baeff)
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(
            spannableString,
            firstIndex,
            firstIndex + 6,
            0
        )
        // 第二个
        val lastIndex: Int = ruleText.indexOf("和", 0)
        val secondSpannableString = object: ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(context, ConcealActivity::class.java).apply {
                    this.putExtra("ruleUrl", "https://policy.example/service/run_service_policy")
                }
                context!!.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context!!.resources.getColor(R.color.color_4d9dff_7baeff)
                ds.isUnderlineText = false
            }
        }
        // The first 和 is at 11, so this span covers 12 up to 18, the six characters of 《用户协议》.
        spannableStringBuilder.setSpan(secondSpannableString, lastIndex + 1, lastIndex + 7, 0)

        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        binding?.fourthText?.movementMethod = LinkMovementMethod.getInstance()
        binding?.fourthText?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

        // firstText confirms and thirdText cancels; fourthText only shows the linked message.
        binding?.firstText?.setOnClickListener(this::onConfirmClick)
        binding?.thirdText?.setOnClickListener(this::onCancelClick)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogRefundRuleBinding.inflate(requireActivity().layoutInflater)

        val builder = AlertDialog.Builder(activity, themeResId).apply {
            // A view can have only one parent, so any parent is cleared before setView; a freshly
            // inflated root has none and nothing is removed.
            binding?.root?.let {
                (it.parent as? ViewGroup)?.removeAllViews()
                setView(it)
            }
        }
        // Runs after inflation, so every binding view it reaches is already set.
        setupContent()
        return builder.create().apply {
            // Together with the key listener below, this keeps the dialog open on back presses and
            // outside taps.
            setCancelable(false)
            setCanceledOnTouchOutside(cancelOnTouchOutside)
            setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event)}
        }
    }

    // 是否返回键
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the event, so every back key event, down or up, is swallowed,
        // while other keys return false and keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

}
