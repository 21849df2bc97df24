/*
 * Shows a list of errand orders, one row per order, and passes taps on a row's buttons back to the
 * host through a single callback. A row view is inflated once and then reused, with a ViewHolder
 * kept in its tag so later bindings skip the view lookups. Each binding sets the row from its
 * RunOrderListModel: the time line, the distances, the addresses, labels chosen by runing_type,
 * and which buttons show based on order_status and the adapter's cancel flag. Replacing the list
 * or the flag redraws all rows.
 */
package com.weltavel.runnering.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.weltavel.runnering.R
import com.weltavel.runnering.fragment.model.RunOrderListModel
import com.weltavel.runnering.utils.custom_view.BabushkaText
import com.weltavel.runnering.utils.interfaces.ListViewClickListener

/**
 * The list is replaced, not changed in place, by setCurrentList, so the adapter never edits the
 * caller's list.
 */
class DealHelpRunOrderAdapter(val context: Context, var list: List<RunOrderListModel>) : BaseAdapter() {

    /**
     * Gets every button tap from every row, and stays null until the host sets it; while it is
     * null, taps do nothing.
     */
    var listener: ListViewClickListener? = null
    /**
     * "1" lets rows whose order_status is "2" show the cancel button; any other value hides that
     * button on all rows.
     */
    private var cancel_flag = "0"

    /**
     * Swaps in the new list and redraws, so getCount and getView read from the new list from then
     * on.
     */
    fun setCurrentList(currentList: List<RunOrderListModel>) {
        this.list = currentList
        notifyDataSetChanged()
    }

    /**
     * Redraws at once because the flag is read only inside getView, so rows already on screen
     * would not change without the redraw.
     */
    fun setCancel(cancel: String) {
        this.cancel_flag = cancel
        notifyDataSetChanged()
    }

    fun isCancel(): String {
        return cancel_flag
    }


    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * The id is the row's index, so an id names a row's place in the list and not a particular
     * order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Rows are reused while scrolling, so each visibility and color is set in both branches below;
     * otherwise a reused row would keep the last order's state.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val model = list[position]
        var holder: ViewHolder? = null
        // Inflates with a null parent, and the holder goes in the tag so a reused view can get its
        // child views back without findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_run_tab, null)
            holder = ViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // A reserved order, is_reserve "1", shows the reserve label and a red time color; every
        // other value, null included, hides the label and uses gray.
        if (list[position].is_reserve != "1") {
            holder.tv_reserve.visibility = View.GONE
            holder.bt_time.setTextColor(context.resources.getColor(R.color.gray33))
        } else {
            holder.tv_reserve.visibility = View.VISIBLE
            holder.bt_time.setTextColor(context.resources.getColor(R.color.red_btn_press))
        }
        // The time line is built in three steps, reset, then two pieces, then display: difftime in
        // gray, then estime in orange after two spaces.
        holder.bt_time.reset()
        holder.bt_time.addPiece(BabushkaText.Piece.Builder(model.difftime).textColor(context.resources.getColor(R.color.gray99)).build())
        holder.bt_time.addPiece(BabushkaText.Piece.Builder("  ${model.estime}").textColor(context.resources.getColor(R.color.begin_orange_color)).build())
        holder.bt_time.display()
        // The distance fields are joined to the "KM" suffix as they are, with no formatting.
        holder.tv_store_distance.setText(model.senddis + "KM")
        holder.tv_client_distance.setText(model.getdis + "KM")
        holder.tv_store_address.setText(model.send_address)
        holder.tv_client_address.setText(model.get_address)
        // Status "4" hides the whole action area, whatever value runing_type holds.
        if ("4" == model.order_status) {
            holder.rl_deal.visibility = View.GONE
        } else {
            holder.rl_deal.visibility = View.VISIBLE
        }
        // Begins at the type-0 label, so a type outside 0–2 still gets this label in
        // tv_order_type.
        var setTxt = "帮我买"
        val type = model.runing_type
        if (type == "0") { //帮我买
            setTxt = "帮我买"
            holder.tv_contract_user.visibility = View.GONE
            holder.tv_get.setText("买")

            // The confirm text is set for status "2" or "3" only; in both cases "3" gives the
            // delivery wording.
            if ("2" == model.order_status) {

                holder.tv_confirm.setText("确认购买")
            } else if ("3" == model.order_status) {
                holder.tv_confirm.setText("确认送达")
            }
        } else if (type == "1") { //帮我送

            setTxt = "帮我送"
            holder.tv_contract_user.visibility = View.VISIBLE
            holder.tv_get.setText("取")

            if ("2" == model.order_status) {

                holder.tv_confirm.setText("确认取货")
            } else if ("3" == model.order_status) {
                holder.tv_confirm.setText("确认送达")
            }
        } else if (type == "2") { //帮我取

            // Type 2 matches type 1 in all it sets: the contact button, the pickup wording and the
            // "取" label.
            setTxt = "帮我取"
            holder.tv_contract_user.visibility = View.VISIBLE

            if ("2" == model.order_status) {

                holder.tv_confirm.setText("确认取货")
            } else if ("3" == model.order_status) {
                holder.tv_confirm.setText("确认送达")
            }
            holder.tv_get.setText("取")
        }

        //显示类型标签
        holder.tv_order_type.setText(setTxt)
        holder.tv_order_text.setText(model.content)

        // 可取消且订单状态为 2 时显示取消按钮
        if ("1" == this.isCancel() && "2" == model.order_status) {
            holder.tv_cancel.visibility = View.VISIBLE
        } else {
            holder.tv_cancel.visibility = View.GONE
        }


        // All four listeners send the tapped view and this row's position, so the host must tell
        // the buttons apart by the view. They are set again on each binding so that a reused row
        // reports its current position.
        holder.tv_confirm.setOnClickListener {
            if (listener != null) {
                listener?.clickPosition(it, position)
            }
        }

        holder.tv_contract_user.setOnClickListener {
            if (listener != null) {
                listener?.clickPosition(it, position)
            }
        }

        holder.tv_contract_store.setOnClickListener {
            if (listener != null) {
                listener?.clickPosition(it, position)
            }
        }

        holder.tv_cancel.setOnClickListener {
            if (listener != null) {
                listener?.clickPosition(it, position)
            }
        }

        return convertView
    }


    /**
     * Holds the row's child views, looked up once in init, so each field is set before getView
     * uses it.
     */
    class ViewHolder(view: View) {
        val bt_time: BabushkaText
        val tv_store_distance: TextView
        val tv_client_distance: TextView
        val tv_store_address: TextView
        val tv_client_address: TextView

        val tv_order_type: TextView
        val tv_order_text: TextView
        val ll_parent: LinearLayout

        val tv_get: TextView
        val tv_reserve: TextView

        val tv_cancel: TextView
        val tv_contract_store: TextView
        val tv_confirm: TextView

        val rl_deal: RelativeLayout

        val tv_contract_user: TextView

        init {
            this.bt_time = view.findViewById(R.id.bt_time)
            this.tv_store_distance = view.findViewById(R.id.tv_store_distance)
            this.tv_client_distance = view.findViewById(R.id.tv_client_distance)
            this.tv_store_address = view.findViewById(R.id.tv_store_address)
            this.tv_client_address = view.findViewById(R.id.tv_client_address)
            this.tv_order_type = view.findViewById(R.id.tv_order_type)
            this.tv_order_text = view.findViewById(R.id.tv_order_text)
            this.ll_parent = view.findViewById(R.id.ll_parent)
            this.tv_get = view.findViewById(R.id.tv_get)
            this.tv_reserve = view.findViewById(R.id.tv_reserve)

            this.tv_cancel = view.findViewById(R.id.tv_cancel)
            this.tv_contract_store = view.findViewById(R.id.tv_contract_store)
            this.tv_confirm = view.findViewById(R.id.tv_confirm)

            this.rl_deal = view.findViewById(R.id.rl_deal)

            this.tv_contract_user = view.findViewById(R.id.tv_contract_user)

        }
    }

}
