package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.GsonUtils
import app.order.OrderRepository
import app.screenshot.ToastUtils
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.OrderDishPacketAdapter
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.OrderDetailModel
import com.weltavel.runnering.activity.model.OrderDishPacketModel
import com.weltavel.runnering.activity.model.calculateOrderGoodsSummary
import loading.LoadingDialog

/**
 * 外卖订单详情：门店、顾客、按口袋分组的商品与金额，数据来自 orderDetail。
 */
class TakeOutOrderDetailActivity : KtMvpBaseActivity(), OrderRepository.DeliveryOrderDetailCallback {
    private lateinit var contentView: View
    private var orderId: String? = null
    private var presenter: OrderRepository? = null
    private var loadingDialog: LoadingDialog? = null
    private val packets = mutableListOf<OrderDishPacketModel>()
    private var packetAdapter: OrderDishPacketAdapter? = null

    override fun getContentView(): View {
        contentView = layoutInflater.inflate(R.layout.activity_take_out_order_detail, null)
        return contentView
    }

    override fun initListeners() {
        orderId = intent.getStringExtra("orderId")
        loadingDialog = LoadingDialog(this)
        contentView.findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
        val packetList = contentView.findViewById<RecyclerView>(R.id.rv_dish_packets)
        packetList.layoutManager = LinearLayoutManager(this)
        packetList.isNestedScrollingEnabled = false
        packetAdapter = OrderDishPacketAdapter(R.layout.item_run_order_dish_packet, packets)
        packetList.adapter = packetAdapter
    }

    override fun initPresenter(isNetworkAvailable: Boolean) {
        presenter = OrderRepository()
        presenter?.setDeliveryOrderDetailCallback(this)
        presenter?.loadDeliveryOrderTrack(orderId!!)
    }

    private fun show(id: Int, text: String?) {
        contentView.findViewById<TextView>(id).text = text ?: ""
    }

    /**
     * Only code 1 fills the page; any other code shows the server's info. Goods are grouped by
     * pocket, in pocket order.
     */
    override fun onDetailTextLoaded(text: String?) {
        val model = GsonUtils.fromJson(text, OrderDetailModel::class.java) ?: return
        val data = model.data
        if (model.code != 1 || data == null) {
            ToastUtils.showToast(this, model.info)
            return
        }
        show(R.id.tv_order_number, "#" + data.s_number)
        show(R.id.tv_order_status, statusText(data.orderstatus))
        show(R.id.tv_store_name, data.sendname)
        show(R.id.tv_store_address, "${data.sendadress}（${data.senddis}km）")
        show(R.id.tv_client_name, "${data.getname} ${data.getphone}")
        show(R.id.tv_client_address, "${data.getadress}（${data.getdis}km）")
        show(R.id.tv_arrive_time, "送达时间：" + (data.order_info?.takeout_time ?: data.estime))
        show(R.id.tv_remark, if (data.remark.isNullOrBlank()) "" else "顾客备注：" + data.remark)
        val goods = data.orderlist.orEmpty()
        val summary = calculateOrderGoodsSummary(goods)
        show(R.id.tv_goods_summary, "商品：共${summary.typeCount}种，${summary.itemCount}件")
        packets.clear()
        goods.groupBy { it.pocket }.toSortedMap().forEach { (pocket, list) ->
            packets.add(OrderDishPacketModel().apply {
                this.pocket = pocket
                goodsInfoList = list.toMutableList()
            })
        }
        packetAdapter?.setList(packets)
        show(R.id.tv_order_amount, "订单金额：¥" + data.order_amount)
        show(R.id.tv_delivery_fee, "配送费：¥" + data.money)
        show(R.id.tv_order_sn, "订单号：" + data.order_info?.order_sn)
    }

    private fun statusText(status: String?): String = when (status) {
        "1" -> "待抢单"
        "2" -> "待取货"
        "3" -> "配送中"
        "4" -> "已完成"
        else -> ""
    }

    // This screen sends no order actions, so the action results below never arrive here.
    override fun onDetailLoaded(model: DefaultSuccessModel?) {}

    override fun onDetailTextUpdated(text: String?) {}

    override fun onDetailMessageLoaded(text: String?) {}

    override fun onError(throwable: Throwable) {
        ToastUtils.showToast(this, R.string.network_error)
    }

    override fun showLoading() {
        if (!isFinishing && loadingDialog?.isShowing == false) loadingDialog?.show()
    }

    override fun dismissLoading() {
        if (!isFinishing && loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    companion object {
        fun createIntent(context: Context, orderId: String): Intent =
            Intent(context, TakeOutOrderDetailActivity::class.java).putExtra("orderId", orderId)
    }
}
