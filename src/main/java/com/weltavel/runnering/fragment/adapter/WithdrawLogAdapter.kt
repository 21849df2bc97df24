/*
 * Binds each withdrawal record to a list row: the amount, the add time, and a status line built
 * from colored pieces, with extra rows shown only for some statuses. BaseQuickAdapter calls
 * convert for each visible row with a ViewHolder whose views are looked up once when it is
 * created. Holders are reused across records, so convert must reset every view it may change.
 */
package com.weltavel.runnering.fragment.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.WithdrawLogModel
import com.weltavel.runnering.utils.custom_view.RichColorTextView

class WithdrawLogAdapter(@LayoutRes layoutResId: Int, data: MutableList<WithdrawLogModel.DataBean.ListData>) : BaseQuickAdapter<WithdrawLogModel.DataBean.ListData, WithdrawLogAdapter.ViewHolder>(layoutResId, data) {
    override fun convert(holder: ViewHolder, item: WithdrawLogModel.DataBean.ListData) {
        holder.amountView.text = "" + item.cash_final_amount
        holder.tv_date.text = item.add_time.toString()
        // Both optional rows are hidden first and reshown only by the status that needs them, so a
        // recycled holder never keeps a row from its previous record.
        holder.doTimeView.visibility = View.GONE
        holder.commissionView.visibility = View.GONE
        // Statuses "0" and "2" use the same colors for the first two pieces. "1" also shows the
        // processing time, and "2" shows the commission and adds a third piece carrying
        // cancel_text. Any other value leaves the status view as this holder last built it.
        when (item.cash_status) {
            "0" -> holder.statusView.setPiecesArray(*arrayOf(
                RichColorTextView.Piece.create("", context.resources.getColor(R.color.color_717CA4)),
                RichColorTextView.Piece.create("", context.resources.getColor(R.color.color_05BFFD))
            )).build()
            "1" -> {
                holder.doTimeView.text = "" + item.cash_do_time
                holder.doTimeView.visibility = View.VISIBLE
                holder.statusView.setPiecesArray(*arrayOf(
                    RichColorTextView.Piece.create("", context.resources.getColor(R.color.color_717CA4)),
                    RichColorTextView.Piece.create("", context.resources.getColor(R.color.color_FC577A))
                )).build()
            }
            "2" -> {
                holder.commissionView.visibility = View.VISIBLE
                holder.commissionView.text = "回退手续费：" + item.commission
                holder.statusView.setPiecesArray(*arrayOf(
                    RichColorTextView.Piece.create("", context.resources.getColor(R.color.color_717CA4)), RichColorTextView.Piece.create("", context.resources.getColor(R.color.color_05BFFD)),
                    RichColorTextView.Piece.create("" + item.cancel_text + "", context.resources.getColor(R.color.color_05BFFD))
                )).build()
            }
        }
    }

    /**
     * Holds the row's views, each found by id once at construction, so convert does no lookups
     * while binding.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val amountView: TextView = itemView.findViewById(R.id.tv_amount)
        val doTimeView: TextView = itemView.findViewById(R.id.tv_do_time)
        val statusView: RichColorTextView = itemView.findViewById(R.id.tv_status)
        val tv_date: TextView = itemView.findViewById(R.id.tv_date)
        val commissionView: TextView = itemView.findViewById(R.id.tv_commission)
    }
}
