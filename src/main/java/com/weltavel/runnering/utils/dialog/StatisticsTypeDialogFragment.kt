/*
 * Shows a bottom sheet where the user picks one of two statistics types, "1" or "2", and reports
 * the pick only when it is confirmed. A caller builds it with the initial status, chains
 * setCallback and setCancelOnTouchOutside, then shows it. onCreateDialog inflates the binding,
 * wires the click handlers and highlights the current choice. Tapping either option updates
 * changeStatus and the highlight, but the listener only hears of it when labelText is tapped.
 * Tapping titleText closes the sheet without reporting anything.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogStatisticsTypeBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import click.ViewClickHelper

class StatisticsTypeDialogFragment(private val selectedStatus: String = "") : BottomSheetDialogFragment() {
    private var binding: DialogStatisticsTypeBinding? = null
    private var callback: OnTypeSelectedListener? = null
    private var theme = R.style.CustomAlertDialogTheme
    private var cancelOnTouchOutside = true
    /**
     * Pending choice, changed by the option taps and read on confirm. It starts as the constructor
     * value. With the default empty string, the elvis in setupClickListeners doesn't apply and
     * updateSelection matches neither branch, so confirming reports the empty string.
     */
    private var changeStatus: String? = selectedStatus

    interface OnTypeSelectedListener {
        fun onTypeSelected(type: String)
    }

    private fun setupClickListeners() {
        // 初始选中状态，默认 "1"
        updateSelection(changeStatus ?: "1")
        ViewClickHelper.setOnClick(binding?.titleText) {
            dismiss()
        }
        // Confirm passes the pending choice to the listener, if one is set, and then closes the
        // sheet. With no callback it just closes.
        ViewClickHelper.setOnClick(binding?.labelText) {
            changeStatus?.let { status ->
                callback?.onTypeSelected(status)
            }
            dismiss()
        }

        // Each option has two tap targets, the row and its text, and both set the same value.
        ViewClickHelper.setOnClick(binding?.firstLayout) {
            changeStatus = "1"
            updateSelection("1")
        }
        ViewClickHelper.setOnClick(binding?.contentText) {
            changeStatus = "1"
            updateSelection("1")
        }
        ViewClickHelper.setOnClick(binding?.secondLayout) {
            changeStatus = "2"
            updateSelection("2")
        }
        ViewClickHelper.setOnClick(binding?.actionText) {
            changeStatus = "2"
            updateSelection("2")
        }
    }

    fun setCallback(callback: OnTypeSelectedListener): StatisticsTypeDialogFragment {
        this.callback = callback
        return this
    }

    /**
     * Highlights the row for the given status with the grey background and check image, and resets
     * the other row to white. Any other value leaves both rows as they were.
     */
    private fun updateSelection(status: String) {
        when (status) {
            "1" -> {
                binding?.firstLayout?.setBackgroundResource(R.color.bg_cccccc)
                binding?.firstImage?.visibility = View.VISIBLE
                binding?.secondLayout?.setBackgroundResource(com.tencent.navix.publish.R.color.white)
                binding?.secondImage?.visibility = View.GONE
            }
            "2" -> {
                binding?.firstLayout?.setBackgroundResource(com.tencent.navix.publish.R.color.white)
                binding?.firstImage?.visibility = View.GONE
                binding?.secondLayout?.setBackgroundResource(R.color.bg_cccccc)
                binding?.secondImage?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogStatisticsTypeBinding.inflate(requireActivity().layoutInflater)
        setupClickListeners()
        val dialog = BottomSheetDialog(requireContext(), theme)
        val container = binding?.root
        if (container != null) {
            (container.parent as? ViewGroup)?.removeAllViews()
            dialog.setContentView(container)
            // This field is read only here, so setCancelOnTouchOutside has an effect only if it is
            // called before the dialog is created.
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        }
        return dialog
    }

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): StatisticsTypeDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }
}
