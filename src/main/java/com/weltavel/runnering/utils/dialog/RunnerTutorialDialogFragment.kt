/*
 * A bottom sheet shows two tutorial entries, styles an entry as done when its status string equals
 * "1", and reports taps through a DialogCallback. The caller configures the dialog with chainable
 * setters before showing it. onCreateDialog then inflates the binding, runs setupViews to apply
 * the statuses and click handlers, and hosts the root view in a BottomSheetDialog. The close image
 * and a cancel both report onCancel(null), while tapping an entry reports onConfirm(0) or
 * onConfirm(1) and leaves the sheet open. markExperienced and markLearned restyle an entry later,
 * while the view exists.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogRunnerTutorialBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import click.ViewClickHelper
import callback.DialogCallback

/**
 * Only the exact value "1" counts as done; any other value, including the empty default, leaves
 * that entry in its layout style.
 */
class RunnerTutorialDialogFragment(
    private val simulationStatus: String = "",
    private val safetyKnowledgeStatus: String = ""
) : BottomSheetDialogFragment() {

    /**
     * Stays null until onCreateDialog runs, and every access goes through ?., so calls made before
     * then change nothing.
     */
    private var binding: DialogRunnerTutorialBinding? = null
    private var callback: DialogCallback? = null
    private var theme = R.style.BottomSheetDialogTheme
    private var cancelableOnTouchOutside = true

    private fun setupViews() {
        if (simulationStatus == "1") {
            binding?.firstText?.text = "已体验"
            binding?.firstText?.setTextColor(resources.getColor(R.color.banTitleTextColor))
            binding?.firstText?.setBackgroundResource(R.drawable.shape_white_round_12)
        }
        if (safetyKnowledgeStatus == "1") {
            binding?.fourthText?.text = "已学习"
            binding?.fourthText?.setTextColor(resources.getColor(R.color.banTitleTextColor))
            binding?.fourthText?.setBackgroundResource(R.drawable.shape_white_round_12)
        }
        // dismiss() closes the dialog without cancelling it, so the onCancel override below does
        // not fire and the callback hears onCancel only once.
        binding?.secondImage?.let {
            ViewClickHelper.setOnClick(it) {
                callback?.onCancel(null)
                dismiss()
            }
        }
        // Entry taps do not dismiss the sheet; the caller gets index 0 for the first entry and 1
        // for the fourth and decides what to do next.
        binding?.firstText?.let {
            ViewClickHelper.setOnClick(it) {
                callback?.onConfirm(0)
            }
        }
        binding?.fourthText?.let {
            ViewClickHelper.setOnClick(it) {
                callback?.onConfirm(1)
            }
        }
    }

    /**
     * Only step 1 has an effect, and it applies the same done styling that setupViews uses.
     */
    fun markExperienced(step: Int) {
        if (step == 1) {
            binding?.firstText?.text = "已体验"
            binding?.firstText?.setTextColor(resources.getColor(R.color.banTitleTextColor))
            binding?.firstText?.setBackgroundResource(R.drawable.shape_white_round_12)
        }
    }

    fun markLearned(step: Int) {
        if (step == 1) {
            binding?.fourthText?.text = "已学习"
            binding?.fourthText?.setTextColor(resources.getColor(R.color.banTitleTextColor))
            binding?.fourthText?.setBackgroundResource(R.drawable.shape_white_round_12)
        }
    }

    /**
     * The callback is read when a click happens, so it can be set at any time before the user
     * interacts.
     */
    fun setCallback(callback: DialogCallback): RunnerTutorialDialogFragment {
        this.callback = callback
        return this
    }

    /**
     * Reached on a back press, or on an outside tap when that is allowed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancel(null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogRunnerTutorialBinding.inflate(requireActivity().layoutInflater)
        setupViews()
        return BottomSheetDialog(requireContext(), theme).apply {
            binding?.root?.let {
                // Detach the root from any previous parent before attaching it to the dialog
                (it.parent as? ViewGroup)?.removeAllViews()
                setContentView(it)
                setCanceledOnTouchOutside(cancelableOnTouchOutside)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is destroyed, later events find no callback and report nothing.
        callback = null
    }

    /**
     * The value is read only in onCreateDialog, so this must be called before the dialog is shown.
     */
    fun setCancelableOnTouchOutside(cancelable: Boolean): RunnerTutorialDialogFragment {
        cancelableOnTouchOutside = cancelable
        return this
    }
}
