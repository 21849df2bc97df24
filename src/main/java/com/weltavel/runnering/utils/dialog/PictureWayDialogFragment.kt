package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import click.ViewClickHelper
import com.weltavel.runnering.databinding.DialogPictureWaySettingBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import callback.DialogCallback

class PictureWayDialogFragment : BottomSheetDialogFragment() {

    /** layout 创建的view */
    private var binding: DialogPictureWaySettingBinding? = null

    /** 按钮点击的事件接口 */
    private var callback: DialogCallback? = null

    /** 主题 */
    private var themeResId = 2131951861

    /** 点击其他地方是否消失 */
    private var canceledOnOutsideTouch = true

    private fun setupListeners() {
        // -1 means no row picked; the action text does nothing until a row sets 0 or 1.
        var selectIndex = -1
        with(ViewClickHelper) {
            // The content text acts as the cancel button.
            binding?.contentText?.setOnViewClick {
                callback?.onCancel(null)
                dismiss()
            }
            binding?.actionText?.setOnViewClick {
                if (selectIndex == -1) {
                    return@setOnViewClick
                }
                callback?.onConfirm(selectIndex)
                dismiss()
            }
            // A row tap highlights that row, clears the other row's highlight and check image,
            // then confirms at once and closes.
            binding?.firstLayout?.setOnViewClick {
                selectIndex = 0
                binding?.firstLayout?.setBackgroundResource(2131099856)
                binding?.firstImage?.visibility = View.VISIBLE

                binding?.secondLayout?.setBackgroundResource(com.tencent.navix.publish.R.color.white)
                binding?.secondImage?.visibility = View.GONE
                callback?.onConfirm(selectIndex)
                dismiss()
            }
            binding?.secondLayout?.setOnViewClick {
                selectIndex = 1
                binding?.firstLayout?.setBackgroundResource(com.tencent.navix.publish.R.color.white)
                binding?.firstImage?.visibility = View.GONE

                binding?.secondLayout?.setBackgroundResource(2131099856)
                binding?.secondImage?.visibility = View.VISIBLE
                callback?.onConfirm(selectIndex)
                dismiss()
            }
        }
    }

    fun setCallback(callback: DialogCallback): PictureWayDialogFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPictureWaySettingBinding.inflate(requireActivity().layoutInflater)

        // Listeners can be set before the view is attached because the binding already exists.
        setupListeners()

        val dialog = BottomSheetDialog(requireContext(), themeResId)
        val view = binding?.root
        if (view != null) {
            (view.parent as? ViewGroup)?.apply {
                removeAllViews()
            }
            dialog.setContentView(view)
            // Only applied when the root exists; no key listener is set here, so the back key is
            // not blocked.
            dialog.setCanceledOnTouchOutside(canceledOnOutsideTouch)
        }
        return dialog
    }

    /**
     * Read only in onCreateDialog, so it must be called before the dialog is shown.
     */
    fun setCanceledOnTouchOutside(canceledOnOutsideTouch: Boolean): PictureWayDialogFragment {
        this.canceledOnOutsideTouch = canceledOnOutsideTouch
        return this
    }
}
