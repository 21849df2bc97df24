/*
 * Shows an informational bottom sheet that closes when its content area is tapped and reports
 * nothing back to the caller. setCancelOnOutsideTouch only takes effect if called before the sheet
 * is shown, because onCreateDialog reads the flag once.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import com.weltavel.runnering.databinding.DialogOrderNumberInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OrderNumberInfoDialogFragment : BottomSheetDialogFragment() {

    private var binding: DialogOrderNumberInfoBinding? = null
    // 对话框主题样式资源
    private var dialogTheme = 2131951861
    private var cancelOnOutsideTouch = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogOrderNumberInfoBinding.inflate(requireActivity().layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), dialogTheme)
        binding?.root?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            dialog.setContentView(it)
        }
        dialog.setCanceledOnTouchOutside(cancelOnOutsideTouch)
        setupListeners()
        return dialog
    }

    private fun setupListeners() {
        // This runs after inflation in onCreateDialog, so the binding is set; the tap closes the
        // sheet without telling anyone.
        binding?.let {
            it.contentLayout.setOnClickListener {
                dismiss()
            }
        }
    }

    fun setCancelOnOutsideTouch(cancelOnOutsideTouch: Boolean): OrderNumberInfoDialogFragment {
        this.cancelOnOutsideTouch = cancelOnOutsideTouch
        return this
    }

}
