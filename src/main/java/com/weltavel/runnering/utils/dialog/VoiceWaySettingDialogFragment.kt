/*
 * Bottom sheet that lets the user pick one of three modes (0, 1 or 2) and report it through the
 * callback. The constructor mode is the initial choice. bindClickListeners keeps the current
 * choice in a local variable that its click lambdas capture, so the selection lives only in this
 * dialog instance, and updateModeSelection redraws the rows after each change. Confirm passes the
 * current mode to onConfirm; cancel calls onCancel. Both then dismiss.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import callback.DialogCallback
import click.ViewClickHelper
import com.weltavel.runnering.databinding.DialogVoiceWaySettingBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VoiceWaySettingDialogFragment(
    private val mode: Int = 0
) : BottomSheetDialogFragment() {

    private var binding: DialogVoiceWaySettingBinding? = null
    private var callback: DialogCallback? = null

    /**
     * Passed as the theme to the BottomSheetDialog.
     */
    private var themeResId: Int = 2131951861

    /**
     * By default a touch outside the sheet closes it.
     */
    private var canceledOnTouchOutside: Boolean = true


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogVoiceWaySettingBinding.inflate(requireActivity().layoutInflater)
        // Runs right after inflation, so the rows already show the initial mode.
        bindClickListeners()
        val bottomSheetDialog = BottomSheetDialog(requireContext(), themeResId)
        binding?.root?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            bottomSheetDialog.setContentView(it)
            // The flag is read only here, at creation.
            bottomSheetDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
        return bottomSheetDialog
    }

    private fun bindClickListeners() {
        // Unknown modes fall back to 0
        var selectedMode = mode
        // For example, mode 5 is shown and confirmed as 0.
        if (selectedMode != 1 && selectedMode != 2) {
            selectedMode = 0
        }
        updateModeSelection(selectedMode)

        ViewClickHelper.setOnClick(binding?.firstText) {
            callback?.onCancel()
            dismiss()
        }

        // Sends whatever row was tapped last, or the initial mode if none was tapped.
        ViewClickHelper.setOnClick(binding?.secondText) {
            callback?.onConfirm(selectedMode)
            dismiss()
        }

        // Row to mode mapping is not in layout order: firstLayout is 1, thirdLayout is 2 and
        // secondLayout is 0.
        ViewClickHelper.setOnClick(binding?.firstLayout) {
            selectedMode = 1
            updateModeSelection(1)
        }

        ViewClickHelper.setOnClick(binding?.thirdLayout) {
            selectedMode = 2
            updateModeSelection(2)
        }

        ViewClickHelper.setOnClick(binding?.secondLayout) {
            selectedMode = 0
            updateModeSelection(0)
        }
    }

    /**
     * Each row gets the highlight background and shows its image only when it matches the mode,
     * and is white otherwise, so exactly one row is marked for 0, 1 or 2.
     */
    private fun updateModeSelection(mode: Int) {
        binding?.firstLayout?.setBackgroundResource(
            if (mode == 1) 2131099856 else com.tencent.navix.publish.R.color.white
        )
        binding?.firstImage?.isVisible = mode == 1

        binding?.thirdLayout?.setBackgroundResource(
            if (mode == 2) 2131099856 else com.tencent.navix.publish.R.color.white
        )
        binding?.thirdImage?.isVisible = mode == 2

        binding?.secondLayout?.setBackgroundResource(
            if (mode == 0) 2131099856 else com.tencent.navix.publish.R.color.white
        )
        binding?.secondImage?.isVisible = mode == 0
    }

    fun setCallback(
        callback: DialogCallback
    ): VoiceWaySettingDialogFragment {
        this.callback = callback
        return this
    }

    fun setCancelOnOutside(
        canceledOnTouchOutside: Boolean
    ): VoiceWaySettingDialogFragment {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

}
