/*
 * Bottom sheet that lists wage rules in a RecyclerView. The rules are passed in at construction
 * and handed to WagesRuleDialogAdapter. onCreateDialog builds the sheet, sets the content view and
 * calls setupViews. onStart then changes the sheet's behavior so it opens fully expanded at a
 * fixed height and cannot be dragged away.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.runnering.activity.adapter.WagesRuleDialogAdapter
import com.weltavel.runnering.activity.model.WageMessageModel
import com.weltavel.runnering.databinding.DialogWagesRuleBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.screenshot.DeviceUtils

/**
 * The list goes to the adapter as it is; an empty list gives an empty sheet.
 */
class WageRuleDialogFragment(
    private val wageRules: MutableList<WageMessageModel.DataBean.TemplateBean> = mutableListOf()
) : BottomSheetDialogFragment() {

    private var binding: DialogWagesRuleBinding? = null

    /**
     * Passed as the theme to the BottomSheetDialog.
     */
    private var themeResId: Int = 2131951861

    private var canceledOnTouchOutside: Boolean = true

    private fun setupViews() {
        binding?.run {
            // Tapping firstLayout closes the sheet.
            firstLayout.setOnClickListener {
                dismiss()
            }
            ruleList.layoutManager = LinearLayoutManager(context)
            // The adapter receives a row layout resource together with the rules.
            val adapter = WagesRuleDialogAdapter(2131558659, wageRules)
            ruleList.adapter = adapter
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogWagesRuleBinding.inflate(requireActivity().layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(requireContext(), themeResId)
        binding?.root?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            bottomSheetDialog.setContentView(it)
        }
        // Outside touches close the sheet unless setCancelOnOutside(false) was called before
        // creation.
        bottomSheetDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Called after the binding exists; setupViews does nothing while binding is null.
        setupViews()
        return bottomSheetDialog
    }

    override fun onStart() {
        super.onStart()
        // Looks up the sheet container that BottomSheetDialog wraps around the content; if it is
        // not found, the sheet keeps its default behavior.
        val sheet = dialog?.findViewById<View>(
            com.zzhoujay.richtext.R.id.design_bottom_sheet
        )
        // Opens the sheet fully expanded at a fixed height of 500dp
        sheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // The sheet cannot be swiped down to hide.
            behavior.isHideable = false
            // Moving down skips the collapsed peek state, so the sheet goes from expanded straight
            // to closed.
            behavior.skipCollapsed = true
            val layoutParams = it.layoutParams
            layoutParams.height = DeviceUtils.dpToPx(context, 500f)
            it.layoutParams = layoutParams
            // Set after the height, so the sheet opens expanded at its new size.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setCancelOnOutside(
        canceledOnTouchOutside: Boolean
    ): WageRuleDialogFragment {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

}
