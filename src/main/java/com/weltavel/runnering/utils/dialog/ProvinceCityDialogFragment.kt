/*
 * Lets the user pick one string from a list shown in a non-cyclic wheel under a title, inside a
 * bottom sheet. Confirm sends a String map with the item and its index, and cancel sends
 * onCancel(null); both then dismiss. The list and title come only from the constructor and the
 * callback only from setCallback. onCreateDialog inflates the binding, configures the wheel and
 * sets the content view. onStart then forces the sheet fully expanded.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import click.ViewClickHelper
import com.contrarywind.adapter.ArrayWheelAdapter
import com.weltavel.runnering.databinding.DialogBankProvinceBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import callback.DialogCallback

class ProvinceCityDialogFragment : BottomSheetDialogFragment {

    /** layout 创建的view */
    private var binding: DialogBankProvinceBinding? = null

    /** 按钮点击的事件接口 */
    private var callback: DialogCallback? = null

    /** 主题 */
    private var themeResId = 2131951861

    /** 点击其他地方是否消失 */
    private var canceledOnOutsideTouch = true

    /** 标题 */
    private var title: String

    /** adapter */
    private var adapter: ArrayWheelAdapter<String>? = null

    /**
     * Indexed by the wheel's current item on confirm; the no-argument constructor leaves it empty.
     */
    val provinceList: List<String>

    constructor(
        provinceList: List<String>,
        title: String
    ) {
        this.provinceList = provinceList
        this.title = title
    }

    /**
     * No-argument form for when the fragment is instantiated without arguments, giving an empty
     * list and an empty title.
     */
    constructor() : this(emptyList(), "")

    private fun setupViews() {
        binding?.apply {
            thirdText.text = title
            with(ViewClickHelper) {
                ViewClickHelper.setOnClick(tvCancel) {
                    callback?.onCancel(null)
                    dismiss()
                }
                ViewClickHelper.setOnClick(tvConfirm) {
                    // Example: list [A, B, C] with the wheel on item 2 gives name=C and
                    // position="2"; position is a string because the map holds only strings.
                    val map = HashMap<String,String>().apply {
                        this["name"] = provinceList[binding?.wheelView!!.currentItem]
                        this["position"] = binding?.wheelView!!.currentItem.toString()
                    }
                    callback?.onConfirm(map)
                    dismiss()
                }
            }
            // Wraps provinceList itself, so the wheel shows the items in list order and its item
            // index matches the list index used on confirm.
            adapter = ArrayWheelAdapter(
                provinceList
            )
            wheelView.isCyclic = false//不循环滚动
            wheelView.setTextSize(16f)//设置文字大小
            wheelView.setLineSpacingMultiplier(2f)//设置间距倍数

            wheelView.setDividerColor(this@ProvinceCityDialogFragment.context?.resources!!.getColor(2131099848))//设置分割线的颜色
            wheelView.adapter = adapter
        }
    }

    fun setCallback(callback: DialogCallback): ProvinceCityDialogFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogBankProvinceBinding.inflate(requireActivity().layoutInflater)

        val dialog = BottomSheetDialog(requireContext(), themeResId)

        // Runs after inflate so the binding exists, and before setContentView.
        setupViews()

        val view = binding?.root
        if (view != null) {
            (view.parent as? ViewGroup)?.apply {
                removeAllViews()
            }
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(canceledOnOutsideTouch)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        // Looks up the bottom-sheet container inside the shown dialog; if it is not found the
        // sheet keeps its default behavior.
        val view: View? = dialog?.findViewById(com.zzhoujay.richtext.R.id.design_bottom_sheet)
        if (view != null) {
            // Opens fully expanded, skips the collapsed state and cannot be dragged away, so the
            // whole wheel and both buttons stay reachable.
            BottomSheetBehavior.from(view).apply {
                isHideable = false
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Read only in onCreateDialog, so it must be called before the dialog is created.
     */
    fun setCanceledOnTouchOutside(canceledOnOutsideTouch: Boolean): ProvinceCityDialogFragment {
        this.canceledOnOutsideTouch = canceledOnOutsideTouch
        return this
    }
}
