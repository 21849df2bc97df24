/*
 * Shows a bottom sheet where the user picks one of three navigation options and then confirms or
 * cancels. The constructor's navTye string picks the starting row. setupViews marks that row as
 * selected and wires row taps that move the mark, and the confirm tap sends the chosen number to
 * the DialogCallback. onCreateDialog reads the outside-touch flag, so set it before the sheet is
 * shown; the callback is only read when a button is tapped.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import click.ViewClickHelper
import com.weltavel.runnering.databinding.DialogNavigationWaySettingBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.navix.publish.R
import callback.DialogCallback

/**
 * navTye is parsed as an integer and raised by one, so the default "0" selects the thirdLayout
 * row. A non-numeric string makes setupViews throw NumberFormatException.
 */
class NavigationWaySettingDialogFragment(private var navTye: String = "0") : BottomSheetDialogFragment(){

    private var binding: DialogNavigationWaySettingBinding? = null
    // 对话框主题样式资源
    private var dialogTheme = 2131951861
    private var callback: DialogCallback? = null
    private var cancelableOnOutsideTouch: Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        // The binding is inflated before setupViews because every row is reached through it; with
        // a null binding, the safe calls there would silently do nothing.
        binding = DialogNavigationWaySettingBinding.inflate(requireActivity().layoutInflater)
        setupViews()
        val dialog = BottomSheetDialog(requireContext(), dialogTheme)
        binding?.root?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            dialog.setContentView(it)
            dialog.setCanceledOnTouchOutside(cancelableOnOutsideTouch)
        }
        return dialog
    }

    private fun setupViews() {
        // The click actions below capture and update showWay, so it holds the row that is
        // currently marked. For example, navTye "1" gives 2, which marks the secondLayout row.
        // Values outside 1..3 match no branch and leave the rows as the layout draws them.
        var showWay = navTye.toInt() + 1
        // 选中项使用高亮背景并显示勾选图标，其余项为白色背景
        when (showWay) {
            1 -> {
                binding?.thirdLayout?.setBackgroundResource(2131099856)
                binding?.thirdImage?.visibility = View.VISIBLE
                binding?.secondLayout?.setBackgroundResource(R.color.white)
                binding?.secondImage?.visibility = View.GONE
                binding?.firstLayout?.setBackgroundResource(R.color.white)
                binding?.firstImage?.visibility = View.GONE
            }
            2 -> {
                binding?.thirdLayout?.setBackgroundResource(R.color.white)
                binding?.thirdImage?.visibility = View.GONE
                binding?.secondLayout?.setBackgroundResource(2131099856)
                binding?.secondImage?.visibility = View.VISIBLE
                binding?.firstLayout?.setBackgroundResource(R.color.white)
                binding?.firstImage?.visibility = View.GONE
            }
            3 -> {
                binding?.thirdLayout?.setBackgroundResource(R.color.white)
                binding?.thirdImage?.visibility = View.GONE
                binding?.firstLayout?.setBackgroundResource(2131099856)
                binding?.firstImage?.visibility = View.VISIBLE
                binding?.secondLayout?.setBackgroundResource(R.color.white)
                binding?.secondImage?.visibility = View.GONE
            }
        }

        // Cancel tells the callback, if one is set, and then closes the sheet.
        ViewClickHelper.setOnClick(binding?.thirdText) {
            callback?.onCancel()
            dismiss()
        }
        ViewClickHelper.setOnClick(binding?.fourthText) {
            // showWay is -1 only when navTye was "-2"; confirm then does nothing until a row is
            // tapped.
            if (showWay == -1) return@setOnClick
            // This reports 1, 2 or 3 once any row has been tapped, or the starting value if none
            // was.
            callback?.onConfirm(showWay)
            dismiss()
        }
        // Each row's text sets showWay and repeats the matching branch of the when above, so the
        // two must be changed together.
        ViewClickHelper.setOnClick(binding?.sixthText) {
            showWay = 1
            binding?.thirdLayout?.setBackgroundResource(2131099856)
            binding?.thirdImage?.visibility = View.VISIBLE
            binding?.secondLayout?.setBackgroundResource(R.color.white)
            binding?.secondImage?.visibility = View.GONE
            binding?.firstLayout?.setBackgroundResource(R.color.white)
            binding?.firstImage?.visibility = View.GONE
        }
        ViewClickHelper.setOnClick(binding?.secondText) {
            showWay = 2
            binding?.thirdLayout?.setBackgroundResource(R.color.white)
            binding?.thirdImage?.visibility = View.GONE
            binding?.secondLayout?.setBackgroundResource(2131099856)
            binding?.secondImage?.visibility = View.VISIBLE
            binding?.firstLayout?.setBackgroundResource(R.color.white)
            binding?.firstImage?.visibility = View.GONE
        }
        ViewClickHelper.setOnClick(binding?.firstText) {
            showWay = 3
            binding?.thirdLayout?.setBackgroundResource(R.color.white)
            binding?.thirdImage?.visibility = View.GONE
            binding?.firstLayout?.setBackgroundResource(2131099856)
            binding?.firstImage?.visibility = View.VISIBLE
            binding?.secondLayout?.setBackgroundResource(R.color.white)
            binding?.secondImage?.visibility = View.GONE
        }
    }

    /**
     * This is read only in onCreateDialog, so calling it after the sheet is shown does not affect
     * that sheet.
     */
    fun setCancelableOnOutsideTouch(cancelable: Boolean): NavigationWaySettingDialogFragment {
        this.cancelableOnOutsideTouch = cancelable
        return this
    }

    fun setCallback(callback: DialogCallback): NavigationWaySettingDialogFragment {
        this.callback = callback
        return this
    }

}
