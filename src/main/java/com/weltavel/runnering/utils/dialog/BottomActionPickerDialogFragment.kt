/*
 * Shows a bottom sheet with a title, a close button and one tappable row per PickerItem, built in
 * code in list order. The item list and the title come through the constructor. The outside-touch
 * flag must be set before the dialog is created, because onCreateDialog applies it, while the
 * callback is read only when a row is tapped. A row tap passes the item and its index to the
 * callback and then dismisses, and onStart forces the sheet fully expanded.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogBottomActionPickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import click.ViewClickHelper

import dialogs.PickerItem

class BottomActionPickerDialogFragment(
    private val pickerList: List<PickerItem> = emptyList(),
    private val title: String = ""
) : BottomSheetDialogFragment() {
    private var callback: ((PickerItem, Int) -> Unit)? = null
    private var theme = R.style.BottomSheetDialog
    private var binding: DialogBottomActionPickerBinding? = null
    private var canceledOnTouchOutside = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogBottomActionPickerBinding.inflate(requireActivity().layoutInflater)
        val mDialog = BottomSheetDialog(requireContext(), theme)
        setupViews()
        // The root is detached from any parent it already has before it becomes the dialog
        // content, because a view can have only one parent.
        binding?.root?.let { view ->
            (view.parent as? ViewGroup)?.removeAllViews()
            mDialog.setContentView(view)
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
        return mDialog
    }

    private fun setupViews() {
        binding?.apply {
            textView.text = title

            // Closing through this button dismisses without calling the callback.
            ViewClickHelper.setOnClick(ivClose) {
                dismiss()
            }

            populateActions(llActionContainer)
        }
    }

    private fun populateActions(layout: LinearLayout) {
        // Cleared first, so calling this again rebuilds the rows instead of adding duplicates.
        layout.removeAllViews()

        pickerList.forEachIndexed { index, actionItem ->
            val actionView = createActionView(actionItem, index)
            ViewClickHelper.setOnClick(actionView) {
                // The index is the item's position in pickerList; with no callback set, the tap
                // only dismisses.
                callback?.invoke(actionItem, index)
                dismiss()
            }
            layout.addView(actionView)
        }
    }

    private fun createActionView(actionItem: PickerItem, index: Int): View {
        return LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.space_50dp)
            ).apply {
                // The margin goes only above rows after the first, so the 10dp gap appears between
                // rows and not above the list.
                if (index > 0) {
                    topMargin = resources.getDimensionPixelSize(R.dimen.space_10dp)
                }
            }
            background = requireContext().getDrawable(R.drawable.bg_10dp_eeeeee)
            isClickable = true
            isFocusable = true
            gravity = android.view.Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL

            // 添加图标
            addView(ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.space_20dp),
                    resources.getDimensionPixelSize(R.dimen.space_20dp)
                )
                // Every row shows the same icon; only the label differs.
                setImageResource(R.mipmap.ic_more)
            })

            // 添加文字
            addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = resources.getDimensionPixelSize(R.dimen.space_10dp)
                }
                text = actionItem.label
                setTextColor(resources.getColor(R.color.text_666666))
                // A plain float here is read as sp.
                textSize = 14f
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is found by its design_bottom_sheet id; if it is not found, the
        // behavior is left unchanged.
        val bottomSheet =
            dialog?.findViewById<View>(com.zzhoujay.richtext.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Hideable together with skipCollapsed lets a downward drag dismiss the sheet straight
            // from expanded, with no collapsed peek state in between.
            behavior.isHideable = true
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        // Drops the binding so its views are not held after the view is destroyed; onCreateDialog
        // inflates a new one.
        binding = null
        super.onDestroyView()
    }

    fun setCallback(callback: (PickerItem, Int) -> Unit): BottomActionPickerDialogFragment {
        this.callback = callback
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): BottomActionPickerDialogFragment {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }
}
