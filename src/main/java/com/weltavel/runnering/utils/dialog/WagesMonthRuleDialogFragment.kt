/*
 * Shows a bottom sheet that explains one salary template: its name, whether the base is counted
 * per month or per day, a coloured sentence built from the base price, order quota and shortfall
 * price, and a list of extra rules parsed from JSON. onCreateDialog inflates the binding, builds
 * the sheet with the fixed theme and the outside-touch flag, then calls bindContent, which reads
 * only the template passed to the constructor. setCancelOnTouchOutside has to be called before the
 * dialog is created, because the flag is read only there.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.WagesRuleTextListAdapter
import com.weltavel.runnering.activity.model.WagesDetailMessageMonthModel
import com.weltavel.runnering.activity.model.WagesRuleTextModel
import com.weltavel.runnering.databinding.DialogWagesRuleInfoBinding
import com.weltavel.runnering.utils.custom_view.BabushkaText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * The system can use it to re-create the fragment, and that path ends in the savedInstanceState
 * branch of onCreateDialog.
 */
class WagesMonthRuleDialogFragment(private val wagesRuleModel: WagesDetailMessageMonthModel.DataBean.RuningSalaryTemplateBean = WagesDetailMessageMonthModel.DataBean.RuningSalaryTemplateBean()) :
    BottomSheetDialogFragment() {

    /**
     * Stays null until onCreateDialog inflates it. Every use goes through ?., so any call made
     * before then does nothing.
     */
    private var binding: DialogWagesRuleInfoBinding? = null
    private var themeResId = R.style.TitleLineDialog
    private var cancelOnTouchOutside: Boolean = true

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): WagesMonthRuleDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }

    private fun bindContent() {
        val listData = mutableListOf<WagesRuleTextModel.RuleOneBean>()
        binding?.thirdText?.text = wagesRuleModel.name
        // Only base_rule_type 1 picks the monthly label and unit. Any other value, including the 0
        // of a default template, falls through to daily.
        val unit = if (wagesRuleModel.base_rule_type==1){
            binding?.fourthText?.text = "1.按月"
            "月"
        }else{
            binding?.fourthText?.text = "1.按天"
            "天"
        }

        binding?.infoText?.reset()
        // Inside apply, base_price, base_count and the other bare names resolve to the template's
        // fields.
        wagesRuleModel.apply {
            //基础工资
            binding?.infoText?.addPiece(
                BabushkaText.Piece.Builder("基础工资")
                    .textColor(resources.getColor(R.color.text_color_100))
                    .build()
            )
            // The pieces alternate between colour 100 for fixed text and colour 600 for values.
            // For example, base_price "3000", base_count 20 and a monthly unit give
            // 基础工资3000元/月，含20单/月, followed by the shortfall price per order.
            binding?.infoText?.addPiece(
                BabushkaText.Piece.Builder(base_price)
                    .textColor(resources.getColor(R.color.text_color_600))
                    .build()
            )
            binding?.infoText?.addPiece(
                BabushkaText.Piece.Builder("元/${unit}，含")
                    .textColor(resources.getColor(R.color.text_color_100))
                    .build()
            )
            binding?.infoText?.addPiece(
                BabushkaText.Piece.Builder(base_count.toString())
                    .textColor(resources.getColor(R.color.text_color_600))
                    .build()
            )
            binding?.infoText?.addPiece(
                BabushkaText.Piece.Builder("单/${unit}，若不达标，")
                    .textColor(resources.getColor(R.color.text_color_100))
                    .build()
            )
            binding?.infoText?.addPiece(
                BabushkaText.Piece.Builder(fail_price)
                    .textColor(resources.getColor(R.color.text_color_600))
                    .build()
            )
            binding?.infoText?.addPiece(
                BabushkaText.Piece.Builder("元/单")
                    .textColor(resources.getColor(R.color.text_color_100))
                    .build()
            )
            binding?.infoText?.display()

            // With an empty extra_rule no adapter is attached, so the list stays empty even when
            // is_bad_weather is 1.
            if (!TextUtils.isEmpty(wagesRuleModel.extra_rule)) {
                val ruleModel = Gson().fromJson(wagesRuleModel.extra_rule, WagesRuleTextModel::class.java)
                // extra_type 1 adds the whole rule_one list, and any other type adds the single
                // rule_two entry. Whichever comes first is then tagged with titlePosition 2.
                if (is_extra == 1) {
                    if (ruleModel.extra_type == 1) {
                        listData.addAll(ruleModel.rule_one)
                    } else {
                        listData.add(ruleModel.rule_two)
                    }
                    listData[0].titlePosition = 2
                }
                if (is_bad_weather == 1) {
                    // The bad-weather row is a fresh bean that carries only its price and
                    // titlePosition 3, and it is always added after the extra rules.
                    val be = WagesRuleTextModel.RuleOneBean()
                    be.bad_weather_price = bad_weather_price
                    be.titlePosition = 3
                    listData.add(be)
                }
                val adapter = WagesRuleTextListAdapter(R.layout.item_wages_rule_msg_1, listData)
                binding?.ruleList?.layoutManager = LinearLayoutManager(context)
                binding?.ruleList?.adapter = adapter
            }
        }

        binding?.contentLayout?.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }

        // Removing the root from any existing parent avoids the exception Android throws when
        // setContentView gets a view that already has a parent.
        binding = DialogWagesRuleInfoBinding.inflate(requireActivity().layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), themeResId)
        binding?.root?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
            dialog.setContentView(it)
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        // Runs after setContentView, once the binding exists.
        bindContent()

        return dialog
    }
}
