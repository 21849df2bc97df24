/*
 * Shows a bottom sheet with two actions: the image reports a cancel to the callback and closes the
 * sheet, while the text reports a confirm and leaves it open. A back press or an outside tap also
 * reaches the callback through the onCancel override. The callback is cleared in onDestroyView, so
 * it has to be set again for each new view.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogCompleteProfileBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import click.ViewClickHelper
import callback.DialogCallback

class CompleteProfileDialogFragment : BottomSheetDialogFragment() {
    private var callback: DialogCallback? = null
    private var binding: DialogCompleteProfileBinding? = null
    private var themeResId: Int = R.style.customDialog
    private var cancelOnTouchOutside: Boolean = true

    fun setupViews() {
        ViewClickHelper.setOnClick(binding?.secondImage) {
            callback?.onCancel()
            dismiss()
        }

        // There is no dismiss here, so the sheet stays up after a confirm.
        ViewClickHelper.setOnClick(binding?.secondText) {
            callback?.onConfirm()
        }
    }

    fun setCallback(callback: DialogCallback): CompleteProfileDialogFragment {
        this.callback = callback
        return this
    }

    /**
     * Runs for a back press or an outside tap, but not for dismiss() from the image, which calls
     * onCancel itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogCompleteProfileBinding.inflate(requireActivity().layoutInflater)
        // Runs right after inflation because the click wiring reads binding.
        setupViews()

        val dialog = BottomSheetDialog(requireContext(), themeResId)

        binding?.root?.let { view ->
            (view.parent as? ViewGroup)?.removeAllViews()
            dialog.setContentView(view)

            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback = null
    }

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): CompleteProfileDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }
}
