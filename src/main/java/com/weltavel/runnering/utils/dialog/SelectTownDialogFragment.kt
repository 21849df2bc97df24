/*
 * A bottom sheet lets the user pick one of one or two PickerItem options and returns the chosen
 * item through a DialogCallback. currentSelection holds the chosen value. bindViews sets it to
 * option1 unless it already matches option2; after that, each tap on an option row updates it, and
 * updateSelectionState redraws the highlight. A tap on the confirm label passes the matching
 * PickerItem to onConfirm and dismisses, and a tap on the title reports onCancel(null). Options
 * are matched by value, so when both options have the same value, option1 is chosen.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogSelectTownBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import click.ViewClickHelper
import callback.DialogCallback
import dialogs.PickerItem

/**
 * A null option2 hides the second row and leaves option1 as the only choice.
 */
class SelectTownDialogFragment(
    private val option1: PickerItem = PickerItem("", ""),
    private val option2: PickerItem? = null,
    private val initialSelection: String? = null
) : BottomSheetDialogFragment() {

    private var binding: DialogSelectTownBinding? = null
    private var callback: DialogCallback? = null
    private var theme = R.style.BottomSheetDialogTheme
    private var cancelableOnTouchOutside = true
    /**
     * For example, with option values "a" and "b", an initialSelection of "x" or null becomes "a"
     * in bindViews, and "b" is kept.
     */
    private var currentSelection: String? = initialSelection

    private fun bindViews() {
        binding?.contentText?.text = option1.label
        if (option2 == null) {
            binding?.secondLayout?.visibility = android.view.View.GONE
        } else {
            binding?.actionText?.text = option2.label
            binding?.secondLayout?.visibility = android.view.View.VISIBLE
        }
        // The first option starts selected unless the current selection is the second option.
        if (option2 == null || currentSelection != option2.value) currentSelection = option1.value
        updateSelectionState(currentSelection)

        // A title tap acts as cancel: onCancel(null) is reported before closing.
        binding?.titleText?.let {
            ViewClickHelper.setOnClick(it) {
                callback?.onCancel(null)
                dismiss()
            }
        }
        binding?.labelText?.let {
            ViewClickHelper.setOnClick(it) {
                // If the selection is null, the sheet closes without calling onConfirm.
                val selectedId = currentSelection
                if (selectedId != null) {
                    // Branches are checked in order; when option2 is null, option2?.value is null
                    // and cannot match the non-null selectedId, so the result falls to option1 or
                    // null.
                    val option = when (selectedId) {
                        option1.value -> option1
                        option2?.value -> option2
                        else -> null
                    }
                    callback?.onConfirm(option)
                }
                // Dismissing here does not count as a cancel, so onCancel is not reported after a
                // confirm.
                dismiss()
            }
        }
        binding?.contentText?.let {
            ViewClickHelper.setOnClick(it) {
                currentSelection = option1.value
                updateSelectionState(option1.value)
            }
        }
        // The second handler is attached only when a second option exists, because its row is
        // hidden otherwise.
        if (option2 != null) {
            binding?.actionText?.let {
                ViewClickHelper.setOnClick(it) {
                    currentSelection = option2.value
                    updateSelectionState(option2.value)
                }
            }
        }
    }

    fun setCallback(callback: DialogCallback): SelectTownDialogFragment {
        this.callback = callback
        return this
    }

    /**
     * The chosen row gets the highlight background and its image is shown, and the other row is
     * reset to white with its image hidden; a value that matches neither option leaves the rows
     * unchanged.
     */
    private fun updateSelectionState(selectedId: String?) {
        when (selectedId) {
            option1.value -> {
                binding?.firstLayout?.setBackgroundResource(2131099856)
                binding?.firstImage?.visibility = android.view.View.VISIBLE
                // With no second option, its row is hidden, so only the first row is restyled.
                if (option2 != null) {
                    binding?.secondLayout?.setBackgroundResource(com.tencent.navix.publish.R.color.white)
                    binding?.secondImage?.visibility = android.view.View.GONE
                }
            }
            option2?.value -> {
                binding?.firstLayout?.setBackgroundResource(com.tencent.navix.publish.R.color.white)
                binding?.firstImage?.visibility = android.view.View.GONE
                binding?.secondLayout?.setBackgroundResource(2131099856)
                binding?.secondImage?.visibility = android.view.View.VISIBLE
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogSelectTownBinding.inflate(requireActivity().layoutInflater)
        bindViews()
        return BottomSheetDialog(requireContext(), theme).apply {
            binding?.root?.let {
                // Detach the root from any previous parent before attaching it to the dialog
                (it.parent as? ViewGroup)?.removeAllViews()
                setContentView(it)
                // Read only here, so setOutsideCancelable must be called before the dialog
                // is shown.
                setCanceledOnTouchOutside(cancelableOnTouchOutside)
            }
        }
    }

    /**
     * Returns this so it can be chained with setCallback.
     */
    fun setOutsideCancelable(cancelable: Boolean): SelectTownDialogFragment {
        cancelableOnTouchOutside = cancelable
        return this
    }
}
