/*
 * Renders one wage rule as a single rich-text line by filling a BabushkaText with coloured pieces:
 * fixed labels use the content colour and the rule's own values use the red colour. convert clears
 * the view, adds up to three sections in a fixed order (order-count tier, distance price,
 * bad-weather subsidy), and then calls display. Each section is added only when its key field is
 * non-empty. Every section heading carries the same optional number prefix.
 */
package com.weltavel.runnering.activity.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.WagesRuleTextModel
import com.weltavel.runnering.utils.custom_view.BabushkaText

/**
 * The layout passed as layoutResId is expected to contain btv_wages_text. If it does not, the
 * holder's view is null and every safe call in convert does nothing.
 */
class WagesRuleTextListAdapter(layoutResId: Int, data: MutableList<WagesRuleTextModel.RuleOneBean>?) : BaseQuickAdapter<WagesRuleTextModel.RuleOneBean, WagesRuleTextListAdapter.ViewHolder>(layoutResId, data){

    override fun convert(holder: ViewHolder,
                         item: WagesRuleTextModel.RuleOneBean) {
        item.let {
            // A titlePosition of -1 means the rule has no number. For example, 3 gives the prefix
            // "3." in front of every section heading.
            var title_position = ""
            if(it.titlePosition != -1){
                title_position = it.titlePosition.toString()+"."
            }

            // Holders are recycled, so pieces left over from the row bound earlier must be cleared
            // before this row's pieces are added.
            holder.btv_wages_text?.reset()

            // Only start is checked; end and price are used as they are. For example, start "10",
            // end "20" and price "1.5" give the heading, a line break, then "10单到20单,1.5元/单" (10
            // to 20 orders, 1.5 yuan per order).
            if(!TextUtils.isEmpty(it.start)){
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder("${title_position}额外奖励(超过基础工资单量之后额外奖励的金额)\n").textColor(context.resources.getColor(R.color.common_content_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder(it.start).textColor(context.resources.getColor(R.color.common_red_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder("单到").textColor(context.resources.getColor(R.color.common_content_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder(it.end).textColor(context.resources.getColor(R.color.common_red_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder("单,").textColor(context.resources.getColor(R.color.common_content_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder(it.price).textColor(context.resources.getColor(R.color.common_red_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder("元/单").textColor(context.resources.getColor(R.color.common_content_color)).build())
            }

            // This section repeats the tier heading and reuses price. For example, price "2" and
            // distance_price "0.5" give "2元/单+0.5" followed by the per-kilometre label. Sections
            // are joined directly, with no separator between them.
            if(!TextUtils.isEmpty(it.distance_price)){
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder("${title_position}额外奖励(超过基础工资单量之后额外奖励的金额)\n").textColor(context.resources.getColor(R.color.common_content_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder(it.price).textColor(context.resources.getColor(R.color.common_red_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder("元/单+").textColor(context.resources.getColor(R.color.common_content_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder(it.distance_price).textColor(context.resources.getColor(R.color.common_red_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder("元/超出基础配送距离每公里").textColor(context.resources.getColor(R.color.common_content_color)).build())
            }

            // This heading has no line break, so the subsidy amount follows the label on the same
            // line.
            if(!TextUtils.isEmpty(it.bad_weather_price)){
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder("${title_position}恶劣天气补贴").textColor(context.resources.getColor(R.color.common_content_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder(it.bad_weather_price).textColor(context.resources.getColor(R.color.common_red_color)).build())
                holder.btv_wages_text?.addPiece(BabushkaText.Piece.Builder("元/单").textColor(context.resources.getColor(R.color.common_content_color)).build())
            }

            // display must come after all addPiece calls, because it builds the shown text from
            // the pieces added so far.
            holder.btv_wages_text?.display()

        }
    }

    /**
     * The text view is looked up once when the holder is created, so each bind reuses it.
     */
    class ViewHolder(view: View): BaseViewHolder(view){
        /**
         * This is nullable because findViewById returns null when the layout lacks this id.
         */
        val btv_wages_text: BabushkaText?
        init {
            btv_wages_text = view.findViewById(R.id.btv_wages_text)
        }
    }
}
