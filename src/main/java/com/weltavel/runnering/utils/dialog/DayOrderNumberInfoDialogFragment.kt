/*
 * Shows a bottom sheet of one day's order figures in three grids of three columns each: order
 * counts, extra orders by time period, and distance. setupLists refills the three hint lists from
 * WagesHintModel, builds one adapter per list, then calls updateInfo. updateInfo writes the
 * numbers from a DataBean into fixed positions of those lists and refreshes each grid. Because the
 * adapters hold the same hint objects, new data shows without rebuilding them, and updateInfo can
 * be called again once setupLists has run.
 */
package com.weltavel.runnering.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.WagesDetailListAdapter
import com.weltavel.runnering.activity.model.DayOrderNumberInfoModel
import com.weltavel.runnering.activity.model.WagesHintModel
import com.weltavel.runnering.databinding.DialogDayOrderNumberInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DayOrderNumberInfoDialogFragment(private var dayOrderInfo: DayOrderNumberInfoModel.DataBean = DayOrderNumberInfoModel.DataBean()): BottomSheetDialogFragment() {
    private var binding: DialogDayOrderNumberInfoBinding? = null
    private var themeResId: Int = R.style.customDialog
    private var cancelOnTouchOutside: Boolean = true

    private var orderNumberAdapter: WagesDetailListAdapter? = null//订单数
    private var orderNumberHints = mutableListOf<WagesHintModel>()
    private var extraOrderAdapter: WagesDetailListAdapter? = null//额外单量
    private var extraOrderHints = mutableListOf<WagesHintModel>()
    private var distanceAdapter: WagesDetailListAdapter? = null//跑腿距离
    private var distanceHints = mutableListOf<WagesHintModel>()

    /**
     * Clears the lists first, so a second call does not append another copy of each hint list.
     */
    fun setupLists() {
        binding?.let { bind ->
            orderNumberHints.clear()
            extraOrderHints.clear()
            distanceHints.clear()

            orderNumberHints.addAll(WagesHintModel.getOrderNumberList())
            orderNumberAdapter = WagesDetailListAdapter(R.layout.item_day_order_number_info, orderNumberHints)

            extraOrderHints.addAll(WagesHintModel.getExtraOrderList())
            extraOrderAdapter = WagesDetailListAdapter(R.layout.item_day_order_number_info, extraOrderHints)

            distanceHints.addAll(WagesHintModel.getOrderDistanceList())
            distanceAdapter = WagesDetailListAdapter(R.layout.item_day_order_number_info, distanceHints)

            // With three columns, the five order-count hints fill one row of three and one row of
            // two.
            bind.thirdList.layoutManager = GridLayoutManager(context,3)
            // thirdList shows order counts, secondList shows extra orders, and firstList shows
            // distance.
            bind.thirdList.adapter = orderNumberAdapter

            bind.secondList.layoutManager = GridLayoutManager(context,3)
            bind.secondList.adapter = extraOrderAdapter

            bind.firstList.layoutManager = GridLayoutManager(context,3)
            bind.firstList.adapter = distanceAdapter

            updateInfo(dayOrderInfo)
        }
    }

    /**
     * Expects setupLists to have filled the lists with at least five, five and two entries,
     * because it writes by fixed position; for example, index 0 of orderNumberHints always takes
     * total_count.
     */
    fun updateInfo(infoModel: DayOrderNumberInfoModel.DataBean) {
        dayOrderInfo = infoModel

        orderNumberHints[0].number  = infoModel.total_count         //总订单数
        orderNumberHints[1].number  = infoModel.total_completed_orders //完结单
        orderNumberHints[2].number  = infoModel.total_delivering_orders//配送单
        orderNumberHints[3].number  = infoModel.total_timeout_orders    //超时单
        orderNumberHints[4].number  = infoModel.total_refunded_orders   //退款单
        orderNumberAdapter?.notifyDataSetChanged()

        extraOrderHints[0].number = infoModel.total_default_orders     //默认单
        // Positions 1 to 4 take the four time-period counts in order.
        extraOrderHints[1].number = infoModel.total_time_period_one_orders
        extraOrderHints[2].number = infoModel.total_time_period_two_orders
        extraOrderHints[3].number = infoModel.total_time_period_three_orders
        extraOrderHints[4].number = infoModel.total_time_period_four_orders
        extraOrderAdapter?.notifyDataSetChanged()

        distanceHints[0].number = infoModel.total_exceeded_distance_orders//超过额定距离
        // The distance grid gets only two values, so its three-column grid shows one partial row.
        distanceHints[1].number = infoModel.total_diff_len     //超出距离

        distanceAdapter?.notifyDataSetChanged()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        binding = DialogDayOrderNumberInfoBinding.inflate(requireActivity().layoutInflater)

        // Runs after inflation, because setupLists does nothing while binding is null.
        setupLists()

        val dialog = BottomSheetDialog(requireContext(), themeResId)

        // This flag sets whether the whole dialog can be canceled, so false blocks both the back
        // key and an outside tap.
        dialog.setCancelable(cancelOnTouchOutside)

        binding?.root?.let { view ->
            (view.parent as? ViewGroup)?.removeAllViews()
            dialog.setContentView(view)
        }

        return dialog
    }

    /**
     * Only onCreateDialog reads this flag, so call it before the dialog is created.
     */
    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): DayOrderNumberInfoDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }
}
