/*
 * Runs the checkout screen for a material order. It reads a checkout request from the launching
 * intent, loads the checkout summary and the pay options through MaterialRepository, lets the user
 * pick an address and a pay option, then creates the order. Responses arrive later through
 * onHttpResult, which sends each one by its type to a handler that parses the Gson envelope and
 * updates the views. Whether submit is enabled depends on three pieces of shared state: the
 * summary being visible, a positive payId, and the submitting flag. So updateSubmitButton must run
 * after any of them changes.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.MaterialOrderProductRow
import com.weltavel.runnering.activity.adapter.MaterialPayOptionAdapter
import com.weltavel.runnering.activity.adapter.MaterialSupplierAdapter
import com.weltavel.runnering.activity.adapter.MaterialSupplierRow
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialAddress
import com.weltavel.runnering.activity.model.MaterialCheckoutData
import com.weltavel.runnering.activity.model.MaterialCheckoutItem
import com.weltavel.runnering.activity.model.MaterialCheckoutRequest
import com.weltavel.runnering.activity.model.MaterialCheckoutSubOrder
import com.weltavel.runnering.activity.model.MaterialOrderCreateData
import com.weltavel.runnering.activity.model.MaterialPayOption
import com.weltavel.runnering.activity.model.MaterialPayOptionData
import com.weltavel.runnering.activity.model.MaterialResponse
import com.weltavel.runnering.databinding.ActivityMaterialCheckoutBinding
import statusbar.StatusBarUtils
import callback.DialogCallback
import com.weltavel.runnering.utils.dialog.MaterialMessageDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.order.MaterialRepository
import app.screenshot.CheckoutAddressCache
import app.screenshot.ToastUtils

class MaterialCheckoutActivity : KtMvpBaseActivity(), MaterialRepository.Listener {
    private lateinit var binding: ActivityMaterialCheckoutBinding
    private lateinit var materialRepository: MaterialRepository
    private lateinit var supplierAdapter: MaterialSupplierAdapter
    private lateinit var payOptionAdapter: MaterialPayOptionAdapter
    private var address: MaterialAddress? = null
    /**
     * Zero means no pay option is chosen. It is set by the pay options response and by the user
     * tapping an option.
     */
    private var payId = 0
    /**
     * True from submitOrder until the order response arrives, so repeated taps cannot start a
     * second createOrder.
     */
    private var submitting = false
    /**
     * Snapshot of the address used for the order in flight, saved to the cache only if creation
     * succeeds.
     */
    private var pendingAddress: MaterialAddress? = null
    /**
     * Kept so resetSubmitState can restore the button label after a failed or finished submit.
     */
    private var goodsAmount = "0.00"
    private var orderNote = ""
    /**
     * A missing extra makes fromJson return null and a malformed one throws. Both fall back to a
     * default MaterialCheckoutRequest, which initPresenter then rejects through isValid.
     */
    private val request by lazy {
        runCatching {
            Gson().fromJson(intent.getStringExtra(EXTRA_REQUEST), MaterialCheckoutRequest::class.java)
        }.getOrNull() ?: MaterialCheckoutRequest()
    }

    override fun getContentView(): View {
        binding = ActivityMaterialCheckoutBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The supplier rows go into couponList and the pay options into goodsList. Tapping an option
     * routes to selectPayOption.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        supplierAdapter = MaterialSupplierAdapter(checkoutProductStyle = true)
        binding.couponList.layoutManager = LinearLayoutManager(this)
        binding.couponList.adapter = supplierAdapter
        payOptionAdapter = MaterialPayOptionAdapter { selectPayOption(it) }
        binding.goodsList.layoutManager = LinearLayoutManager(this)
        binding.goodsList.adapter = payOptionAdapter
    }

    /**
     * The repository must exist before requestCheckout, since both loads go through it. The cached
     * address is shown before any response arrives.
     */
    override fun initPresenter(isAdd: Boolean) {
        materialRepository = MaterialRepository(this)
        address = CheckoutAddressCache.getAddress()
        refreshAddressView()
        if (request.isValid()) requestCheckout() else showPlaceholder("结算商品信息无效")
    }

    override fun initListeners() {
        binding.iconImage.setOnClickListener { finish() }
        // Passes the current address id, or 0 when none is selected, so the picker can mark the
        // selection.
        binding.headerLayout.setOnClickListener { startActivityForResult(MaterialAddressListActivity.createSelectIntent(this, address?.id ?: 0L), REQUEST_ADDRESS) }
        binding.nameText.setOnClickListener { requestCheckout() }
        binding.phoneText.setOnClickListener { submitOrder() }
    }

    /**
     * The two loads are independent and may answer in either order. showLoading hides scrollView,
     * so submit stays disabled until the checkout succeeds.
     */
    private fun requestCheckout() {
        showLoading()
        materialRepository.loadCheckout(request)
        materialRepository.loadPayOptions()
    }

    /**
     * Any failure, empty result or parse exception ends in the error dialog, whose confirm closes
     * the screen.
     */
    private fun handleCheckoutResponse(json: String) {
        try {
            val type = object : TypeToken<MaterialResponse<MaterialCheckoutData>>() {}.type
            val response = Gson().fromJson<MaterialResponse<MaterialCheckoutData>>(json, type)
            if (!response.isSuccess) return showCheckoutError(response.message)
            val data = response.data
            // && binds tighter than ||, so this catches null data, or data whose sub_orders and
            // items are both empty.
            if (data == null || data.sub_orders.isEmpty() && data.items.isEmpty()) return showCheckoutError("暂无可结算商品")
            // A blank amount such as "" becomes "0.00"; "12.50" is kept as is.
            goodsAmount = data.goods_amount.takeIf { !it.isBlank() } ?: "0.00"
            binding.noteText.text = goodsAmount
            binding.phoneText.text = "立即支付 ¥$goodsAmount"
            // Without sub-orders, loose items are grouped into one row per supplier
            val rows = if (data.sub_orders.isNotEmpty()) data.sub_orders.map { buildSubOrderRow(it) } else data.items.groupBy { it.supplier_id }.values.map { buildItemGroupRow(it, data.shipping_text) }
            supplierAdapter.replace(rows)
            binding.footerLayout.visibility = View.GONE
            // Making scrollView visible is what lets updateSubmitButton enable submit.
            binding.scrollView.visibility = View.VISIBLE
            updateSubmitButton()
        } catch (e: Exception) {
            showCheckoutError("网络异常，请稍后重试")
        }
    }

    private fun submitOrder() {
        if (submitting) return
        val selectedAddress = address ?: return ToastUtils.showToast(this, "请选择收货地址")
        // An address with a non-positive id is treated as not selected.
        if (selectedAddress.id <= 0L) return ToastUtils.showToast(this, "请选择收货地址")
        if (payId <= 0) return ToastUtils.showToast(this, "请选择支付方式")
        pendingAddress = selectedAddress
        // orderNote holds the current user id at submit time. handleOrderResponse reads it when
        // saving the address.
        orderNote = CheckoutAddressCache.getCurrentUserId()
        submitting = true
        binding.phoneText.isEnabled = false
        binding.phoneText.text = "订单创建中..."
        materialRepository.createOrder(request, selectedAddress.id, payId)
    }

    /**
     * Type 8 goes to the checkout handler, 7 to pay options and 15 to order creation. Null models
     * and other types are ignored.
     */
    override fun onHttpResult(model: HttpModel?) {
        if (model == null) return
        when (model.type) {
            8 -> handleCheckoutResponse(model.result)
            7 -> handlePayOptionsResponse(model.result)
            15 -> handleOrderResponse(model.result)
        }
    }

    private fun handleOrderResponse(json: String) {
        // The snapshots must be read before resetSubmitState clears them. Resetting first
        // re-enables submit whatever the outcome.
        val savedAddress = pendingAddress
        val saveUserId = orderNote
        resetSubmitState()
        try {
            val type = object : TypeToken<MaterialResponse<MaterialOrderCreateData>>() {}.type
            val response = Gson().fromJson<MaterialResponse<MaterialOrderCreateData>>(json, type)
            if (!response.isSuccess) return ToastUtils.showToast(this, response.message)
            // The address is saved on every successful response, even when no order number comes
            // back.
            savedAddress?.let { CheckoutAddressCache.saveAddress(it, saveUserId) }
            val orderSn = response.data?.combine_order_sn.orEmpty()
            if (orderSn.isBlank()) return ToastUtils.showToast(this, "订单创建成功，暂未获取到订单编号")
            // payId 1 or 2 opens the payment result screen; any other value opens the order
            // detail.
            startActivity(if (payId == 1 || payId == 2) MaterialPaymentResultActivity.createIntent(this, orderSn, payId) else MaterialOrderDetailActivity.createIntent(this, orderSn))
            setResult(RESULT_OK)
            finish()
        } catch (e: Exception) {
            ToastUtils.showToast(this, "网络异常，请稍后重试")
        }
    }

    private fun handlePayOptionsResponse(json: String) {
        try {
            val type = object : TypeToken<MaterialResponse<MaterialPayOptionData>>() {}.type
            val response = Gson().fromJson<MaterialResponse<MaterialPayOptionData>>(json, type)
            if (!response.isSuccess) return ToastUtils.showToast(this, response.message)
            val list = response.data?.list ?: emptyList()
            payOptionAdapter.replace(list)
            // Prefer pay option 1, otherwise the first one offered
            payId = list.firstOrNull { it.pay_id == 1 }?.pay_id ?: list.firstOrNull()?.pay_id ?: 0
            payOptionAdapter.selectedPayId = payId
            updateSubmitButton()
        } catch (e: Exception) {
            ToastUtils.showToast(this, "网络异常，请稍后重试")
        }
    }

    /**
     * Callers pass a non-empty group from groupBy, so first() cannot fail. The supplier fields
     * come from the first item, and the shipping text is the response-wide one.
     */
    private fun buildItemGroupRow(items: List<MaterialCheckoutItem>, shippingText: String?): MaterialSupplierRow {
        val first = items.first()
        return MaterialSupplierRow(supplierId = first.supplier_id, supplierName = first.supplier_name, shippingType = first.shipping_type, shippingText = shippingText.orEmpty(), products = items.map { MaterialOrderProductRow(materialId = it.material_id, name = it.material_name, specTag = it.spec_tag, price = it.total_amount, unit = it.unit, quantity = it.quantity, image = it.image) })
    }

    /**
     * Unlike item groups, each sub-order carries its own shipping text.
     */
    private fun buildSubOrderRow(order: MaterialCheckoutSubOrder) = MaterialSupplierRow(supplierId = order.supplier_id, supplierName = order.supplier_name, shippingType = order.shipping_type, shippingText = order.shipping_text, products = order.items.map { MaterialOrderProductRow(materialId = it.material_id, name = it.material_name, specTag = it.spec_tag, price = it.total_amount, unit = it.unit, quantity = it.quantity, image = it.image) })
    /**
     * Hides the retry view while loading and recomputes submit, which becomes disabled because
     * scrollView is gone.
     */
    private fun showLoading() { binding.scrollView.visibility = View.GONE; binding.footerLayout.visibility = View.VISIBLE; binding.progressBar.visibility = View.VISIBLE; binding.payText.text = "结算信息加载中"; binding.nameText.visibility = View.GONE; updateSubmitButton() }
    /**
     * Retry is offered only for a valid request; with an invalid one the placeholder has no way
     * forward.
     */
    private fun showPlaceholder(text: String) { binding.scrollView.visibility = View.GONE; binding.footerLayout.visibility = View.VISIBLE; binding.progressBar.visibility = View.GONE; binding.payText.text = text; binding.nameText.visibility = if (request.isValid()) View.VISIBLE else View.GONE; updateSubmitButton() }
    /**
     * Skipped while finishing or when the dialog is already shown, so failures from both loads
     * produce one dialog. Confirm returns RESULT_OK and closes the screen, and touching outside
     * cannot dismiss it.
     */
    private fun showCheckoutError(message: String) { if (isFinishing || supportFragmentManager.findFragmentByTag("checkoutErrorDialog") != null) return; MaterialMessageDialogFragment(if (message.isBlank()) "网络异常，请稍后重试" else message).setConfirmText("确定").setCanceledOnTouchOutside(false).setCallback(object : DialogCallback { override fun onConfirm(data: Any?) { setResult(RESULT_OK); finish() }; override fun onCancel(data: Any?) = Unit }).show(supportFragmentManager, "checkoutErrorDialog") }
    private fun selectPayOption(option: MaterialPayOption) { payId = option.pay_id; payOptionAdapter.selectedPayId = payId; updateSubmitButton() }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            val deletedId = data?.getLongExtra("material_deleted_address_id", 0L) ?: 0L
            if (deletedId > 0L && deletedId == address?.id) { address = null; refreshAddressView(); return }
            data?.getStringExtra("material_address_json")?.takeIf { !it.isBlank() }?.let { address = Gson().fromJson(it, MaterialAddress::class.java); refreshAddressView() }
        }
    }
    /**
     * With no address it shows a grey prompt and hides the contact line. Otherwise it shows the
     * full address with the consignee and mobile.
     */
    private fun refreshAddressView() { val selectedAddress = address; if (selectedAddress == null) { binding.addressText.text = "请选择收货地址"; binding.addressText.setTextColor(resources.getColor(R.color.color_666666)); binding.totalText.visibility = View.GONE } else { binding.addressText.text = selectedAddress.fullAddress; binding.addressText.setTextColor(resources.getColor(R.color.color_333333)); binding.totalText.text = "${selectedAddress.consignee}  ${selectedAddress.mobile}"; binding.totalText.visibility = View.VISIBLE } }
    /**
     * When disabled, the button is also dimmed to 0.55 alpha.
     */
    private fun updateSubmitButton() { val available = binding.scrollView.visibility == View.VISIBLE && payId > 0 && !submitting; binding.phoneText.isEnabled = available; binding.phoneText.alpha = if (available) 1f else 0.55f }
    /**
     * Clears the in-flight snapshot and restores the amount label; submit is re-enabled only if
     * the other conditions still hold.
     */
    private fun resetSubmitState() { submitting = false; pendingAddress = null; orderNote = ""; binding.phoneText.text = "立即支付 ¥$goodsAmount"; updateSubmitButton() }
    /**
     * The repository may not be initialised if the activity is destroyed before initPresenter
     * runs.
     */
    override fun onDestroy() { if (::materialRepository.isInitialized) materialRepository.release(); super.onDestroy() }
    companion object {
        private const val REQUEST_ADDRESS = 1001
        private const val EXTRA_REQUEST = "material_checkout_request"
        fun createIntent(context: Context, cartIds: List<Long>) = createIntentFromRequest(context, MaterialCheckoutRequest(cartIds))
        /**
         * The request travels as JSON under EXTRA_REQUEST and is parsed back by the lazy request
         * property.
         */
        fun createIntentFromRequest(context: Context, request: MaterialCheckoutRequest) = Intent(context, MaterialCheckoutActivity::class.java).putExtra(EXTRA_REQUEST, Gson().toJson(request))
    }
}
