/*
 * Shows a bottom sheet with a non-cyclic wheel of the reasons in cancelList, under the given
 * title. Confirm sends the reason under the wheel to the callback, cancel reports a cancel, and
 * both then close the sheet. onCreateDialog inflates the binding before setupViews wires the
 * buttons and the wheel, and onStart then forces the sheet fully open. setCallback and
 * setCancelOnTouchOutside return the fragment, so they can be chained before it is shown.
 */
package com.weltavel.runnering.utils.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogCancelOrderReasonBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.contrarywind.adapter.ArrayWheelAdapter
import click.ViewClickHelper
import callback.DialogCallback

class CancelOrderReasonDialogFragment(val cancelList: MutableList<String> = mutableListOf(), private val title:String = ""): BottomSheetDialogFragment() {
    private var callback: DialogCallback? = null
    private var binding: DialogCancelOrderReasonBinding? = null
    private var themeResId: Int = R.style.customDialog
    private var wheelAdapter: ArrayWheelAdapter<String>? = null
    private var cancelOnTouchOutside: Boolean = true
    
    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun setupViews() {
        // Does nothing while binding is null, so it has to run after onCreateDialog has inflated
        // it.
        binding?.let { bind ->
            bind.thirdText.text = title

            ViewClickHelper.setOnClick(bind.tvCancel) {
                callback?.onCancel()
                dismiss()
            }

            ViewClickHelper.setOnClick(bind.tvConfirm) {
                // The wheel position indexes cancelList: with ["a", "b", "c"] and the wheel on
                // item 1, the callback gets {"reason": "b"}.
                val map = hashMapOf<String,String>().also { t ->
                    t["reason"] = cancelList[binding?.wheelView!!.currentItem]
                }
                callback?.onConfirm(map)
                dismiss()
            }
            // The adapter reads the same list the confirm handler indexes, so wheel positions and
            // list indices line up.
            wheelAdapter = ArrayWheelAdapter<String>(cancelList)
            bind.wheelView.setCyclic(false)
            bind.wheelView.setTextSize(16F)
            bind.wheelView.setLineSpacingMultiplier(2F)
            bind.wheelView.setDividerColor(context?.resources!!.getColor(R.color.ff00b6f3))
            bind.wheelView.adapter = wheelAdapter
        }
    }

    fun setCallback(callback: DialogCallback): CancelOrderReasonDialogFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogCancelOrderReasonBinding.inflate(requireActivity().layoutInflater)

        val dialog = BottomSheetDialog(requireContext(), themeResId)

        // Runs after binding is assigned; called any earlier, it would skip all of the wiring.
        setupViews()

        // try to get the parent of binding.root
        binding?.root?.let { view ->
            (view.parent as? ViewGroup)?.removeAllViews()
            // The view is first detached from any old parent, since a view that still has a parent
            // cannot be added to another.
            dialog.setContentView(view)

            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // With hiding off and the collapsed state skipped, the sheet opens at full height
                // and a swipe down cannot hide it.
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isHideable = false
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Only onCreateDialog reads this flag, so set it before the dialog is created.
     */
    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): CancelOrderReasonDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }
}
