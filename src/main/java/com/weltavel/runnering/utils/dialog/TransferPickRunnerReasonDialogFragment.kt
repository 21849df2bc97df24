/*
 * Shows a bottom sheet with two wheels, one listing runners and one listing reasons, for choosing
 * who takes a transfer and why. onCreateDialog inflates the binding, and setupViews builds the
 * wheel adapters from runnerList and cancelList and wires the buttons. onStart then forces the
 * sheet fully open. Confirm sends the chosen runner's id and reason to the DialogCallback as a
 * map, while cancel reports onCancel.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.RunnerListModel
import com.weltavel.runnering.databinding.DialogTransferPickRunnerReasonBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import click.ViewClickHelper
import callback.DialogCallback
import com.contrarywind.adapter.ArrayWheelAdapter

/**
 * Both lists are read twice: once by setupViews when the adapters are built, and again by the
 * confirm handler, which indexes them with the wheels' current positions. A list reassigned after
 * creation is therefore indexed with positions from the wheel built on the old list.
 */
class TransferPickRunnerReasonDialogFragment(var runnerList: List<RunnerListModel.DataBean> = emptyList(), var cancelList: List<String> = emptyList()) : BottomSheetDialogFragment() {
    private var binding: DialogTransferPickRunnerReasonBinding? = null
    private var runnerAdapter: ArrayWheelAdapter<RunnerListModel.DataBean>? = null
    private var reasonAdapter: ArrayWheelAdapter<String>? = null
    private var callback: DialogCallback? = null
    private var theme = R.style.CustomAlertDialogTheme
    private var cancelOnTouchOutside = true

    private fun setupViews() {
        binding?.run {
            ViewClickHelper.setOnClick(tvCancel) {
                // Cancel reports onCancel with no data.
                callback?.onCancel(null)
                dismiss()
            }

            ViewClickHelper.setOnClick(tvConfirm) {
                // Each wheel's currentItem is a position in the list its adapter was built from.
                // For example, with the reason wheel at position 1 and cancelList ["A", "B"], the
                // map's "reason" entry is "B".
                val result: HashMap<String, Any> = hashMapOf(
                    "runnerId" to runnerList[binding?.wvRunner!!.currentItem].id,
                    "reason" to cancelList[binding?.firstWheel!!.currentItem],
                )
                callback?.onConfirm(result)
                dismiss()
            }

            runnerAdapter = ArrayWheelAdapter(runnerList)
            reasonAdapter = ArrayWheelAdapter(cancelList)

            // Both wheels get the same look: text size 16, double line spacing, the c_ffd98b
            // divider colour, and no wraparound at either end.
            wvRunner.setTextSize(16f)
            wvRunner.setLineSpacingMultiplier(2f)
            wvRunner.setDividerColor(context!!.resources.getColor(R.color.c_ffd98b))
            wvRunner.setCyclic(false)

            firstWheel.setTextSize(16f)
            firstWheel.setLineSpacingMultiplier(2f)
            firstWheel.setDividerColor(context!!.resources.getColor(R.color.c_ffd98b))
            firstWheel.setCyclic(false)

            wvRunner.adapter = runnerAdapter
            firstWheel.adapter = reasonAdapter
        }
    }

    fun setCallback(callback: DialogCallback): TransferPickRunnerReasonDialogFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogTransferPickRunnerReasonBinding.inflate(requireActivity().layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), theme)
        // setupViews needs the binding inflated above, and it runs before the root becomes the
        // sheet's content.
        setupViews()
        val container = binding?.root
        if (container != null) {
            (container.parent as? ViewGroup)?.removeAllViews()
            dialog.setContentView(container)
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        }
        return dialog
    }

    // 设置behavior状态：直接展开且不可隐藏
    override fun onStart() {
        super.onStart()
        val dialog = dialog

        if (dialog != null) {
            val view =
                dialog.findViewById<View>(com.zzhoujay.richtext.R.id.design_bottom_sheet)
            if (view != null) {
                val behavior = BottomSheetBehavior.from(view)
                // Because the sheet can't be hidden and skips the collapsed state, it opens at
                // full height and can't be dragged away. That leaves the buttons, or an outside
                // tap, to close it.
                behavior.isHideable = false
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): TransferPickRunnerReasonDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }
}
