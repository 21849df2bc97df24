/*
 * Shows one combined material order, looked up by the order number passed in the launching intent,
 * as per-supplier rows with their products, and lets the user pay, copy numbers and confirm
 * receipt for each supplier. Setup is split across the KtMvpBaseActivity overrides, and onResume
 * starts loadOrderDetail once the repository exists. The repository replies through onHttpResult,
 * which sends each result type to its own handler. hasLoaded decides whether a failure replaces
 * the page with the status panel or only shows a toast. confirmingOrderId, copied into the
 * adapter, blocks a second confirmation while one request is pending.
 */
package com.weltavel.runnering.activity.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import callback.DialogCallback
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.MaterialOrderProductRow
import com.weltavel.runnering.activity.adapter.MaterialSupplierAdapter
import com.weltavel.runnering.activity.adapter.MaterialSupplierRow
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialOrderDetail
import com.weltavel.runnering.activity.model.MaterialResponse
import com.weltavel.runnering.databinding.ActivityMaterialOrderDetailBinding
import com.weltavel.runnering.utils.dialog.MaterialActionDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.order.MaterialRepository
import statusbar.StatusBarUtils
import app.screenshot.DeviceUtils
import app.screenshot.ToastUtils

class MaterialOrderDetailActivity : KtMvpBaseActivity(), MaterialRepository.Listener {

    private lateinit var binding: ActivityMaterialOrderDetailBinding
    private lateinit var materialRepository: MaterialRepository
    private lateinit var supplierAdapter: MaterialSupplierAdapter
    /**
     * Read lazily from the intent; orEmpty turns a missing extra into an empty string, which the
     * blank checks in initPresenter, onResume and startPayment treat as an invalid order.
     */
    private val combineOrderSn by lazy { intent.getStringExtra(EXTRA_COMBINE_ORDER_SN).orEmpty() }
    /**
     * Set by the first successful bind. After that, loadOrderDetail skips the loading panel and
     * showError only toasts, so content already shown stays visible.
     */
    private var hasLoaded = false
    /**
     * Non-null while a confirm-receipt request is outstanding. confirmReceipt returns early in
     * that state, so only one sub-order can be confirmed at a time.
     */
    private var confirmingOrderId: Long? = null
    /**
     * Copied from detail.pay_id on each bind. The default 0 is rejected by startPayment, so paying
     * before the first load only shows a toast.
     */
    private var payId: Int = 0

    override fun getContentView(): View {
        binding = ActivityMaterialOrderDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        supplierAdapter = MaterialSupplierAdapter(
            onConfirm = { row -> confirmReceipt(row) },
            onCopyLogistics = { logisticsNo -> copyLogisticsNo(logisticsNo) }
        )
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = supplierAdapter
    }

    override fun initPresenter(flag: Boolean) {
        materialRepository = MaterialRepository(this)
        // A blank order number gets a non-retryable error. onResume also skips loading in that
        // case, so the error panel stays.
        if (combineOrderSn.isBlank()) {
            showError("订单编号无效", false)
        }
    }

    override fun initListeners() {
        binding.icon.setOnClickListener { finish() }
        // dateText acts as the retry button that showError shows for retryable errors.
        binding.dateText.setOnClickListener { loadOrderDetail() }
        binding.statusText.setOnClickListener { startPayment() }
        binding.orderIdText.setOnClickListener { copyOrderSn() }
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check avoids touching the lateinit repository before initPresenter has
        // set it. Loading on every resume refreshes the order after returning from the payment
        // screen.
        if (::materialRepository.isInitialized && combineOrderSn.isNotBlank()) {
            loadOrderDetail()
        }
    }

    override fun onDestroy() {
        // Reading an uninitialized lateinit property throws, so release runs only if the
        // repository was created.
        if (::materialRepository.isInitialized) {
            materialRepository.release()
        }
        super.onDestroy()
    }

    override fun onHttpResult(model: HttpModel?) {
        // 16: order detail result, 19: confirm receipt result
        if (model != null && model.type == 16) {
            handleDetailResponse(model.result)
        } else if (model != null && model.type == 19) {
            handleConfirmResponse(model.result)
        }
    }

    private fun loadOrderDetail() {
        // The loading panel appears only before the first success; later refreshes keep the
        // current content on screen.
        if (!hasLoaded) showLoading()
        materialRepository.fetchOrderDetail(combineOrderSn)
    }

    private fun handleDetailResponse(result: String) {
        try {
            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
            // MaterialOrderDetail inside data.
            val type = object : TypeToken<MaterialResponse<MaterialOrderDetail>>() {}.type
            val response: MaterialResponse<MaterialOrderDetail> = Gson().fromJson(result, type)
            val detail = response.data
            // A failure flag or missing data shows the server message as a retryable error. Parse
            // exceptions go to the catch with a generic network message instead.
            if (!response.isSuccess || detail == null) {
                showError(response.message, true)
                return
            }
            bindOrderDetail(detail)
        } catch (error: Exception) {
            showError("网络异常，请稍后重试", true)
        }
    }

    private fun bindOrderDetail(detail: MaterialOrderDetail) {
        hasLoaded = true
        payId = detail.pay_id
        // Computed once here, then reused for the header, every supplier row and, through other
        // helpers, the icon, hint and action area.
        val fullyRefunded = isFullyRefunded(detail)

        // header text follows backend status
        val headerText = if (fullyRefunded) {
            "已全额退款"
        } else {
            // A blank status_text falls back to the unpaid label.
            detail.status_text.ifBlank { "待支付" }
        }
        binding.actionText.setText(headerText)
        binding.tvStatusHint.setText(buildStatusHint(detail))
        // The hint is hidden whenever buildStatusHint returns an empty string, for example after a
        // full refund or for an order_status other than 0, 3 or 4.
        binding.tvStatusHint.visibility = if (binding.tvStatusHint.text.isBlank()) View.GONE else View.VISIBLE

        val showAction = canShowActions(detail)
        binding.paymentLayout.visibility = if (showAction) View.VISIBLE else View.GONE
        binding.arrow.setImageResource(iconRes(detail))
        // The top margin becomes 10dp, converted by DeviceUtils, only when the action area is
        // shown; otherwise it is 0.
        val toolbarParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolbarParams.topMargin = if (showAction) DeviceUtils.dpToPx(this, 10f) else 0

        binding.priceText.setText(detail.receiver_address)
        binding.discountText.setText("${detail.receiver_name}  ${detail.receiver_mobile}")
        // Each sub-order becomes one row. shippingText is always empty, canConfirm is true only
        // for can_confirm == 1, and the whole-order refund flag is copied into every row.
        val supplierRows = detail.sub_orders.map { supplier ->
            MaterialSupplierRow(
                orderId = supplier.order_id,
                supplierId = supplier.supplier_id,
                supplierName = supplier.supplier_name,
                // hide status text while the sub-order is unpaid
                statusText = if (supplier.pay_status == 0) "" else supplier.status_text,
                shippingType = supplier.shipping_type,
                shippingText = "",
                logisticsCompany = supplier.logistics_company,
                logisticsNo = supplier.logistics_no,
                canConfirm = supplier.can_confirm == 1,
                wholeOrderFullRefund = fullyRefunded,
                products = supplier.items.map { product ->
                    MaterialOrderProductRow(
                        materialId = product.material_id,
                        name = product.material_name,
                        specTag = product.spec_tag,
                        price = product.total_amount,
                        unitPrice = product.price,
                        unit = product.unit,
                        quantity = product.quantity,
                        remainingQuantity = product.remaining_quantity,
                        refundQuantity = product.refund_quantity,
                        refundStatus = product.refund_status,
                        refundText = product.refund_text,
                        image = product.image
                    )
                }
            )
        }
        supplierAdapter.replace(supplierRows)
        // Shows combine_order_sn, or order_sn when that is blank. copyOrderSn copies this
        // displayed text.
        binding.orderIdText.setText(detail.combine_order_sn.ifBlank { detail.order_sn })
        binding.shippingText.setText(detail.create_time)
        val payTime = detail.pay_time
        // The pay-time row is hidden when the order is unpaid (pay_status 0) or has no pay time.
        binding.addressLayout.visibility = if (detail.pay_status == 0 || payTime.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.timeText.setText(detail.pay_time)
        // A blank total_amount falls back to goods_amount.
        binding.totalText.setText(detail.total_amount.ifBlank { detail.goods_amount })
        // show pay button only when can_pay == 1
        binding.statusText.visibility = if (detail.can_pay == 1) View.VISIBLE else View.GONE
        // Hides the loading or error panel and reveals the bound content.
        binding.summaryLayout.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
    }

    private fun canShowActions(detail: MaterialOrderDetail): Boolean {
        // 0待支付、3已关闭、4完结、退款完成均显示操作区
        return detail.order_status == 0
            || detail.order_status == 3
            || detail.order_status == 4
            || isFullyRefunded(detail)
    }

    /**
     * Any one of three signals counts as a full refund. For example, order_status 4 with
     * pay_status 2 returns true, so the header, icon and hint all take the refund branch.
     */
    private fun isFullyRefunded(detail: MaterialOrderDetail): Boolean {
        return detail.order_status == 5
            || detail.pay_status == 2
            || detail.refund_text.contains("全额")
    }

    private fun iconRes(detail: MaterialOrderDetail): Int {
        // The first matching branch wins, so the refund icon overrides states 3 and 4. An
        // unrefunded order_status 1 gets the pending icon.
        return when {
            isFullyRefunded(detail) -> R.drawable.icon_refund_all
            detail.order_status == 3 -> R.drawable.icon_canceled
            detail.order_status == 4 -> R.drawable.icon_success
            else -> R.drawable.icon_pending
        }
    }

    private fun buildStatusHint(detail: MaterialOrderDetail): String {
        if (isFullyRefunded(detail)) return ""
        return when (detail.order_status) {
            0 -> "(请在下单15分钟之内支付，超时将取消)"
            3 -> "(订单未支付，超时取消)"
            4 -> "(订单已完成)"
            else -> ""
        }
    }

    private fun startPayment() {
        if (combineOrderSn.isBlank()) {
            ToastUtils.showToast(this, "订单编号无效")
            return
        }
        // Only pay ids 1 and 2 continue; any other value, including 0 before the first load, shows
        // a toast.
        if (payId != 1 && payId != 2) {
            ToastUtils.showToast(this, "暂不支持该支付方式")
            return
        }
        startActivity(MaterialPaymentResultActivity.createIntent(this, combineOrderSn, payId))
    }

    /**
     * The loading panel reuses summaryLayout, and the retry view is hidden while a request runs.
     */
    private fun showLoading() {
        binding.scrollView.visibility = View.GONE
        binding.summaryLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.remarkText.setText("订单详情加载中")
        binding.dateText.visibility = View.GONE
    }

    private fun showError(message: String?, retryable: Boolean) {
        // After a successful load, errors only toast, so the stale content remains usable.
        if (hasLoaded) {
            ToastUtils.showToast(this, message)
            return
        }
        binding.scrollView.visibility = View.GONE
        binding.summaryLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.remarkText.setText(message)
        // The retry view appears only for retryable errors; the invalid-order case passes false.
        binding.dateText.visibility = if (retryable) View.VISIBLE else View.GONE
    }

    private fun confirmReceipt(row: MaterialSupplierRow) {
        // Ignored while another confirmation is pending, when the row cannot be confirmed, or when
        // the order id is not positive.
        if (confirmingOrderId != null || !row.canConfirm || row.orderId <= 0L) return
        MaterialActionDialogFragment("确认已经收到该供应商的商品么？")
            .setTitle("确认收货")
            .setPrimaryButtonText("确定")
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // Marked before the request is sent so repeated taps are blocked until
                    // handleConfirmResponse clears it. The adapter receives the same id.
                    confirmingOrderId = row.orderId
                    supplierAdapter.confirmingOrderId = row.orderId
                    materialRepository.confirmReceipt(row.orderId)
                }

                // Cancelling leaves all state unchanged, so the row can be confirmed later.
                override fun onCancel(data: Any?) {}
            })
            .show(supportFragmentManager, "materialOrderConfirm")
    }

    private fun handleConfirmResponse(result: String) {
        try {
            val type = object : TypeToken<MaterialResponse<Any>>() {}.type
            val response: MaterialResponse<Any> = Gson().fromJson(result, type)
            // Cleared before the success check, so failures and successes both re-enable
            // confirmation. The catch clears it as well.
            confirmingOrderId = null
            supplierAdapter.confirmingOrderId = null
            if (!response.isSuccess) {
                ToastUtils.showToast(this, response.message)
                return
            }
            ToastUtils.showToast(this, "确认收货成功")
            // Reloads to refresh statuses. hasLoaded is already true here, so no loading panel is
            // shown.
            loadOrderDetail()
        } catch (error: Exception) {
            confirmingOrderId = null
            supplierAdapter.confirmingOrderId = null
            ToastUtils.showToast(this, "网络异常，请稍后重试")
        }
    }

    private fun copyLogisticsNo(logisticsNo: String) {
        // Blank numbers, after trimming, are ignored without a toast.
        val text = logisticsNo.trim()
        if (text.isBlank()) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("物流单号", text))
        ToastUtils.showToast(this, "复制成功")
    }

    private fun copyOrderSn() {
        // Copies the displayed text, trimmed; a blank value is skipped.
        val orderSn = binding.orderIdText.text.toString().trim()
        if (orderSn.isBlank()) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("订单编号", orderSn))
        ToastUtils.showToast(this, "复制成功")
    }

    companion object {
        private const val EXTRA_COMBINE_ORDER_SN = "combine_order_sn"

        /**
         * Puts the order number under the same key that combineOrderSn reads.
         */
        fun createIntent(context: Context, combineOrderSn: String): Intent {
            return Intent(context, MaterialOrderDetailActivity::class.java)
                .putExtra(EXTRA_COMBINE_ORDER_SN, combineOrderSn)
        }
    }
}
