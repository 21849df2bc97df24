/*
 * Shows a bottom sheet with a title and a non-cyclic wheel over a list of strings, and reports the
 * choice through a DialogCallback. Confirm passes a map whose "position" key holds the wheel's
 * current index, cancel calls onCancel, and both then dismiss. The listener and the outside-touch
 * flag are set by chained setters; the flag takes effect only if it is set before onCreateDialog
 * runs.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.contrarywind.adapter.ArrayWheelAdapter
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogBottomPickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.HashMap

import click.ViewClickHelper

import callback.DialogCallback

class BottomPickerDialogFragment(
    private val pickerList: List<String> = emptyList(),
    private val title: String = ""
) : BottomSheetDialogFragment() {
    private var adapter: ArrayWheelAdapter<String>? = null
    private var listener: DialogCallback? = null
    private var theme = R.style.BottomSheetDialog
    private var binding: DialogBottomPickerBinding? = null
    private var canceledOnTouchOutside = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogBottomPickerBinding.inflate(requireActivity().layoutInflater)
        val mDialog = BottomSheetDialog(requireContext(), theme)
        setupViews()
        binding?.root?.let { view ->
            (view.parent as? ViewGroup)?.removeAllViews()
            mDialog.setContentView(view)
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
        return mDialog
    }

    private fun setupViews() {
        binding?.apply {
            thirdText.text = title

            // Cancel tells the listener before dismissing; with no listener set, it just
            // dismisses.
            ViewClickHelper.setOnClick(tvCancel) {
                listener?.onCancel()
                dismiss()
            }
            ViewClickHelper.setOnClick(tvConfirm) {
                listener?.onConfirm(HashMap<String, Int>().also {
                    // Reports the index, not the string: with items A, B, C and the wheel on B,
                    // the map is {position=1}. The binding is never set back to null in this
                    // class, so it is still present when this runs.
                    it["position"] = binding!!.wheelView.currentItem
                })
                dismiss()
            }
            // 适配器
            adapter = ArrayWheelAdapter(pickerList)
            // 设置是否循环展示
            wheelView.setCyclic(false)
            // 设置文字大小
            wheelView.setTextSize(16f)
            // 设置间距
            wheelView.setLineSpacingMultiplier(2f)
            // The context is present here because setupViews runs from onCreateDialog, while the
            // fragment is attached.
            wheelView.setDividerColor(context?.resources!!.getColor(R.color.line_CDCDCD))
            // 设置适配器
            wheelView.setAdapter(adapter)
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet =
            dialog?.findViewById<View>(com.zzhoujay.richtext.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Unlike the action picker, this sheet cannot be hidden by dragging it down; it stays
            // fully expanded.
            behavior.isHideable = false
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setListener(listener: DialogCallback): BottomPickerDialogFragment {
        this.listener = listener
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): BottomPickerDialogFragment {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }
}
