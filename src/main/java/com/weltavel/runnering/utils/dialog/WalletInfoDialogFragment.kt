/*
 * Shows a fixed bottom sheet that explains three wallet amounts: withdrawable, pending review and
 * already withdrawn. Each is a bold label followed by a plain explanation in the same colour.
 * onCreateDialog inflates the binding, builds the sheet with the fixed theme and the outside-touch
 * flag, then calls bindContent to fill the three rich text views. Nothing is passed in, so the
 * content is identical every time the sheet opens.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup

import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogWalletInfoBinding
import com.weltavel.runnering.utils.custom_view.RichColorTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WalletInfoDialogFragment() :
    BottomSheetDialogFragment() {

    private var binding: DialogWalletInfoBinding? = null
    private var themeResId = R.style.TitleLineDialog
    private var cancelOnTouchOutside: Boolean = true

    /**
     * Returns this for chaining. The value is read only when onCreateDialog builds the dialog, so
     * it must be set before the sheet is shown.
     */
    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): WalletInfoDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }

    private fun bindContent() {
        // Each block sets its pieces and then calls build(). The ?. chain skips both steps if the
        // binding or the view is null.
        binding?.secondRichText
            ?.setPiecesArray(
                RichColorTextView.Piece.create(
                    "可提现金额：",
                    requireActivity().resources.getColor(R.color.text_color_100),
                    bold = true
                ),
                RichColorTextView.Piece.create(
                    "目前账户里面可提出的全部金额",
                    requireActivity().resources.getColor(R.color.text_color_100)
                )
            )
            ?.build()
        binding?.thirdRichText
            ?.setPiecesArray(
                RichColorTextView.Piece.create(
                    "待审核金额：",
                    requireActivity().resources.getColor(R.color.text_color_100),
                    bold = true
                ),
                RichColorTextView.Piece.create(
                    "已提交审核，但还未审核通过的金额总和",
                    requireActivity().resources.getColor(R.color.text_color_100)
                )
            )
            ?.build()
        binding?.firstRichText
            ?.setPiecesArray(
                RichColorTextView.Piece.create(
                    "已提现金额：",
                    requireActivity().resources.getColor(R.color.text_color_100),
                    bold = true
                ),
                RichColorTextView.Piece.create(
                    "已经提到支付宝APP的全部金额总和",
                    requireActivity().resources.getColor(R.color.text_color_100)
                )
            )
            ?.build()

        // Tapping the content area closes the sheet, the same as touching outside it when that is
        // allowed.
        binding?.contentLayout?.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = DialogWalletInfoBinding.inflate(requireActivity().layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), themeResId)
        // Detaching the root from any previous parent keeps setContentView from failing on a view
        // that already has one.
        binding?.root?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            dialog.setContentView(it)
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        // Called after setContentView so the binding and its views exist when the text is filled
        // in.
        bindContent()

        return dialog
    }
}
